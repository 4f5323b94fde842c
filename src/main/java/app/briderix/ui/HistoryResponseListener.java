/*
 * Handles the clock-in history reply for the Historypointage screen. Two plain-text replies are
 * treated as special cases. Any other text is parsed as a JSON object whose pointage array becomes
 * PointageEntry rows, shown by a PointageAdapter in a vertical list.
 */
package app.briderix.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.gallaria.briderix.Historypointage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryResponseListener implements Response.Listener {
    public final Historypointage activity;

    @Override
    public final void onResponse(final Object response) {
        final String result = (String) response;
        // "yapastask" means there are no records: an adapter is bound over the activity's existing
        // historyItems list, and a toast says there is nothing to show.
        if (result.equals("yapastask")) {
            activity.pointageAdapter = new PointageAdapter(activity, activity.historyItems, activity.userName, activity.employeeId, activity.fullName, activity.imageProfile, activity.logo, activity.company);
            activity.historyList.setAdapter(activity.pointageAdapter);
            Toast.makeText(activity, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();
        }
        else if (result.equals("vide")) {
            // "vide" leaves the list as it is and only shows the error toast.
            Toast.makeText(activity, "erreur 51", Toast.LENGTH_SHORT).show();
        }
        else {
            // The list is replaced, not added to, on every reply that reaches the parsing branch.
            activity.pointageList = new ArrayList<PointageEntry>();
            try {
                final JSONArray jsonArray = new JSONObject(result).getJSONArray("pointage");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.pointageList.add(new PointageEntry(jsonObject.getString("id"), jsonObject.getString("id_emp"), jsonObject.getString("datej"), jsonObject.getString("he"), jsonObject.getString("gpsin"), jsonObject.getString("hs"), jsonObject.getString("gpsout")));
                }
                activity.pointageAdapter = new PointageAdapter(activity, activity.pointageList, activity.userName, activity.employeeId, activity.fullName, activity.imageProfile, activity.logo, activity.company);
                // The layout manager is set only on this branch; the "yapastask" branch does not
                // set one.
                activity.historyList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                activity.historyList.setAdapter(activity.pointageAdapter);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public HistoryResponseListener(final Historypointage activity) {
        this.activity = activity;
    }
}
