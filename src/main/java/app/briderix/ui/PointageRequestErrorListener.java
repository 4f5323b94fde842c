package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.Pointage;

public final class PointageRequestErrorListener implements Response.ErrorListener {
    public final Pointage activity;

    public PointageRequestErrorListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Toasts the trimmed error text only; mode and other state stay unchanged.

        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
