/*
 * Reports a failed task history request on the historytrav screen; the activity is kept only as
 * the Toast context, and no screen state changes.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.historytrav;

public final class TaskHistoryErrorListener implements Response.ErrorListener {
    public final historytrav activity;

    public TaskHistoryErrorListener(historytrav activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Shows the error's toString(), trimmed, as a short toast, with no retry or logging.

        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
