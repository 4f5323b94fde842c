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
    public final void onResponse(Object obj) {
        String it = (String) obj;
        contact contact = activity;
        // Only exact "success" and "failure" are matched; any other reply, even an empty one,
        // shows "Vide". A null reply throws.
        if (it.equals("success")) {
            Toast.makeText(contact, "message envoyé.....!", Toast.LENGTH_SHORT).show();
        } else if (it.equals("failure")) {
            Toast.makeText(contact, "Erreur envoi", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(contact, "Vide", Toast.LENGTH_SHORT).show();
        }
    }
}
