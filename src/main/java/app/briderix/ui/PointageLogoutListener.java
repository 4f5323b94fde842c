/*
 * Logout handler held directly by the Pointage activity: it clears the APP_KEY flag and the stored
 * username through sessionManager, launches the login screen, and then finishes Pointage.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.Pointage;
import com.gallaria.briderix.login;

public final class PointageLogoutListener implements DialogInterface.OnClickListener {
    public final Pointage owner;

    public PointageLogoutListener(Pointage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.sessionManager.setAppKey(false);
        owner.sessionManager.setUsername("");
        owner.startActivity(new Intent(owner.getApplicationContext(), login.class));
        owner.finish();
    }
}
