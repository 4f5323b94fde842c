/*
 * Failure handler for a Travaux request. It shows the error's untrimmed string form in a long
 * toast and leaves the rest of the activity's state unchanged.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.Travaux;


public final class TravauxToastErrorListener implements Response.ErrorListener {
    public final Travaux activity;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        Toast.makeText(activity, volleyError.toString(), Toast.LENGTH_LONG).show();
    }

    public TravauxToastErrorListener(final Travaux activity) {
        this.activity = activity;
    }
}
