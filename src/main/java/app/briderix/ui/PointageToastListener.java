/*
 * Shows the result of sending a Pointage check-in to the server as a short toast on that activity.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.Pointage;

public final class PointageToastListener implements Response.Listener {
    public final Pointage pointage;

    public PointageToastListener(Pointage pointage) {
        this.pointage = pointage;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes a String reply. Switching on a null String throws NullPointerException,
        // so a null reply never reaches a toast.
        String result = (String) response;
        String message;
        // Any reply other than "success" or "failure" ends at the generic "error" toast.
        switch(result) {
            case "success":
                message = "pointage Entree avec succes !";
                Toast.makeText(pointage, message, Toast.LENGTH_SHORT).show();
                return;
            case "failure":
                message = "Echec, pointage non envoyé";
                Toast.makeText(pointage, message, Toast.LENGTH_SHORT).show();
                return;
        }

        message = "error";
        Toast.makeText(pointage, message, Toast.LENGTH_SHORT).show();
    }
}
