/*
 * Turns the history request's text reply into the history activity's list. "yapastask" installs an
 * adapter over the existing tasks list and toasts, and "vide" only toasts an error code. Any other
 * reply is parsed as JSON whose "task" array becomes a fresh taskItems list behind a new adapter
 * and a vertical layout manager. In both adapter branches the adapter is also stored on
 * activity.adapter.
 */
package app.briderix.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import com.gallaria.briderix.historytrav;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the history reply into TaskItem rows and binds them to the activity's taskList.
 */
public final class HistoryTasksListener implements Response.Listener {
    public final historytrav activity;
    public final String employeeId;

    public HistoryTasksListener(historytrav activity, String employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        // The sentinel checks come first, so a literal "yapastask" or "vide" never reaches the
        // JSON parser.
        if (result.equals("yapastask")) {
            // This branch uses activity.tasks and the listener's employeeId. The parse branch
            // below uses taskItems and userId instead.
            HistoryTaskAdapter adapter = activity.adapter = new HistoryTaskAdapter(activity, activity.tasks, activity.userName, employeeId, activity.fullName, activity.profileImageUrl, activity.logoUrl, activity.company);

            activity.taskList.setAdapter(adapter);
            Toast.makeText(activity, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();
        } else if (result.equals("vide")) {
            Toast.makeText(activity, "erreur 51", Toast.LENGTH_SHORT).show();
        } else {
            // taskItems is replaced before parsing, so a failure partway through the array leaves
            // only the rows read so far, and the adapter stays unchanged.
            activity.taskItems = new ArrayList<>();
            try {
                // Expects an object such as {"task":[{...}]}; a missing "task" key or a reply that
                // is not an object throws JSONException and lands in the catch.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("task");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The numeric id becomes text, so 42 turns into "42".
                    String taskId = jsonObject.getInt("id") + "";
                    // Every key read here is required: getString throws JSONException on a missing
                    // key, which stops the whole parse.
                    String taskName = jsonObject.getString("name_task");
                    String dateStart = jsonObject.getString("date_d");
                    String dateEnd = jsonObject.getString("date_f");
                    String delay = jsonObject.getString("delay");
                    String status = jsonObject.getString("status");
                    String category = jsonObject.getString("category");
                    String nextTaskId = jsonObject.getString("id_next_task");
                    String previousTaskId = jsonObject.getString("id_pec_task");
                    String projectId = jsonObject.getString("id_project");
                    String itemId = jsonObject.getString("idsouitem");
                    String completed = jsonObject.getString("completed");
                    // itemId is passed seventh to match TaskItem's argument order.
                    activity.taskItems.add(new TaskItem(taskId, taskName, dateStart, dateEnd, delay, status, itemId, nextTaskId, previousTaskId, completed));
                }
                HistoryTaskAdapter adapter = new HistoryTaskAdapter(activity, activity.taskItems, activity.userName, activity.userId, activity.fullName, activity.profileImageUrl, activity.logoUrl, activity.company);

                activity.adapter = adapter;
                // Not reversed; only this branch sets a layout manager.
                activity.taskList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                activity.taskList.setAdapter(activity.adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
