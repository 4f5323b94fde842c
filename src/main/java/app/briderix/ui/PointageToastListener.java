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
        Pointage activity = this.pointage;
        String result = (String) response;
        String message;
        // The hash only narrows the branch, and equals decides. Any reply other than "success" or
        // "failure" ends at the generic "error" toast. Duration 0 is Toast.LENGTH_SHORT.
        switch(result.hashCode()) {
            case -1867169789:
                if(result.equals("success")) {
                    message = "pointage Entree avec succes !";
                    Toast.makeText(activity, message, 0).show();
                    return;
                }
                break;
            case -1086574198:
                if(result.equals("failure")) {
                    message = "Echec, pointage non envoyé";
                    Toast.makeText(activity, message, 0).show();
                    return;
                }
        }

        message = "error";
        Toast.makeText(activity, message, 0).show();
    }
}
