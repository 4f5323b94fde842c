package app.briderix.ui;

import android.content.DialogInterface;

/**
 * Stateless, so one instance is shared. Cancelling also fires the dialog's cancel listener.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
