/*
 * Logout confirmation for MainActivity. It clears the session flag with setAppKey(false), blanks
 * the stored KEY_USERNAME and commits the edit. It then opens login and finishes MainActivity so
 * it leaves the back stack.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.MainActivity;
import com.gallaria.briderix.login;

public final class MainLogoutClickListener implements DialogInterface.OnClickListener {
    public final MainActivity owner;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        owner.sessionManager.setAppKey(false);
        final AppPreferences sessionManager = owner.sessionManager;
        sessionManager.editor.putString("KEY_USERNAME", "");
        sessionManager.editor.commit();
        owner.startActivity(new Intent(owner.getApplicationContext(), login.class));
        owner.finish();
    }

    public MainLogoutClickListener(final MainActivity owner) {
        this.owner = owner;
    }
}
