package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.Travaux;

import java.util.Objects;

public final class TravauxResponseListener implements Response.Listener {
    public final Travaux activity;

    @Override
    public final void onResponse(final Object obj) {
        final Travaux p = this.activity;
        final String s = (String) obj;
        Objects.requireNonNull(p);
        if (s.equals("yapastask")) {
            final TaskAdapter adapter = new TaskAdapter(p.recyclerView, p.users, p.userName, p.userId, p.fullName, p.imageProfile, p.logo, p.company, p);
            adapter.notifyDataSetChanged();
            p.recyclerView.setAdapter(adapter);
            Toast.makeText(p, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();
        }
        else if (s.equals("vide")) {
            Toast.makeText(p, "erreur 51", Toast.LENGTH_SHORT).show();
        }
        else {
            p.parseJsonTask(s);
        }
    }

    public TravauxResponseListener(final Travaux activity) {
        this.activity = activity;
    }
}
