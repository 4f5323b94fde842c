/*
 * Stateless button handler, exposed as INSTANCE, that cancels the dialog on any button press; it
 * holds no activity reference, so one instance can serve every dialog.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class MainActivityDismissListener implements DialogInterface.OnClickListener {
    public static final MainActivityDismissListener INSTANCE = new MainActivityDismissListener();

    public MainActivityDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
