/*
 * Turns the category reply into the horizontal category strip of the Travaux screen. The JSON text
 * becomes CategoryItem objects stored on the activity itself, with the catch-all entry first. A
 * CategoryAdapter is then built from that list, the selected project and the user id, and bound to
 * the RecyclerView.
 */
package app.briderix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.gallaria.briderix.R;
import com.android.volley.Response;
import com.gallaria.briderix.Travaux;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoriesResponseListener implements Response.Listener {
    public final Travaux activity;

    @Override
    public final void onResponse(final Object response) {
        final String result = (String) response;
        // A fresh list is built on every reply, so a repeated request replaces the old categories
        // instead of adding to them.
        activity.categories = new ArrayList<CategoryItem>();
        // "Tous" entry comes first and matches every category
        activity.categoryItem = new CategoryItem("Tous", "&");
        activity.categories.add(activity.categoryItem);
        try {
            final JSONArray jsonArray = new JSONObject(result).getJSONArray("categorie");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // categoryId and categoryName on the activity are overwritten for each element, so
                // after the loop they hold the last category in the array.
                activity.categoryId = jsonObject.getString("id");
                activity.categoryName = jsonObject.getString("title");
                jsonObject.getString("idcompan");
                activity.categoryItem = new CategoryItem(activity.categoryName, activity.categoryId);
                activity.categories.add(activity.categoryItem);
            }
            activity.listCategory = (RecyclerView) activity.findViewById(R.id.categorytask);
            activity.listCategoryAdapter = new CategoryAdapter(activity.categories, activity, activity, activity.selectedProjectId, activity,
                    activity.userId);
            activity.listCategory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.listCategory.setAdapter(activity.listCategoryAdapter);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public CategoriesResponseListener(final Travaux activity) {
        this.activity = activity;
    }
}
