package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.DetailActivity;

public final class DetailResponseListener implements Response.Listener {
    public final DetailActivity activity;

    public DetailResponseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        DetailActivity detailActivity = this.activity;
        String result = (String) response;
        String message;
        // The hash is checked first, then confirmed with equals. The three known replies each get
        // their own toast; anything else falls through to "error". Duration 0 is
        // Toast.LENGTH_SHORT.
        switch(result.hashCode()) {
            case -1867169789:
                if(result.equals("success")) {
                    message = "vous avez envoyé les image nécessaire, merci  !";
                    Toast.makeText(detailActivity, message, 0).show();
                    return;
                }
                break;
            case -1402931637:
                if(result.equals("completed")) {
                    message = "cette tache est considérer comme términée et a déja PV";
                    Toast.makeText(detailActivity, message, 0).show();
                    return;
                }
                break;
            case -1086574198:
                if(result.equals("failure")) {
                    message = "Echec, 501";
                    Toast.makeText(detailActivity, message, 0).show();
                    return;
                }
        }

        message = "error";
        Toast.makeText(detailActivity, message, 0).show();
    }
}
