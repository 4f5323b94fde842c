/*
 * Shows the employee's task history in a RecyclerView. It reuses TaskAdapter's stored list and
 * session fields but supplies its own row layout and view holder. Each bound row gets two click
 * handlers. The finish icon saves the session, hands the task to DetailActivity and closes the
 * host screen. The image opens a read-only dialog showing the task's neighbours and its completion
 * flag. Rows are read from tasks by position, so the list must not change without notifying the
 * adapter.
 */
package app.briderix.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.DetailActivity;
import com.gallaria.briderix.R;

import java.util.List;

/**
 * Binds TaskItem rows of the task history into R.layout.histotaskitem, the way TaskAdapter binds
 * R.layout.tasks.
 */
public class HistoryTaskAdapter extends TaskAdapter {

    public HistoryTaskAdapter(Activity activity, List<TaskItem> tasks, String username, String employeeId, String fullName,
                              String imageProfile, String logo, String company) {
        // No RecyclerView is passed to the superclass. The activity goes in the last slot, and it
        // later launches DetailActivity and hosts the dialogs.
        super(null, tasks, username, employeeId, fullName, imageProfile, logo, company, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        return new HistoryTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.histotaskitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskItem item = tasks.get(position);
        // The cast holds because onCreateViewHolder here only ever creates HistoryTaskViewHolder.
        HistoryTaskViewHolder viewHolder = (HistoryTaskViewHolder) holder;

        // The delay gets a J suffix, so a delay of 3 reads "3 J".
        viewHolder.delayView.setText(item.delay + " J");
        viewHolder.statusView.setText(item.status);
        viewHolder.taskNameView.setText(item.taskName);
        // The row shows start and end joined by " a ", i.e. "<start> a <end>".
        viewHolder.datesView.setText(item.dateStart + " a " + item.dateEnd);
        // The row's location slot is filled from item.itemId.
        viewHolder.locationView.setText(item.itemId);

        viewHolder.finishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same extras as TaskAdapter: the session is stored first, then the host finishes.
                prefs = new AppPreferences(activity);
                prefs.setAppKey(true);
                prefs.setUsername(username);
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("id", employeeId);
                intent.putExtra("company", company);
                intent.putExtra("username", username);
                intent.putExtra("fullname", fullName);
                intent.putExtra("imageprofile", imageProfile);
                intent.putExtra("logo", logo);
                intent.putExtra("status", item.status);
                // The task id travels as idstat, while id carries the employee id.
                intent.putExtra("idstat", item.taskId);
                activity.startActivity(intent);
                // The history screen is closed once DetailActivity has been started.
                activity.finish();
            }
        });

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Information supplimentaires sur tache");
                // The message lists the next task id, then the previous task id, then the
                // completed flag, each after its own label line.
                builder.setMessage(new StringBuilder("Tache suivante--->\n")
                        .append(item.nextTaskId).append("\nTache Précédante--->\n").append(item.previousTaskId)
                        .append("\n Etat :").append(item.completed).toString());
                builder.setPositiveButton("OK", NoOpClickListener.INSTANCE);
                builder.show();
            }
        });
    }
}
