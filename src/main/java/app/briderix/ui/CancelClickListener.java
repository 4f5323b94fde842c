/*
 * Dialog button handler that cancels the dialog it was pressed on. One shared stateless instance
 * serves every caller.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
