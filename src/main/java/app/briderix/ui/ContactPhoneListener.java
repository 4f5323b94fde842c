/*
 * Handles the server's reply about the company's phone number: the sentinel "failedphone" produces
 * an error toast, and any other text is stored verbatim as the activity's phoneNumber.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.gallaria.briderix.contact;

public class ContactPhoneListener implements Response.Listener {

    public final contact activity;



    public ContactPhoneListener(contact activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response)  {
        String result = (String) response;


        if (result.equals("failedphone")) {
            Toast.makeText(activity, "votre entreprise n a pas numero telephone sur la plateforme", Toast.LENGTH_SHORT).show();
        } else {
            activity.phoneNumber = result;
            Toast.makeText(activity, "numéro récupéré ", Toast.LENGTH_SHORT).show();
        }
    }
}
