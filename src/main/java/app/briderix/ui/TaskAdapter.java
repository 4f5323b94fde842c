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
  * Binds TaskItem rows into R.layout.tasks. The list is kept by reference, so caller changes show
  * after a notify call.
  */
 public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String username;
    public String recordId;
    public String fullName;
    public AppPreferences prefs;
    public String imageProfile;
    public String logo;
    public String company;
    public List<TaskItem> tasks;
    public Activity activity;


    public TaskAdapter(RecyclerView recyclerView, List<TaskItem> myDataset, String username, String recordId, String name,
                       String profile, String logo, String company, Activity activity) {



        tasks = myDataset;

        this.username = username;
        this.recordId = recordId;
        this.fullName = name;
        this.imageProfile = profile;
        this.logo = logo;

        this.company = company;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // create a new view
        View task = inflater.inflate(R.layout.tasks, parent, false);

        TaskViewHolder taskItem = new TaskViewHolder(task);

        return taskItem;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TaskItem item = tasks.get(position);

        // Needs onCreateViewHolder to return a TaskViewHolder; any other holder type throws
        // ClassCastException.
        TaskViewHolder viewHolder = (TaskViewHolder) holder;

        // Example: delay "5" shows "5 J"; a dateStart of X and a dateEnd of Y show "X a Y".
        viewHolder.delay.setText(item.delay+" J");
        viewHolder.status.setText(item.status);
        viewHolder.taskName.setText(item.taskName);
        viewHolder.dates.setText(item.dateStart+" a "+item.dateEnd);
        viewHolder.location.setText(item.itemId);
       // status and taskId are captured per row so a click sends this row's values, not those of a
       // later bind.
       final String status =   (String) viewHolder.status.getText();
       final String taskId = item.taskId;

        viewHolder.finishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stores APP_KEY true and the username before leaving, then finishes the host
                // activity after starting DetailActivity.
                prefs = new AppPreferences(activity);
                prefs.setAppKey(true);
                prefs.setUsername(username);
                Intent intent1 = new Intent(activity, DetailActivity.class);
                // Every row sends the same recordId under "id"; only "status" and "idstat" vary
                // per row. Renaming a key changes what the receiver finds.
                intent1.putExtra("id", recordId);
                intent1.putExtra("company", company);
                String userNames = username;
                intent1.putExtra("username", userNames);
                intent1.putExtra("fullname", fullName);
                intent1.putExtra("imageprofile", imageProfile);
                intent1.putExtra("logo", logo);
                intent1.putExtra("status", status);
                intent1.putExtra("idstat", taskId);


                activity.startActivity(intent1);
                activity.finish();

            }
        });

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Information supplimentaires sur tache");
               // A null next or previous id is appended as the text "null".
               String message =  new StringBuilder("Tache suivante--->\n")
                        .append(item.nextTaskId).append("\nTache Précédante--->\n").append(item.previousTaskId).
                                append("\n Etat :").append(item.completed).toString();
                builder.setMessage(message);
                builder.setPositiveButton("OK", NoOpClickListener.instance);
                builder.show();

            }
        });

    }

}
