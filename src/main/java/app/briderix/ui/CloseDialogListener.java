/*
 * Stateless dialog button handler, reusable through INSTANCE, that cancels the clicked dialog
 * whatever button index is passed in.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    public CloseDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
