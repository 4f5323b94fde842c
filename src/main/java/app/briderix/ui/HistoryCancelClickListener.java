/*
 * One shared, stateless dialog button handler that cancels its dialog, whichever button index it
 * receives; the single INSTANCE serves every dialog.
 */
package app.briderix.ui;

import android.content.DialogInterface;

public final class HistoryCancelClickListener implements DialogInterface.OnClickListener {
    public static final HistoryCancelClickListener INSTANCE = new HistoryCancelClickListener();
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
