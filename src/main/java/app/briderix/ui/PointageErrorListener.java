/*
 * Volley error callback for the Pointage activity that shows the error's trimmed text as a short
 * toast; mode and the other activity fields are left as they were.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.Pointage;

public final class PointageErrorListener implements Response.ErrorListener {
    public final Pointage activity;

    public PointageErrorListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
