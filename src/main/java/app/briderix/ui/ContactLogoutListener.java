/*
 * Logout confirmation handler for the contact screen's navigation listener: it clears the login
 * flag and username through the activity's sessionManager, opens the login screen, then finishes
 * the contact activity.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallaria.briderix.contact;
import com.gallaria.briderix.login;

public final class ContactLogoutListener implements DialogInterface.OnClickListener {
    public final contact.NavigationItemListener owner;

    public ContactLogoutListener(contact.NavigationItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both setters commit synchronously, so the cleared session is written before the login
        // activity is started.
        owner.contactActivity.sessionManager.setAppKey(false);
        owner.contactActivity.sessionManager.setUsername("");
        owner.contactActivity.startActivity(new Intent(owner.contactActivity.getApplicationContext(), login.class));
        owner.contactActivity.finish();
    }
}
