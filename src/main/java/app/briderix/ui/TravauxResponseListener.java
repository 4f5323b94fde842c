package app.briderix.ui;

import android.widget.Toast;

import com.gallaria.briderix.Travaux;

import java.util.Objects;

public final class TravauxResponseListener implements b.a.b.q.b_2 {
    public final Travaux activity;

    @Override
    public final void a(final Object obj) {
        final Travaux p = this.activity;
        final String s = (String) obj;
        Objects.requireNonNull(p);
        if (s.equals("yapastask")) {
            final TaskAdapter adapter = new TaskAdapter(p.taskView, p.users, p.userToken, p.userId, p.fullName, p.profileImageUrl, p.logoUrl, p.companyId, p);
            adapter.a_4.b();
            p.taskView.setAdapter(adapter);
            Toast.makeText(p, "vous n'avez pas des travaux!", 0).show();
        }
        else if (s.equals("vide")) {
            Toast.makeText(p, "erreur 51", 0).show();
        }
        else {
            p.loadTasks(s);
        }
    }

    public TravauxResponseListener(final Travaux activity) {
        this.activity = activity;
    }
}
