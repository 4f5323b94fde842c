package app.briderix.ui;

import android.content.DialogInterface;

public final class TravauxDismissClickListener implements DialogInterface.OnClickListener {
    public final static TravauxDismissClickListener instance;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }

    static {
        instance = new TravauxDismissClickListener();
    }
}
