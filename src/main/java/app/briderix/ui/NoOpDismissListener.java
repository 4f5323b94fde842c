/*
 * Empty button handler shared through INSTANCE; whether the dialog closes is left entirely to the
 * dialog itself.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    public NoOpDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
