package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.a_2;
import b.a.b.u;

import com.gallaria.briderix.historytrav;

public final class HistoryErrorListener2 implements a_2 {
    public final historytrav activity;

    public HistoryErrorListener2(historytrav activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u error) {
        historytrav historyActivity = activity;
        // Shows the error's toString(), trimmed, as a short toast, with no retry or logging.
        String str = error.toString();

        Toast.makeText(historyActivity, str.trim(), Toast.LENGTH_SHORT).show();
    }
}
