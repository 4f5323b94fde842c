/*
 * Error callback for a Pointage request; it toasts the trimmed toString of the VolleyError and
 * changes no field of the activity.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.Pointage;

public final class PointageFetchErrorListener implements Response.ErrorListener {
    public final Pointage activity;

    public PointageFetchErrorListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
