/*
 * Reports a failed user-list request on the Travaux screen as a short toast of the Volley error's
 * trimmed toString(). Nothing is retried, and no screen state changes.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.Travaux;


public final class TravauxUsersErrorListener implements Response.ErrorListener {
    public final Travaux activity;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        Toast.makeText(activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
    }

    public TravauxUsersErrorListener(final Travaux activity) {
        this.activity = activity;
    }
}
