package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.Historypointage;

import java.util.Objects;

public final class HistoryErrorListener implements Response.ErrorListener {
    public final Historypointage activity;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        final Historypointage activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
    }

    public HistoryErrorListener(final Historypointage activity) {
        this.activity = activity;
    }
}
