package app.briderix.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import com.gallaria.briderix.Travaux;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the projects reply and fills the project spinner on the Travaux screen.
 */
public final class ProjectsListener implements Response.Listener {
    public final Travaux travaux;


    public ProjectsListener(Travaux activity) {
        this.travaux = activity;
    }


    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        try {
            // A non-JSON reply or a missing key throws JSONException, which ends the loop. Names
            // added so far stay in projectNames, but no adapter is set.
            JSONArray jSONArray = new JSONObject(result).getJSONArray("projects");
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // These fields are overwritten for each project, so after the loop they hold the
                // last project's values.
                travaux.idProject = jSONObject.getString("id");
                travaux.projectLabel = jSONObject.getString("désignation");
                String address = jSONObject.getString("adresse");
                // Keys must match the reply exactly, including "longtitude" and "désignation".
                String longitude = jSONObject.getString("longtitude");
                String latitude = jSONObject.getString("latitude");
                travaux.projectType = jSONObject.getString("type");
                String name =     jSONObject.getString("Contact_Name");
                String email =    jSONObject.getString("Contact_Email");
                String phone =    jSONObject.getString("Contact_Phone");
                String meProject =    jSONObject.getString("ME_Project");
                travaux.project = new ProjectItem(
                        travaux.idProject,
                        ":"+travaux.projectLabel,
                        "--"+travaux.projectType);
                // Example: id "7", désignation "Depot", type "B" gives "7:Depot---B". Entries are
                // appended, and projectNames is never cleared here.
                travaux.projectNames.add(travaux.project.projectId+ travaux.project.label+"-" +travaux.project.type);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(travaux,
                    android.R.layout.simple_spinner_item, travaux.projectNames);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            travaux.projectSpinner.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so the listener is attached even when parsing failed.
        travaux.projectSpinner.setOnItemSelectedListener(new TravauxSpinnerListener(travaux));


    }
}
