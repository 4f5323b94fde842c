/*
 * Routes the server's string reply for one category's tasks. Two marker strings are handled here;
 * anything else goes to Travaux for parsing. The listener reads the screen's recycler view, user
 * list and session fields straight off the Travaux instance, so those must be set before the reply
 * arrives.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.gallaria.briderix.Travaux;

public final class CategoryTasksListener implements Response.Listener {
    public final Travaux travaux;


    public CategoryTasksListener(Travaux activity) {
        this.travaux = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request delivers a String; any other type throws
        // ClassCastException.
        String result = (String) response;
        // This branch binds an adapter over travaux.users as it stands. A null reply throws
        // NullPointerException here.
        if (result.equals("yapastask")) {
            TaskAdapter taskAdapter = new TaskAdapter(travaux.recyclerView, travaux.users, travaux.userName, travaux.userId, travaux.fullName, travaux.imageProfile, travaux.logo,travaux.company,travaux);

            taskAdapter.notifyDataSetChanged();
            // setAdapter swaps out the previous adapter, so the list then shows exactly what
            // travaux.users holds at this moment.
            travaux.recyclerView.setAdapter(taskAdapter);
            Toast.makeText(travaux, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();

        } else if (result.equals("vide")) {
            // "vide" only shows a toast; the task list and adapter are left untouched.
            Toast.makeText(travaux, "erreur 51", Toast.LENGTH_SHORT).show();
        } else {
            // Any reply that is not a marker string is handed to parseJsonTask unparsed.
            travaux.parseJsonTask(result);
        }
    }
}
