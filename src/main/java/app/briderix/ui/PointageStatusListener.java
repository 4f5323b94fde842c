package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.b_2;

import com.gallaria.briderix.Pointage;

public final class PointageStatusListener implements b_2 {
    public final Pointage activity;

    public PointageStatusListener(Pointage activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        String it = (String) obj;
        Pointage pointage = activity;
        // Maps "0" to 0, "1" to 1 and "inexistant" to 2. Any other reply keeps WORK_STATUS and
        // toasts. A null reply throws NullPointerException.
        switch (it) {
            case "0":
                pointage.WORK_STATUS = 0;
                break;
            case "1":
                pointage.WORK_STATUS = 1;
                break;
            case "inexistant":
                pointage.WORK_STATUS = 2;
                break;
            default:
                Toast.makeText(pointage, "error", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
