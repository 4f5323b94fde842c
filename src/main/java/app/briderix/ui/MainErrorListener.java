/*
 * Failure handler for MainActivity requests. It dismisses the activity's progress dialog first, so
 * the spinner does not stay up after an error, then shows the error text in a long toast.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.MainActivity;


public final class MainErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, volleyError.toString(), Toast.LENGTH_LONG).show();
    }

    public MainErrorListener(final MainActivity activity) {
        this.activity = activity;
    }
}
