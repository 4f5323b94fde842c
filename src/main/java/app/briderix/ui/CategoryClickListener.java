/*
 * Handles a tap on a category row: it records the row as selected, redraws the list, then fetches
 * and shows tasks. Position 0 reloads the project's tasks directly through loadUsers. Any other
 * row reads the category id from the row's id text and posts a request with the project, category
 * and employee ids; CategoryTasksListener handles the reply.
 */
package app.briderix.ui;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.gallaria.briderix.Travaux;

import java.util.ArrayList;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryHolder holder;
    public final int position;


    public CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = this.position;
        // Rebinding every row lets onBindViewHolder recolour them from the new selectedPosition.
        adapter.notifyDataSetChanged();
        // Position 0 shows all the project's tasks, through loadUsers.
        if (this.position == 0) {
            ArrayList<TaskItem> projectTasks = ((Travaux) adapter.dataSource).loadUsers(adapter.projectId, adapter.employeeId);
            ((Travaux) adapter.listener).showTasks(this.position, projectTasks);

        } else {

            // onBindViewHolder filled this text from CategoryItem.id, so it carries the category
            // id sent to the server.
            adapter.categoryId = (String) this.holder.idText.getText();
            // Reset the task list and request the tasks of the selected category
            Travaux travaux = (Travaux) adapter.dataSource;
            travaux.users = new ArrayList<>();
            // showTasks receives tasks as it stands now, before the reply arrives.
            CategoryTasksRequest request = new CategoryTasksRequest(travaux, Request.Method.POST, "https://server.example/appmobile/taskbycateg.php",
                    new CategoryTasksListener(travaux), new CategoryTasksErrorListener(travaux),
                    adapter.projectId, adapter.categoryId, adapter.employeeId);
            // A new request queue is built on the activity's application context for each tap.
            Volley.newRequestQueue(travaux.getApplicationContext()).add(request);
            ArrayList<TaskItem> categoryTasks = travaux.tasks;
            ((Travaux) adapter.listener).showTasks(this.position, categoryTasks);
        }


    }
}
