/*
 * Confirm handler of the Travaux screen's logout dialog. Reached through the navigation listener's
 * activity, it clears the session flag and stored username, commits the edit, opens login and
 * finishes Travaux.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.Travaux;
import com.gallaria.briderix.login;

public final class TravauxLogoutClickListener implements DialogInterface.OnClickListener {
    public final Travaux.NavigationListener owner;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        owner.activity.sessionManager.setAppKey(false);
        final AppPreferences session = owner.activity.sessionManager;
        session.editor.putString("KEY_USERNAME", "");
        session.editor.commit();
        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), login.class));
        // Finishing after the login screen starts keeps Back from returning to the task screen.
        owner.activity.finish();
    }

    public TravauxLogoutClickListener(final Travaux.NavigationListener owner) {
        this.owner = owner;
    }
}
