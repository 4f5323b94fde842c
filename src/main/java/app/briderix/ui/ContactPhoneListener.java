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
    public void onResponse(Object o)  {
        String it = (String) o;


        // Any reply other than "failedphone", even an empty or error text, is stored as
        // phoneNumber.
        if (it.equals("failedphone")) {
            Toast.makeText(activity, "votre entreprise n a pas numero telephone sur la plateforme", Toast.LENGTH_SHORT).show();
        } else {
            activity.phoneNumber = it;
            Toast.makeText(activity, "numéro récupéré ", Toast.LENGTH_SHORT).show();
        }
    }
}
