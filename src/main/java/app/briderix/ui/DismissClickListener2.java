package app.briderix.ui;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public final static DismissClickListener2 instance;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }

    static {
        instance = new DismissClickListener2();
    }
}
