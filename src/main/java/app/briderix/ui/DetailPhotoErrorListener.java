/*
 * Surfaces a failed Volley request from the task detail screen as a short toast of the error's
 * trimmed toString(). The DetailActivity is held only as the Toast context, and no state changes.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.DetailActivity;


public final class DetailPhotoErrorListener implements Response.ErrorListener {
    public final DetailActivity activity;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        Toast.makeText(activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
    }

    public DetailPhotoErrorListener(final DetailActivity activity) {
        this.activity = activity;
    }
}
