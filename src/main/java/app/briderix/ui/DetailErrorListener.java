/*
 * Volley error callback for DetailActivity requests. It shows the error's trimmed toString() as a
 * short toast and changes no state.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.DetailActivity;

public final class DetailErrorListener implements Response.ErrorListener {
    public final DetailActivity activity;

    public DetailErrorListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
