/*
 * Shows the task history screen: onCreate fills the drawer header and company banner from intent
 * extras, loads two images through the ImageLoaderHolder loader, and posts a task history request
 * for the user id. Both the navigation drawer and the back button leave this screen the same way.
 * They write the app key flag and stored username to AppPreferences, start another activity with
 * the same six extras, and finish this one. The username comes from preferences and the other
 * identity values from the launching intent, so callers are expected to supply id, company,
 * fullname, logo and imageprofile extras.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CloseDialogListener;
import app.briderix.ui.TaskHistoryErrorListener;
import app.briderix.ui.HistoryLogoutListener;
import app.briderix.ui.TaskHistoryRequest;
import app.briderix.ui.HistoryTasksListener;
import app.briderix.ui.ImageLoaderHolder;
import app.briderix.ui.HistoryTaskAdapter;
import app.briderix.ui.TaskItem;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class historytrav extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationView navigationView;

    public ArrayList<TaskItem> taskItems;
    public RecyclerView taskList;
    public HistoryTaskAdapter adapter;

    public AppPreferences sessionManager;
    public String userId, company, fullName;
    /**
     * Both URLs start empty, but onCreate replaces them with the intent extras, which are null
     * when the launching intent omits those keys.
     */
    public String profileImageUrl = "", logoUrl = "";

    public NetworkImageView companyLogo, profileImage;
    public TextView companyName, employeeName;
    /**
     * Read from AppPreferences rather than from the intent's username extra; it is the value
     * forwarded as the username extra on every exit.
     */
    public String userName;
    /**
     * Set to a new empty list in onCreate just before the history request is queued.
     */
    public ArrayList<TaskItem> tasks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historytrav);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navview);

        // The toggle is registered as a listener on the drawer before syncState() is called on it.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // The listener is attached before sessionManager and the identity fields are assigned
        // further down; that works because item taps are delivered only after onCreate has
        // returned, by which time those fields are set.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.profile:
                        Toast.makeText(historytrav.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        // Every navigation case writes the flag and the session username read at
                        // startup back to preferences before leaving.
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(historytrav.this, Profile.class);
                        break;
                    case R.id.home:
                        Toast.makeText(historytrav.this, "acceuil selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(historytrav.this, MainActivity.class);
                        break;
                    case R.id.histpointage:
                        Toast.makeText(historytrav.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(historytrav.this, Historypointage.class);
                        break;
                    case R.id.histtrav:
                        Toast.makeText(historytrav.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        // Relaunches this same screen; together with finish() below, the result is
                        // a fresh instance that sends the history request again.
                        intent = new Intent(historytrav.this, historytrav.class);
                        break;
                    case R.id.contact:
                        Toast.makeText(historytrav.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(historytrav.this, contact.class);
                        break;
                    case R.id.logout:
                        //récupérer la reference pour la boite de dialogue pour deconnecter
                        AlertDialog.Builder builder = new AlertDialog.Builder(historytrav.this);
                        builder.setTitle("Déconnexion status"); //Title
                        builder.setMessage("Voulez vous déconnecter!"); //Message

                        // event select to oui
                        HistoryLogoutListener historyLogout = new HistoryLogoutListener(this);
                        builder.setPositiveButton("Oui", historyLogout);

                        // event select to non
                        CloseDialogListener closeDialogListener = CloseDialogListener.INSTANCE;
                        builder.setNegativeButton("Non", closeDialogListener);

                      AlertDialog appAlert = builder.create();
                      appAlert.show();

                        // Returning here skips the shared intent code below, so showing the dialog
                        // neither starts an activity nor finishes this one; false also leaves the
                        // item unselected in the drawer.
                        return false;
                    default:
                        // Every case that does not assign intent returns early, which keeps intent
                        // definitely assigned for the code after the switch.
                        return false;
                }
                // Each navigation case ends up here, and the same six extras are forwarded so the
                // next screen can rebuild its header without another lookup.
                intent.putExtra("id", userId);
                intent.putExtra("company", company);
                intent.putExtra("username", userName);
                intent.putExtra("fullname", fullName);
                intent.putExtra("imageprofile", profileImageUrl);
                intent.putExtra("logo", logoUrl);
                startActivity(intent);
                // Finishing means this screen is not returned to; every navigation replaces it
                // instead of stacking another copy on top.
                finish();
                return false;
            }
        });


        sessionManager = new AppPreferences(getApplicationContext());
        // The username is read once here and reused for every later write back to preferences.
        userName = sessionManager.getUsername();

        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so any missing extra becomes a null field
        // that is later forwarded unchanged.
        userId = intent.getStringExtra("id");
        company = intent.getStringExtra("company");
        fullName = intent.getStringExtra("fullname");
        logoUrl = intent.getStringExtra("logo");
        profileImageUrl = intent.getStringExtra("imageprofile");

        companyLogo = findViewById(R.id.imgcompany);
        // Index 0 is the first header view of the NavigationView, where the employee name and
        // photo live.
        View headerView = navigationView.getHeaderView(0);
        employeeName = headerView.findViewById(R.id.nameemp);
        profileImage = headerView.findViewById(R.id.imgemp);

        ImageLoader imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
        // R.drawable.imag is shown while loading and the system alert icon if the load fails;
        // setImageUrl then binds the same URL to the NetworkImageView.
        imageLoader.get(profileImageUrl, ImageLoader.getImageListener(profileImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        profileImage.setImageUrl(profileImageUrl, imageLoader);

        ImageLoader logoLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
        logoLoader.get(logoUrl, ImageLoader.getImageListener(companyLogo, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        companyLogo.setImageUrl(logoUrl, logoLoader);

        companyName = findViewById(R.id.nomCompany);
        companyName.setText(company);
        employeeName.setText(fullName);

        String url = "https://server.example/appmobile/alltasks.php";
        tasks = new ArrayList<>();

        // The request is built with the activity, the POST method, the endpoint, a success
        // listener and an error listener, and the user id; the success listener also receives the
        // user id.
        TaskHistoryRequest request = new TaskHistoryRequest(historytrav.this, Request.Method.POST, url, new HistoryTasksListener(historytrav.this, userId), new TaskHistoryErrorListener(this), userId);
        // A new request queue is created from the application context for this single request.
        Volley.newRequestQueue(getApplicationContext()).add(request);


        taskList = findViewById(R.id.hit);
    }

    @Override
    public void onBackPressed() {
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);

        Intent intent = new Intent(historytrav.this, MainActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("company", company);
        intent.putExtra("username", userName);
        intent.putExtra("fullname", fullName);
        intent.putExtra("imageprofile", profileImageUrl);
        intent.putExtra("logo", logoUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Declares no abstract methods of its own, so subclasses implement onNavigationItemSelected;
     * historyActivity lets code holding a listener reach the enclosing activity.
     */
    public abstract class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
        public final historytrav historyActivity = historytrav.this;
    }
}
