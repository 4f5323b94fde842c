/*
 * Confirm handler of the history screen's logout dialog. It resets the session flag, blanks the
 * stored username and commits the edit, then opens the login screen.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.Historypointage;
import com.gallaria.briderix.login;

public final class HistoryLogoutClickListener implements DialogInterface.OnClickListener {
    public final Historypointage.NavigationListener owner;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        owner.activity.sessionManager.setAppKey(false);
        final AppPreferences sessionManager = owner.activity.sessionManager;
        sessionManager.editor.putString("KEY_USERNAME", "");
        sessionManager.editor.commit();
        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), login.class));
        // Finishing after startActivity takes the history screen off the back stack, so Back from
        // login does not return to it.
        owner.activity.finish();
    }

    public HistoryLogoutClickListener(final Historypointage.NavigationListener owner) {
        this.owner = owner;
    }
}
