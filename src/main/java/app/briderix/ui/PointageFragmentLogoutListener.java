/*
 * Logout confirmation handler reached through Pointage's navigation listener: it clears the login
 * flag and username via pointageActivity's sessionManager, starts the login screen, then finishes
 * the Pointage activity.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.Pointage;
import com.gallaria.briderix.login;

public final class PointageFragmentLogoutListener implements DialogInterface.OnClickListener {
    public final Pointage.NavigationItemListener owner;

    public PointageFragmentLogoutListener(Pointage.NavigationItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both writes commit synchronously before the new activity starts, so the session reset is
        // already stored.
        owner.pointageActivity.sessionManager.setAppKey(false);
        owner.pointageActivity.sessionManager.setUsername("");
        owner.pointageActivity.startActivity(new Intent(owner.pointageActivity.getApplicationContext(), login.class));
        owner.pointageActivity.finish();
    }
}
