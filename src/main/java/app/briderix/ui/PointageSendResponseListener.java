package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.gallaria.briderix.Pointage;

public final class PointageSendResponseListener implements Response.Listener {
    public final Pointage activity;

    public PointageSendResponseListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        String str;
        String it = (String) obj;
        Pointage pointage = activity;
        // Only exact "failure" and "success" match; any other reply, including other casing,
        // toasts "error". A null reply throws NullPointerException.
        switch (it) {
            case "failure":
                str = "Echec, pointage non envoyé";
                break;
            case "success":
                str = "pointage Sortie avec succes !";
                break;
            default:
                str = "error";
                break;
        }
        Toast.makeText(pointage, str, Toast.LENGTH_SHORT).show();
    }
}
