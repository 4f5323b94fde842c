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
 * Parses the history reply into TaskItem rows and binds them to historyActivity.taskList.
 */
public final class HistoryTasksListener implements Response.Listener {
    public final historytrav activity;
    public final String employeeId;

    public HistoryTasksListener(historytrav activity, String employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public final void onResponse(Object obj) {
        String it = (String) obj;
        historytrav historyActivity = activity;
        String name = employeeId;
        if (it.equals("yapastask")) {
            // This branch uses historyActivity.tasks and the listener's employeeId. The parse branch
            // below uses taskItems and userId instead.
            HistoryTaskAdapter adapter = historyActivity.adapter = new HistoryTaskAdapter(historyActivity, historyActivity.tasks, historyActivity.userName, name, historyActivity.fullName, historyActivity.profileImageUrl, historyActivity.logoUrl, historyActivity.company);

            historyActivity.taskList.setAdapter(adapter);
            Toast.makeText(historyActivity, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();
        } else if (it.equals("vide")) {
            // "vide" only shows a toast; the adapter and list stay as they were.
            Toast.makeText(historyActivity, "erreur 51", Toast.LENGTH_SHORT).show();
        } else {
            // Replaced before parsing, so earlier results are dropped. On JSONException the
            // adapter is left as it was, and taskItems keeps the rows parsed before the failure.
            historyActivity.taskItems = new ArrayList<>();
            try {
                JSONArray jSONArray = new JSONObject(it).getJSONArray("task");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // id must be numeric: 42 becomes "42", and a non-numeric value throws and ends
                    // parsing.
                    String taskId = jSONObject.getInt("id") + "";
                    String taskName = jSONObject.getString("name_task");
                    String dateStart = jSONObject.getString("date_d");
                    String dateEnd = jSONObject.getString("date_f");
                    String delay = jSONObject.getString("delay");
                    String status = jSONObject.getString("status");
                    String category = jSONObject.getString("category");
                    String nextTaskId = jSONObject.getString("id_next_task");
                    String previousTaskId = jSONObject.getString("id_pec_task");
                    String projectId = jSONObject.getString("id_project");
                    String itemId = jSONObject.getString("idsouitem");
                    String completed = jSONObject.getString("completed");
                    // itemId is passed seventh to match TaskItem's argument order.
                    historyActivity.taskItems.add(new TaskItem(taskId, taskName, dateStart, dateEnd, delay, status, itemId, nextTaskId, previousTaskId, completed));
                }
                HistoryTaskAdapter adapter = new HistoryTaskAdapter(historyActivity, historyActivity.taskItems, historyActivity.userName, historyActivity.userId, historyActivity.fullName, historyActivity.profileImageUrl, historyActivity.logoUrl, historyActivity.company);

                historyActivity.adapter = adapter;
                // Not reversed; only this branch sets a layout manager.
                historyActivity.taskList.setLayoutManager(new LinearLayoutManager(historyActivity, LinearLayoutManager.VERTICAL, false));
                historyActivity.taskList.setAdapter(historyActivity.adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
