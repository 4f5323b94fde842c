/*
 * Binds a list of categories into rows of a RecyclerView and gives each row a
 * CategoryClickListener. The first bind asks the listener, cast to Travaux, to show an empty task
 * list and then the tasks that loadUsers returns for the project and employee. The needsLoad flag
 * stops this on later binds. Row highlighting uses needsHighlight for the first pass, when
 * position 0 gets the selected background, and selectedPosition afterwards. The click listener
 * sets selectedPosition before calling notifyDataSetChanged.
 */
package app.briderix.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;
import com.gallaria.briderix.Travaux;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public String categoryId;
    public String projectId;
    public String employeeId;
    public ArrayList<CategoryItem> categories;
    /**
     * Cast to Travaux wherever it is used; the adapter and the click listener call loadUsers on
     * it.
     */
    public TaskLoader.TaskDataSource dataSource;
    public ArrayList<TaskItem> tasks;
    public TaskLoader.TaskResultListener listener;
    /**
     * Cleared after the first bind, so the project's task list is loaded only once for each
     * adapter.
     */
    public boolean needsLoad = true;
    public boolean needsHighlight = true;
    /**
     * -1 matches no row, so until a click, every row bound after the first pass gets the plain
     * background.
     */
    public int selectedPosition = -1;

    public CategoryAdapter(ArrayList<CategoryItem> categories, Activity activity, TaskLoader.TaskResultListener listener, String projectId, TaskLoader.TaskDataSource dataSource, String employeeId) {
        this.categories = categories;
        this.listener = listener;
        this.projectId = projectId;
        this.dataSource = dataSource;
        this.employeeId = employeeId;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        CategoryItem category;
        category = categories.get(position);
        holder.nameText.setText(category.name);
        holder.idText.setText(category.id);
        // Only the first bind shows an empty list, then the list loaded for the project; later
        // binds (a click, a scroll) leave the shown tasks alone.
        tasks = new ArrayList<>();

        if (needsLoad) {
            ((Travaux) listener).showTasks(position, tasks);
            ArrayList<TaskItem> projectTasks = ((Travaux) dataSource).loadUsers(projectId, employeeId);
            ((Travaux) listener).showTasks(position, projectTasks);
            needsLoad = false;
        }
        // The listener captures this bind's position and holder; a recycled holder gets a new
        // listener on its next bind.
        holder.container.setOnClickListener(new CategoryClickListener(this, holder, position));
        // The first bind takes this branch and clears the flag, whatever its position; only
        // position 0 gets the selected background here.
        if (needsHighlight) {
            if (position == 0) {
                holder.container.setBackgroundResource(R.drawable.backgroundselect);
            }
            needsHighlight = false;
        } else {
            // Set by CategoryClickListener; every rebind after notifyDataSetChanged recolours the
            // rows from it.
            if (selectedPosition == position) {
                holder.container.setBackgroundResource(R.drawable.backgroundselect);
            } else {
                holder.container.setBackgroundResource(R.drawable.background_categorytask);
            }

        }

    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView nameText, idText;
        public LinearLayout container;

        public CategoryHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.categortas);
            container = (LinearLayout) itemView.findViewById(R.id.layoutcat);
            idText = (TextView) itemView.findViewById(R.id.idcategortas);
        }
    }

}
