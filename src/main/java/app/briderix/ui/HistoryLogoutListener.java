/*
 * Logout confirmation handler for the history screen's navigation listener: it resets the login
 * flag and username in the activity's sessionManager, starts the login activity, and finishes the
 * history activity.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.historytrav;
import com.gallaria.briderix.login;

public final class HistoryLogoutListener implements DialogInterface.OnClickListener {
    public final historytrav.NavigationItemListener owner;

    public HistoryLogoutListener(historytrav.NavigationItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both setters commit synchronously, so the cleared session is on disk before the login
        // screen is launched.
        owner.historyActivity.sessionManager.setAppKey(false);
        owner.historyActivity.sessionManager.setUsername("");
        owner.historyActivity.startActivity(new Intent(owner.historyActivity.getApplicationContext(), login.class));
        owner.historyActivity.finish();
    }
}
