package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.a_2;
import b.a.b.u;

import com.gallaria.briderix.login;

public final class LoginErrorListener implements a_2 {
    public final login activity;

    public LoginErrorListener(login activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u it) {
        login login = activity;
        // Shows the trimmed error text as a short toast; no retry follows.
        String obj = it.toString();

        Toast.makeText(login, obj.trim(), Toast.LENGTH_SHORT).show();
    }
}
