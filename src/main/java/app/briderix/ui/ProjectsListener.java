/*
 * Fills the Travaux activity's project spinner from a JSON reply. Each element of the "projects"
 * array becomes a ProjectItem whose id, label and type are joined into one display string appended
 * to projectNames. An ArrayAdapter over that list is then installed and the selection listener is
 * set. After the loop, idProject, projectLabel, projectType and project hold the last element
 * read.
 */
package app.briderix.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import com.gallaria.briderix.Travaux;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProjectsListener implements Response.Listener {
    public final Travaux travaux;


    public ProjectsListener(Travaux activity) {
        this.travaux = activity;
    }


    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        try {
            JSONArray jsonArray = new JSONObject(result).getJSONArray("projects");
            int length = jsonArray.length();
            // Names are appended to the existing projectNames list; nothing here clears it first.
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                travaux.idProject = jsonObject.getString("id");
                travaux.projectLabel = jsonObject.getString("désignation");
                // Every key read is required: a missing one makes getString throw, which ends the
                // loop and skips the adapter setup.
                String address = jsonObject.getString("adresse");
                String longitude = jsonObject.getString("longtitude");
                String latitude = jsonObject.getString("latitude");
                travaux.projectType = jsonObject.getString("type");
                String name =     jsonObject.getString("Contact_Name");
                String email =    jsonObject.getString("Contact_Email");
                String phone =    jsonObject.getString("Contact_Phone");
                String meProject =    jsonObject.getString("ME_Project");
                travaux.project = new ProjectItem(
                        travaux.idProject,
                        ":"+travaux.projectLabel,
                        "--"+travaux.projectType);
                // The label and type already carry ":" and "--" prefixes, so id "7", label "Villa"
                // and type "neuf" produce "7:Villa---neuf".
                travaux.projectNames.add(travaux.project.projectId+ travaux.project.label+"-" +travaux.project.type);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(travaux,
                    android.R.layout.simple_spinner_item, travaux.projectNames);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            travaux.projectSpinner.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the selection listener is attached even when parsing
        // failed.
        travaux.projectSpinner.setOnItemSelectedListener(new TravauxSpinnerListener(travaux));


    }
}
