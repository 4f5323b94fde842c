/*
 * Stateless handler, shared through INSTANCE, that cancels the dialog it is attached to, which
 * also fires any cancel listener set on that dialog.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class PointageDismissListener implements DialogInterface.OnClickListener {
    public static final PointageDismissListener INSTANCE = new PointageDismissListener();

    public PointageDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
