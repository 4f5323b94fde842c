/*
 * Failure handler for the history screen. It shows the error's string form, trimmed of surrounding
 * whitespace, in a short toast over the Historypointage activity.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.Historypointage;


public final class HistoryErrorListener implements Response.ErrorListener {
    public final Historypointage activity;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        Toast.makeText(activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
    }

    public HistoryErrorListener(final Historypointage activity) {
        this.activity = activity;
    }
}
