/*
 * RecyclerView adapter that shows TaskItem rows with the tasks layout and wires two clicks on each
 * row. The finish button saves the login flag and username into AppPreferences. It then opens
 * DetailActivity with the adapter's shared user and company details plus the row's status and task
 * id, and finishes the hosting activity. Tapping the image shows a dialog with the row's next and
 * previous task ids and its completion state.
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

 public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String username;
    public String employeeId;
    public String fullName;
    /**
     * Created anew on each finish-button click rather than in the constructor; the instance from
     * the latest click stays here.
     */
    public AppPreferences prefs;
    public String imageProfile;
    public String logo;
    public String company;
    /**
     * Held by reference and not copied, so changes the owner makes to the list appear after the
     * adapter is notified.
     */
    public List<TaskItem> tasks;
    public Activity activity;


    public TaskAdapter(RecyclerView recyclerView, List<TaskItem> tasks, String username, String employeeId, String fullName,
                       String imageProfile, String logo, String company, Activity activity) {



        this.tasks = tasks;

        this.username = username;
        this.employeeId = employeeId;
        this.fullName = fullName;
        this.imageProfile = imageProfile;
        this.logo = logo;

        this.company = company;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so a null list would throw here.
        return tasks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // create a new view
        View view = inflater.inflate(R.layout.tasks, parent, false);

        TaskViewHolder holder = new TaskViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TaskItem item = tasks.get(position);

        TaskViewHolder viewHolder = (TaskViewHolder) holder;

        // The delay gets a " J" suffix, so "3" shows as "3 J", and the dates read "start a end".
        viewHolder.delay.setText(item.delay+" J");
        viewHolder.status.setText(item.status);
        viewHolder.taskName.setText(item.taskName);
        viewHolder.dates.setText(item.dateStart+" a "+item.dateEnd);
        viewHolder.location.setText(item.itemId);
       // These values are captured in final locals, so each click listener below uses the values
       // of the row it was bound with.
       final String status =   (String) viewHolder.status.getText();
       final String taskId = item.taskId;

        viewHolder.finishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both preference writes commit synchronously before DetailActivity is started.
                prefs = new AppPreferences(activity);
                prefs.setAppKey(true);
                prefs.setUsername(username);
                Intent intent = new Intent(activity, DetailActivity.class);
                // Every row sends the same employeeId under "id"; only "status" and "idstat" vary
                // per row. Renaming a key changes what the receiver finds.
                intent.putExtra("id", employeeId);
                intent.putExtra("company", company);
                intent.putExtra("username", username);
                intent.putExtra("fullname", fullName);
                intent.putExtra("imageprofile", imageProfile);
                intent.putExtra("logo", logo);
                intent.putExtra("status", status);
                intent.putExtra("idstat", taskId);


                activity.startActivity(intent);
                // Finishing the host activity takes it off the back stack, so leaving
                // DetailActivity does not return to this list.
                activity.finish();

            }
        });

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Information supplimentaires sur tache");
               // With next "12", previous "10" and completed "0", the message reads "Tache
               // suivante--->\n12\nTache Précédante--->\n10\n Etat :0".
               String message =  new StringBuilder("Tache suivante--->\n")
                        .append(item.nextTaskId).append("\nTache Précédante--->\n").append(item.previousTaskId).
                                append("\n Etat :").append(item.completed).toString();
                builder.setMessage(message);
                builder.setPositiveButton("OK", NoOpClickListener.INSTANCE);
                builder.show();

            }
        });

    }

}
