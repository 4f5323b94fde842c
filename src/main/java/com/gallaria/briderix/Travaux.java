/*
 * Activity that shows the logged-in employee's name, photo and company logo in a navigation
 * drawer, a project spinner, and a list of tasks. onCreate reads the user's identity from
 * AppPreferences and the launching Intent, loads both images, and asks the server for the
 * company's projects. onProjectSelected takes the project id from the chosen spinner label and
 * requests the categories. parseJsonTask turns a JSON "task" array into TaskItems and binds them
 * to the RecyclerView. Leaving through the drawer or the back button forwards the same six
 * identity extras to the next activity and finishes this one.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CategoriesResponseListener;
import app.briderix.ui.CategoryAdapter;
import app.briderix.ui.CategoryItem;
import app.briderix.ui.TravauxDismissClickListener;
import app.briderix.ui.ImageLoaderHolder;
import app.briderix.ui.ProjectItem;
import app.briderix.ui.ProjectsListener;
import app.briderix.ui.TaskAdapter;
import app.briderix.ui.TaskItem;
import app.briderix.ui.TaskLoader;
import app.briderix.ui.TravauxLogoutClickListener;
import app.briderix.ui.TravauxMessageErrorListener;
import app.briderix.ui.TravauxResponseListener;
import app.briderix.ui.TravauxToastErrorListener;
import app.briderix.ui.TravauxUsersErrorListener;

import app.imageloader.StringRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public, and each Volley listener is built with this activity, so responses read
 * and write screen state through these fields.
 */
public class Travaux extends AppCompatActivity implements TaskLoader.TaskResultListener, TaskLoader.TaskDataSource {
    public TextView companyNameView, employeeNameView;
    public String userName;
    public String userId;
    public String fullName;
    /**
     * Set by onProjectSelected to the leading part of the chosen spinner label.
     */
    public String selectedProjectId;
    public ArrayList<CategoryItem> categories;
    public CategoryItem categoryItem;
    public Spinner projectSpinner;
    public ArrayList<String> projectNames;
    public NetworkImageView employeeImage;
    public NetworkImageView companyLogo;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public RecyclerView recyclerView;
    public RecyclerView listCategory;
    public ProjectItem project;
    public CategoryAdapter listCategoryAdapter;
    public AppPreferences sessionManager;
    public String company;
    public String selectedProject;
    /**
     * Only its length is used here: it decides how many leading characters of a spinner label form
     * the project id. This class never assigns it.
     */
    public String idProject;
    public String projectLabel;
    public String categoryId;
    public String categoryName;
    public String projectType;
    public TaskAdapter taskAdapter;

    /**
     * Both start as "" but onCreate overwrites them with Intent extras, which are null when the
     * launcher did not pass them.
     */
    public String imageProfile = "";
    public String logo = "";

    public static final int DEFAULT_INDEX = 0;
    /**
     * parseJsonTask replaces this with a new list on each call, so earlier task lists are dropped
     * rather than appended to.
     */
    public ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();
    public Adapter spinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travaux);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navview);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Matches the toggle's icon to the drawer's current open or closed state.
        drawerToggle.syncState();
        // Each of the five navigation entries sets the app key and username, then picks a target
        // activity and falls through to the shared code after the switch. Logout and unknown ids
        // return early, so this activity stays open.
        navigationView.setNavigationItemSelectedListener(new NavigationListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Intent intent;
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        Toast.makeText(Travaux.this, "acceuil selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Travaux.this, MainActivity.class);
                        break;
                    case R.id.contact:
                        Toast.makeText(Travaux.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Travaux.this, contact.class);
                        break;
                    case R.id.profile:
                        Toast.makeText(Travaux.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Travaux.this, Profile.class);
                        break;
                    case R.id.histpointage:
                        Toast.makeText(Travaux.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Travaux.this, Historypointage.class);
                        break;
                    case R.id.histtrav:
                        Toast.makeText(Travaux.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Travaux.this, historytrav.class);
                        break;
                    case R.id.logout:
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Travaux.this);
                        alertDialog.setTitle("Déconnexion status");
                        alertDialog.setMessage("Voulez vous déconnecter!");
                        alertDialog.setPositiveButton("Oui", new TravauxLogoutClickListener(this));
                        alertDialog.setNegativeButton("Non", TravauxDismissClickListener.INSTANCE);
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                        // Returning here skips the shared code after the switch, so nothing is
                        // started until the dialog's "Oui" listener acts.
                        return false;
                    default:
                        return false;
                }
                // These are the same six extras that onBackPressed sends, so every target receives
                // the identity this activity was given.
                intent.putExtra("id", userId);
                intent.putExtra("company", company);
                intent.putExtra("username", userName);
                intent.putExtra("fullname", fullName);
                intent.putExtra("imageprofile", imageProfile);
                intent.putExtra("logo", logo);
                startActivity(intent);
                finish();
                // Returning false tells NavigationView not to mark the item as selected.
                return false;
            }
        });
            // Must be set before any drawer tap, because every menu case and onBackPressed use it.
            // The username comes from preferences, not from the Intent.
            sessionManager = new AppPreferences(getApplicationContext());
            userName = sessionManager.getUsername();
            Intent intent = getIntent();
            userId = intent.getStringExtra("id");
            company = intent.getStringExtra("company");
            fullName = intent.getStringExtra("fullname");
            logo = intent.getStringExtra("logo");
            imageProfile = intent.getStringExtra("imageprofile");

            companyLogo = (NetworkImageView) this.findViewById(R.id.imgcompany);
            View header = navigationView.getHeaderView(0);
            employeeNameView = (TextView) header.findViewById(R.id.nameemp);
            employeeImage = (NetworkImageView) header.findViewById(R.id.imgemp);
            ImageLoader imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
            // The listener shows R.drawable.imag while loading and the system alert icon on error.
            // setImageUrl then binds the view to the same loader.
            imageLoader.get(imageProfile, ImageLoader.getImageListener(employeeImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
            employeeImage.setImageUrl(imageProfile, imageLoader);
            imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
            imageLoader.get(logo, ImageLoader.getImageListener(companyLogo, R.drawable.imag, android.R.drawable.ic_dialog_alert));
            companyLogo.setImageUrl(logo, imageLoader);
            companyNameView = (TextView) this.findViewById(R.id.nomCompany);
            companyNameView.setText(company);
            employeeNameView.setText(fullName);

            projectNames = new ArrayList<String>();
            projectSpinner = (Spinner) findViewById(R.id.allproject);

            // The company name is URL-encoded, for example "A & B" becomes "A%20%26%20B".
            String url = "https://api.example/appmobile/getproject.php?companyname=" + Uri.encode(company);
            // The reply goes to ProjectsListener, and failures go to TravauxToastErrorListener.
            // Both get this activity.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ProjectsListener(this), new TravauxToastErrorListener(this));
            Volley.newRequestQueue(this).add(stringRequest);

            // showTasks and parseJsonTask use this view, so they can only run after onCreate has
            // reached this line.
            recyclerView = (RecyclerView) findViewById(R.id.tasks);
    }


    /**
     * Replaces the list's adapter with a new one over the given tasks. It sets no layout manager,
     * so it relies on one set earlier, as parseJsonTask does.
     */
    public void showTasks(int position, ArrayList<TaskItem> taskList) {
        // This local variable hides the taskAdapter field, so the field keeps the adapter set by
        // parseJsonTask.
        TaskAdapter taskAdapter = new TaskAdapter(recyclerView, taskList, userName, userId, fullName, imageProfile, logo, company , Travaux.this);
        taskAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(taskAdapter);
    }
    /**
     * Reads the label at the chosen position from the spinner's adapter. It keeps the id prefix,
     * then requests categories, which go to CategoriesResponseListener. The category URL carries
     * only the company name.
     */
    public final void onProjectSelected(AdapterView<?> adapterView, int position) {

        //to know the project selecté

        spinnerAdapter = adapterView.getAdapter();

        selectedProject = (String) spinnerAdapter.getItem(position);

        //getting the project id
        int idLength = idProject.length();
        // For example, if idProject is "15" (length 2) and the label is "15-Chantier", the id is
        // "15".
        selectedProjectId = selectedProject.substring(0, idLength);

        //affichage category en fonction du projet selecté
        String url = "https://api.example/appmobile/getcategory.php?companyname=" + Uri.encode(company);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new CategoriesResponseListener(this), new TravauxMessageErrorListener(this));
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Expects an object whose "task" array holds objects with every key read below. A missing key
     * or a value of the wrong type throws JSONException.
     */
    public void parseJsonTask(String json) {
        tasks = new ArrayList<TaskItem>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = jsonObj.getJSONArray("task");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject taskObject = jsonArray.getJSONObject(i);
                // getInt also accepts a numeric string. Appending "" turns 42 into "42".
                String taskId = taskObject.getInt("id") + "";
                String taskName = taskObject.getString("name_task");
                String dateStart = taskObject.getString("date_d");
                String dateEnd = taskObject.getString("date_f");
                String delay = taskObject.getString("delay");
                String status = taskObject.getString("status");
                String category = taskObject.getString("category");
                String nextTaskId = taskObject.getString("id_next_task");
                String previousTaskId = taskObject.getString("id_pec_task");
                String projectId = taskObject.getString("id_project");
                String itemId = taskObject.getString("idsouitem");
                String completed = taskObject.getString("completed");


                //send to taskItem
                tasks.add(new TaskItem(taskId, taskName, dateStart, dateEnd, delay, status, itemId, nextTaskId, previousTaskId, completed));

            }
            // Reached only when every element parsed. The adapter, its layout manager and the list
            // are then installed together.
            taskAdapter = new TaskAdapter(recyclerView, tasks, userName, userId, fullName, imageProfile, logo, company , Travaux.this);
            //affichage task in recyclerview
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(taskAdapter);


        } catch (JSONException e) {
            // On a parse error, tasks keeps the items read before the failure, and the
            // RecyclerView keeps its previous adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always opens MainActivity with the identity
        // extras instead of popping the back stack.
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        Intent back = new Intent(Travaux.this, MainActivity.class);
        back.putExtra("id", userId);
        back.putExtra("company", company);
        back.putExtra("username", userName);
        back.putExtra("fullname", fullName);
        back.putExtra("imageprofile", imageProfile);
        back.putExtra("logo", logo);
        startActivity(back);
        finish();
    }

    /**
     * Sends idprojet and idemp as a POST form to users.php. The reply goes to
     * TravauxResponseListener asynchronously. The method resets users and returns the current
     * tasks list at once, before any response arrives.
     */
    public ArrayList<TaskItem> loadUsers(String projectId, String employeeId) {
        users = new ArrayList<TaskItem>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/appmobile/users.php",
                new TravauxResponseListener(this),
                new TravauxUsersErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams to build the URL-encoded body of a POST request. The two
                // ids come from the method's parameters.
                Map<String, String> params = new HashMap<String, String>();
                params.put("idprojet", projectId);
                params.put("idemp", employeeId);
                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

        return this.tasks;
    }

    public ArrayList<TaskItem> users;

    /**
     * Abstract base for the drawer listener in onCreate. It exposes the enclosing activity as
     * activity, and the anonymous subclass supplies onNavigationItemSelected.
     */
    public abstract class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
        public final Travaux activity = Travaux.this;
    }
}
