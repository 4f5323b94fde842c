package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.a_2;
import b.a.b.u;

import com.gallaria.briderix.contact;

public final class ContactErrorListener implements a_2 {
    public final contact activity;

    public ContactErrorListener(contact activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u it) {
        contact contact = activity;
        // The error's text, trimmed, is the whole message; no retry or logging follows.
        String obj = it.toString();

        Toast.makeText(contact, obj.trim(), Toast.LENGTH_SHORT).show();
    }
}
