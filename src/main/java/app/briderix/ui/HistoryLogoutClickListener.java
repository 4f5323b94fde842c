package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.Historypointage;
import com.gallaria.briderix.login;

public final class HistoryLogoutClickListener implements DialogInterface.OnClickListener {
    public final Historypointage.NavigationListener owner;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Historypointage.NavigationListener navigationListener = this.owner;
        navigationListener.activity.sessionManager.setAppKey(false);
        final AppPreferences sessionManager = navigationListener.activity.sessionManager;
        sessionManager.editor.putString("KEY_USERNAME", "");
        sessionManager.editor.commit();
        navigationListener.activity.startActivity(new Intent(navigationListener.activity.getApplicationContext(), login.class));
        navigationListener.activity.finish();
    }

    public HistoryLogoutClickListener(final Historypointage.NavigationListener owner) {
        this.owner = owner;
    }
}
