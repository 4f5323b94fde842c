/*
 * Stateless dialog button handler, shared through INSTANCE, that cancels the dialog it is attached
 * to whatever button index arrives.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    public DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
