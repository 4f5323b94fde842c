/*
 * Dialog button handler for the Pointage screen that opens the system location settings page; the
 * button index is ignored and the activity is not finished.
 */
package app.briderix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.gallaria.briderix.Pointage;

public final class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final Pointage activity;

    public LocationSettingsListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is not cancelled here.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
