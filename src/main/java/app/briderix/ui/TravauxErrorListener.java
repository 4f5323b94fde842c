package app.briderix.ui;

import android.widget.Toast;

import com.gallaria.briderix.Travaux;

import java.util.Objects;

public final class TravauxErrorListener implements b.a.b.q.a_2 {
    public final Travaux activity;

    @Override
    public final void a(final b.a.b.u volleyError) {
        final Travaux activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, volleyError.toString().trim(), 0).show();
    }

    public TravauxErrorListener(final Travaux activity) {
        this.activity = activity;
    }
}
