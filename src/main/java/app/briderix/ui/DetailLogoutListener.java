/*
 * Dialog confirm handler that logs the user out from DetailActivity. It clears the app key flag,
 * blanks the stored username and commits it. It then opens the login screen and finishes the
 * current activity, so Back does not return to it.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.DetailActivity;
import com.gallaria.briderix.login;

public final class DetailLogoutListener implements DialogInterface.OnClickListener {
    public final DetailActivity.LogoutHandler owner;

    public DetailLogoutListener(DetailActivity.LogoutHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.sessionManager.setAppKey(false);
        AppPreferences session = owner.activity.sessionManager;
        session.editor.putString("KEY_USERNAME", "");
        session.editor.commit();
        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), login.class));
        owner.activity.finish();
    }
}
