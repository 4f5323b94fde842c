/*
 * Maps the server's reply to a Pointage submission onto one toast: "failure" and "success" each
 * have their own message, and every other reply, including an empty one, shows "error".
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.gallaria.briderix.Pointage;

public final class PointageSendResponseListener implements Response.Listener {
    public final Pointage activity;

    public PointageSendResponseListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String message;
        String result = (String) response;
        // A switch on a String throws NullPointerException for a null value, so this needs a
        // non-null response body.
        switch (result) {
            case "failure":
                message = "Echec, pointage non envoyé";
                break;
            case "success":
                message = "pointage Sortie avec succes !";
                break;
            default:
                message = "error";
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
