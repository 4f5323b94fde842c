package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.a_2;
import b.a.b.u;

import com.gallaria.briderix.Pointage;

public final class PointageErrorListener implements a_2 {
    public final Pointage activity;

    public PointageErrorListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u it) {
        Pointage pointage = activity;
        // Shows the error's trimmed toString() as a short toast; nothing is retried or logged.
        String obj = it.toString();

        Toast.makeText(pointage, obj.trim(), Toast.LENGTH_SHORT).show();
    }
}
