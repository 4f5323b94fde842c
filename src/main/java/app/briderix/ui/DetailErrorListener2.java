package app.briderix.ui;

import android.widget.Toast;

import com.gallaria.briderix.DetailActivity;

import java.util.Objects;

public final class DetailErrorListener2 implements b.a.b.q.a_2 {
    public final DetailActivity activity;

    @Override
    public final void a(final b.a.b.u volleyError) {
        final DetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, volleyError.toString().trim(), 0).show();
    }

    public DetailErrorListener2(final DetailActivity activity) {
        this.activity = activity;
    }
}
