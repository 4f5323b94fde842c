/*
 * Handles the login server's reply. On "success" it marks the session active, stores the username
 * that was entered, opens MainActivity and finishes the login screen. On "failure" it shows an
 * invalid-credentials toast.
 */
package app.briderix.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.MainActivity;
import com.gallaria.briderix.login;

public final class LoginResponseListener implements Response.Listener {
    public final login loginActivity;
    public final String username;

    public LoginResponseListener(login loginActivity, String username) {
        this.loginActivity = loginActivity;
        this.username = username;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        // Exact match. A null reply throws here, and any reply other than the two known words does
        // nothing at all.
        if(result.equals("success")) {
            Toast toast = Toast.makeText(loginActivity, "connexion en cours .....!", Toast.LENGTH_SHORT);
            toast.show();
            // The session flag and the username are both set before MainActivity starts, so that
            // screen finds the session already filled in.
            loginActivity.sessionManager.setAppKey(true);
            AppPreferences preferences = loginActivity.sessionManager;
            preferences.editor.putString("KEY_USERNAME", username);
            preferences.editor.commit();
            loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
            // Finishing removes the login screen, so Back from MainActivity does not return to it.
            loginActivity.finish();
        } else {
            if(result.equals("failure")) {
                Toast failureToast = Toast.makeText(loginActivity, "invalid Identifiant ou mot de passe", Toast.LENGTH_SHORT);
                failureToast.show();
            }

        }
    }
}
