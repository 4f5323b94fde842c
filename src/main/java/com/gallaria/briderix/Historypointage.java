/*
 * Shows the employee's clock-in history screen, with a navigation drawer, the company logo and the
 * employee photo. onCreate sets up the drawer and its menu listener. It then reads the username
 * from AppPreferences and the other identity values from the launching intent, loads both images
 * and queues a POST request for the history. Each menu choice and the back button save the
 * username to preferences, pass the same six extras to the next activity and finish this one, so
 * identity travels between screens through intents. Logout goes through a confirmation dialog
 * instead.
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
import app.briderix.ui.HistoryCancelClickListener;
import app.briderix.ui.HistoryErrorListener;
import app.briderix.ui.HistoryLogoutClickListener;
import app.briderix.ui.HistoryRequest;
import app.briderix.ui.HistoryResponseListener;
import app.briderix.ui.ImageLoaderHolder;
import app.briderix.ui.PointageAdapter;
import app.briderix.ui.PointageEntry;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class Historypointage extends AppCompatActivity {



    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Starts empty, but onCreate replaces it with the "imageprofile" intent extra, which is null
     * if the launcher did not supply it.
     */
    public String imageProfile = "";
    public String logo = "";

    public String employeeId ,company , userName,fullName;
    public NetworkImageView employeeImage, companyLogo;
    public TextView employeeNameView,companyNameView;
    public AppPreferences sessionManager;

    public RecyclerView historyList;
    /**
     * Set to a new empty list on each loadHistory call.
     */
    public ArrayList<PointageEntry> historyItems;
    public ArrayList<PointageEntry> pointageList;
    public PointageAdapter pointageAdapter ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historypointage);




        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        navigationView = (NavigationView)findViewById(R.id.navview);
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.navigation_drawer_open ,R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    // Makes the toolbar indicator match the drawer's current open or closed state.
    drawerToggle.syncState();
    // The listener reads sessionManager and userName only when an item is tapped, which is after
    // onCreate has assigned them further down.
    navigationView.setNavigationItemSelectedListener(new NavigationListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {


        Intent intent;

        switch (menuItem.getItemId()){
    case R.id.home:
        Toast.makeText(Historypointage.this,"acceuil selecté",Toast.LENGTH_SHORT).show();
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        intent = new Intent(Historypointage.this, MainActivity.class);
        break;


    case R.id.profile:
        Toast.makeText(Historypointage.this,"profile selecté",Toast.LENGTH_SHORT).show();
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        intent = new Intent(Historypointage.this, Profile.class);
        break;
    case R.id.contact:
        Toast.makeText(Historypointage.this,"Contact selecté",Toast.LENGTH_SHORT).show();
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        intent = new Intent(Historypointage.this, contact.class);
        break;
    case R.id.histtrav:
        Toast.makeText(Historypointage.this,"Travaux selecté",Toast.LENGTH_SHORT).show();
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        intent = new Intent(Historypointage.this, historytrav.class );
        break;

    case R.id.histpointage:
        Toast.makeText(Historypointage.this,"Historique pointage selecté",Toast.LENGTH_SHORT).show();
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        // Restarts this same screen and finishes the current instance, so onCreate runs again and
        // the history is requested anew.
        intent = new Intent(Historypointage.this, Historypointage.class);
        break;


    case R.id.logout:

    AlertDialog.Builder build = new AlertDialog.Builder(Historypointage.this);
    build.setTitle("Déconnexion status");
            build.setMessage("Voulez vous déconnecter!");
            // Here "this" is the anonymous NavigationListener, not the activity; its activity
            // field is how the click listener reaches Historypointage.
            build.setPositiveButton("Oui", new HistoryLogoutClickListener(this));
            build.setNegativeButton("Non", HistoryCancelClickListener.INSTANCE);
        build.show();


        // Returns before the extras block, so nothing happens until a dialog button is pressed;
        // false also stops NavigationView from marking the item as selected.
        return false;





default:

        return false;

        }


        // Reached only from the five navigation cases, each of which assigns intent. The keys
        // match those read in onCreate (id, company, fullname, logo, imageprofile), while the
        // username itself is carried through preferences.
        intent.putExtra("id", employeeId);
        intent.putExtra("company", company);
        intent.putExtra("username", userName);
        intent.putExtra("fullname", fullName);
        intent.putExtra("imageprofile",  imageProfile);
        intent.putExtra("logo", logo);
        startActivity(intent);
        // Finishing keeps only one screen of this flow on the back stack.
        finish();



        return false;
        }});


        sessionManager = new AppPreferences(getApplicationContext());



        // Comes from preferences, not the intent, so it survives even when the launcher omits the
        // "username" extra.
        userName = sessionManager.getUsername();
        Intent infoIntent = getIntent();
        employeeId = infoIntent.getStringExtra("id");
        company = infoIntent.getStringExtra("company");
        fullName = infoIntent.getStringExtra("fullname");
        logo = infoIntent.getStringExtra("logo");
        imageProfile = infoIntent.getStringExtra("imageprofile");

        companyLogo = (NetworkImageView)findViewById(R.id.imgcompany);

        // Index 0 is the drawer header, which holds the employee's name and photo views.
        View header = navigationView.getHeaderView(0);
        employeeNameView = (TextView)header.findViewById(R.id.nameemp);
        employeeImage = (NetworkImageView) header.findViewById(R.id.imgemp);
        // Get ImageLoader instance from ImageLoaderHolder
        ImageLoader imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;

        // Load the image from internet. In case of any error use the static error resource
        imageLoader.get(imageProfile, ImageLoader.getImageListener(employeeImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        employeeImage.setImageUrl(imageProfile, imageLoader);

        // Get ImageLoader instance from ImageLoaderHolder
        ImageLoader imageLogoLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;

        // Load the image from internet. In case of any error use the static error resource
        imageLogoLoader.get(logo, ImageLoader.getImageListener(companyLogo, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        // Binds the URL to the view so NetworkImageView manages the request for the logo itself.
        companyLogo.setImageUrl(logo, imageLogoLoader);



        companyNameView = (TextView)findViewById(R.id.nomCompany);
        companyNameView.setText(company);

        employeeNameView.setText(fullName);

        // The Volley request is asynchronous and delivers its result on the main thread, so no
        // response can arrive before onCreate finishes and historyList below has been looked up.
        loadHistory();


        historyList = (RecyclerView) findViewById(R.id.hip);





    }

    /**
     * Never calls super. Back always reopens MainActivity with the same extras and finishes this
     * screen, rather than popping the stack.
     */
    @Override
    public void onBackPressed() {



        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);





        Intent i = new Intent(this, MainActivity.class);

        i.putExtra("id", employeeId);

        i.putExtra("company", company);
        i.putExtra("username", userName);
        i.putExtra("fullname", fullName);
        i.putExtra("imageprofile", imageProfile  );
        i.putExtra("logo", logo);



        startActivity(i);
        finish();

    }

    /**
     * Creates a fresh historyItems list and queues the history POST. HistoryRequest and both
     * listeners receive this activity, and the method returns without waiting for the network.
     */
    public final ArrayList loadHistory() {

        // Initialize the history list
        historyItems = new ArrayList<PointageEntry>();

        // URL of the history script
        String JSON_URL = "https://app.example/appmobile/gethistorypointage.php";

        // Create a new request for the history
        HistoryRequest request = new HistoryRequest(this, Request.Method.POST, JSON_URL,
                new HistoryResponseListener(this),
                new HistoryErrorListener(this));

        // Queue the request
        Volley.newRequestQueue(getApplicationContext()).add(request);




        return pointageList;
    }

    /**
     * Inner abstract listener whose public final field keeps the enclosing activity, so objects
     * given the listener can reach it.
     */
    public abstract class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
        public final Historypointage activity = Historypointage.this;
    }
}
