package app.briderix.ui;

import android.widget.Toast;

import b.a.b.q.b_2;

import com.gallaria.briderix.Travaux;

public final class TasksListener implements b_2 {
    public final Travaux travaux;


    public TasksListener(Travaux activity) {
        this.travaux = activity;
    }

    @Override // b.a.b.q.b_2
    public final void a(Object obj) {
        String it = (String) obj;
        Travaux travaux = this.travaux;
        // This branch binds an adapter over travaux.users as it stands. A null reply throws
        // NullPointerException here.
        if (it.equals("yapastask")) {
            TaskAdapter taskAdapter = new TaskAdapter(travaux.taskView, travaux.users, travaux.userToken, travaux.userId, travaux.fullName, travaux.profileImageUrl, travaux.logoUrl,travaux.companyId,travaux);

            taskAdapter.notifyDataSetChanged();
            travaux.taskView.setAdapter(taskAdapter);
            Toast.makeText(travaux, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();

        } else if (it.equals("vide")) {
            // "vide" only shows a toast; the task list and adapter are left untouched.
            Toast.makeText(travaux, "erreur 51", Toast.LENGTH_SHORT).show();
        } else {
            // Any reply that is not a marker string is handed to loadTasks unparsed.
            travaux.loadTasks(it);
        }
    }
}
