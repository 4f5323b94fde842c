package app.briderix.ui;

import android.widget.Toast;

import com.gallaria.briderix.MainActivity;

import java.util.Objects;

public final class MainErrorListener implements b.a.b.q.a_2 {
    public final MainActivity activity;

    @Override
    public final void a(final b.a.b.u volleyError) {
        final MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, volleyError.getMessage(), 1).show();
    }

    public MainErrorListener(final MainActivity activity) {
        this.activity = activity;
    }
}
