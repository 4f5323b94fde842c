package app.briderix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;
import com.gallaria.briderix.Travaux;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoriesResponseListener implements b.a.b.q.b_2 {
    public final Travaux activity;

    @Override
    public final void a(final Object obj) {
        final Travaux activity = this.activity;
        final String s = (String)obj;
        Objects.requireNonNull(activity);
        activity.projects = new ArrayList<CategoryItem>();
        // "Tous" entry comes first and matches every category
        activity.selectedProject = new CategoryItem("Tous", "&");
        activity.projects.add(activity.selectedProject);
        try {
            final JSONArray jsonArray = new JSONObject(s).getJSONArray("categorie");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                activity.unusedText3 = jsonObject.getString("id");
                activity.unusedText4 = jsonObject.getString("title");
                jsonObject.getString("idcompan");
                activity.selectedProject = new CategoryItem(activity.unusedText4, activity.unusedText3);
                activity.projects.add(activity.selectedProject);
            }
            activity.categoryList = (RecyclerView) activity.findViewById(R.id.categorytask);
            activity.categoryAdapter = new CategoryAdapter(activity.projects, activity, activity, activity.projectId, activity,
                    activity.userId);
            activity.categoryList.setLayoutManager(new LinearLayoutManager(0, false));
            activity.categoryList.setAdapter(activity.categoryAdapter);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public CategoriesResponseListener(final Travaux activity) {
        this.activity = activity;
    }
}
