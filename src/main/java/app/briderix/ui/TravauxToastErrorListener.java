package app.briderix.ui;

import android.widget.Toast;

import com.gallaria.briderix.Travaux;

import java.util.Objects;

public final class TravauxToastErrorListener implements b.a.b.q.a_2 {
    public final Travaux activity;

    @Override
    public final void a(final b.a.b.u volleyError) {
        final Travaux activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, volleyError.getMessage(), 1).show();
    }

    public TravauxToastErrorListener(final Travaux activity) {
        this.activity = activity;
    }
}
