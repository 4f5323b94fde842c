package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.a_2;
import b.a.b.u;

import com.gallaria.briderix.Pointage;

public final class PointageRequestErrorListener implements a_2 {
    public final Pointage activity;

    public PointageRequestErrorListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u it) {
        Pointage pointage = activity;
        // Toasts the trimmed error text only; WORK_STATUS and other state stay unchanged.
        String obj = it.toString();

        Toast.makeText(pointage, obj.trim(), Toast.LENGTH_SHORT).show();
    }
}
