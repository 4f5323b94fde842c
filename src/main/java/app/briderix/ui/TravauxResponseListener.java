/*
 * Handles the task list reply for Travaux. "yapastask" binds a TaskAdapter over the activity's
 * current users list and shows a toast; "vide" only shows the error toast. Any other text is
 * handed to the activity's parseJsonTask.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.gallaria.briderix.Travaux;


public final class TravauxResponseListener implements Response.Listener {
    public final Travaux activity;

    @Override
    public final void onResponse(final Object response) {
        final String result = (String) response;
        if (result.equals("yapastask")) {
            // The adapter is built from the activity's existing users list, which is not cleared
            // here.
            final TaskAdapter adapter = new TaskAdapter(activity.recyclerView, activity.users, activity.userName, activity.userId, activity.fullName, activity.imageProfile, activity.logo, activity.company, activity);
            adapter.notifyDataSetChanged();
            activity.recyclerView.setAdapter(adapter);
            Toast.makeText(activity, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();
        }
        else if (result.equals("vide")) {
            Toast.makeText(activity, "erreur 51", Toast.LENGTH_SHORT).show();
        }
        else {
            // For normal replies, parsing and list binding happen in the activity, not in this
            // listener.
            activity.parseJsonTask(result);
        }
    }

    public TravauxResponseListener(final Travaux activity) {
        this.activity = activity;
    }
}
