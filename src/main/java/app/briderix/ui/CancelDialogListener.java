package app.briderix.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final static CancelDialogListener instance;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }

    static {
        instance = new CancelDialogListener();
    }
}
