package app.briderix.ui;

import android.content.DialogInterface;

public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    public static final CancelClickListener2 instance;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
    
    static {
        instance = new CancelClickListener2();
    }
}
