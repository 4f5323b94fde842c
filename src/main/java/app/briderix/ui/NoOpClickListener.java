/*
 * Dialog button handler whose onClick does nothing, shared through one static instance.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
