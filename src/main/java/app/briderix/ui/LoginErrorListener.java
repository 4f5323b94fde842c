/*
 * Volley error callback for the login screen; it only shows the trimmed error text as a short
 * toast and leaves the login activity unchanged.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.login;

public final class LoginErrorListener implements Response.ErrorListener {
    public final login activity;

    public LoginErrorListener(login activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
