package app.briderix.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.gallaria.briderix.Historypointage;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryResponseListener implements Response.Listener {
    public final Historypointage activity;

    @Override
    public final void onResponse(final Object obj) {
        final Historypointage p = this.activity;
        final String s = (String) obj;
        Objects.requireNonNull(p);
        if (s.equals("yapastask")) {
            p.pointageAdapter = new PointageAdapter(p, p.historyItems, p.userName, p.employeeId, p.fullName, p.imageProfile, p.logo, p.company);
            p.historyList.setAdapter(p.pointageAdapter);
            Toast.makeText(p, "vous n'avez pas des travaux!", Toast.LENGTH_SHORT).show();
        }
        else if (s.equals("vide")) {
            Toast.makeText(p, "erreur 51", Toast.LENGTH_SHORT).show();
        }
        else {
            p.pointageList = new ArrayList<PointageEntry>();
            try {
                final JSONArray jsonArray = new JSONObject(s).getJSONArray("pointage");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    p.pointageList.add(new PointageEntry(jsonObject.getString("id"), jsonObject.getString("id_emp"), jsonObject.getString("datej"), jsonObject.getString("he"), jsonObject.getString("gpsin"), jsonObject.getString("hs"), jsonObject.getString("gpsout")));
                }
                p.pointageAdapter = new PointageAdapter(p, p.pointageList, p.userName, p.employeeId, p.fullName, p.imageProfile, p.logo, p.company);
                p.historyList.setLayoutManager(new LinearLayoutManager(p, LinearLayoutManager.VERTICAL, false));
                p.historyList.setAdapter(p.pointageAdapter);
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
