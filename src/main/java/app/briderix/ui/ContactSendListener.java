/*
 * Reports the outcome of a send request from the contact screen as a toast, telling the replies
 * "success" and "failure" apart from anything else.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.gallaria.briderix.contact;

public final class ContactSendListener implements Response.Listener {
    public final contact activity;

    public ContactSendListener(contact activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        if (result.equals("success")) {
            Toast.makeText(activity, "message envoyé.....!", Toast.LENGTH_SHORT).show();
        } else if (result.equals("failure")) {
            Toast.makeText(activity, "Erreur envoi", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Vide", Toast.LENGTH_SHORT).show();
        }
    }
}
