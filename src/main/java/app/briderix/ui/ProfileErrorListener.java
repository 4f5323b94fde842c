/*
 * Volley error callback for Profile. It first closes the activity's progress dialog, so the screen
 * is not left behind it, and then shows the error in a long toast.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.Profile;

public final class ProfileErrorListener implements Response.ErrorListener {
    public final Profile activity;

    public ProfileErrorListener(Profile activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        // The text is the error's toString().
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
