/*
 * One shared dialog button handler for the tasks screen; it cancels the dialog and ignores which
 * button index was pressed.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class TravauxDismissClickListener implements DialogInterface.OnClickListener {
    public static final TravauxDismissClickListener INSTANCE = new TravauxDismissClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
