/*
 * Stateless dialog button handler, shared through INSTANCE, that cancels whichever dialog was
 * clicked and ignores the button index.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener INSTANCE = new CancelListener();

    public CancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
