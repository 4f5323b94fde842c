/*
 * Reads a status reply for the Pointage activity and stores it in the activity's mode field as a
 * small integer code, toasting "error" when the reply is not recognized.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.gallaria.briderix.Pointage;

public final class PointageStatusListener implements Response.Listener {
    public final Pointage activity;

    public PointageStatusListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        // Maps "0" to 0, "1" to 1 and "inexistant" to 2. Any other reply keeps mode and
        // toasts. A null reply throws NullPointerException.
        switch (result) {
            case "0":
                activity.mode = 0;
                break;
            case "1":
                activity.mode = 1;
                break;
            case "inexistant":
                activity.mode = 2;
                break;
            default:
                // Matching is exact and untrimmed, so a reply such as " 1" with a leading space
                // lands here and mode stays as it was.
                Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
