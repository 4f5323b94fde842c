package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.a_2;
import b.a.b.u;

import com.gallaria.briderix.contact;

public class ContactNetworkErrorListener implements a_2 {
    public final contact activity;

    public ContactNetworkErrorListener(contact activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {

        // Shows the trimmed error text only; phoneNumber and other state stay untouched.
        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
