/*
 * Applies the server's answer to a status change on DetailActivity. On "success" it shows the new
 * status text it was built with and empties the input field. On "erreur", or any other reply, it
 * only shows a toast, so the displayed status stays unchanged.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.DetailActivity;

public final class StatusChangeListener implements Response.Listener {
    public final DetailActivity activity;
    public final String statusText;

    public StatusChangeListener(DetailActivity activity, String statusText) {
        this.activity = activity;
        this.statusText = statusText;
    }

    @Override
    public final void onResponse(Object response) {
        // Only an exact "success" updates the view; a null reply throws at the equals call below.
        String result = (String) response;
        if(result.equals("success")) {
            Toast.makeText(activity.getApplicationContext(), "Ok! status changé", Toast.LENGTH_SHORT).show();
            activity.statusView.setText(statusText);
            // Passing null empties the field after the new status is shown.
            activity.statusInput.setText((CharSequence) null);
        } else {
            if(result.equals("erreur")) {
                Toast.makeText(activity.getApplicationContext(), "erreur 501! ", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "erreur Récuperation! ", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
