/*
 * Turns the server's text reply to a DetailActivity request into a toast. The reply is compared
 * exactly, so a reply with surrounding whitespace or a different letter case gets the generic
 * error message.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.DetailActivity;

public final class DetailResponseListener implements Response.Listener {
    public final DetailActivity activity;

    public DetailResponseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the reply is a String. A null reply throws NullPointerException at the
        // switch, because Java cannot switch on a null String.
        String result = (String) response;
        String message;
        // The three known replies each get their own toast; anything else falls through to
        // "error".
        switch(result) {
            case "success":
                message = "vous avez envoyé les image nécessaire, merci  !";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            case "completed":
                message = "cette tache est considérer comme términée et a déja PV";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            case "failure":
                message = "Echec, 501";
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
        }

        message = "error";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
