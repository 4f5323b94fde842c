package app.briderix.ui;

import android.widget.Toast;

import com.gallaria.briderix.Historypointage;

import java.util.Objects;

public final class HistoryErrorListener implements b.a.b.q.a_2 {
    public final Historypointage activity;

    @Override
    public final void a(final b.a.b.u volleyError) {
        final Historypointage activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, volleyError.toString().trim(), 0).show();
    }

    public HistoryErrorListener(final Historypointage activity) {
        this.activity = activity;
    }
}
