package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.Travaux;
import com.gallaria.briderix.login;

public final class TravauxLogoutClickListener implements DialogInterface.OnClickListener {
    public final Travaux.NavigationListener owner;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Travaux.NavigationListener navigationListener = this.owner;
        navigationListener.activity.sessionManager.setAppKey(false);
        final AppPreferences session = navigationListener.activity.sessionManager;
        session.editor.putString("KEY_USERNAME", "");
        session.editor.commit();
        navigationListener.activity.startActivity(new Intent(navigationListener.activity.getApplicationContext(), login.class));
        navigationListener.activity.finish();
    }

    public TravauxLogoutClickListener(final Travaux.NavigationListener owner) {
        this.owner = owner;
    }
}
