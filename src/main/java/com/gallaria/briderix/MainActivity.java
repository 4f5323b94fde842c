/*
 * Home screen after login: it shows a navigation drawer, fetches the logged-in employee's details
 * and offers buttons for clock-in and work screens. onCreate wires the drawer, reads the username
 * from AppPreferences and, if it is not empty, shows a progress dialog and queues a GET request
 * whose listeners receive this activity. The identity fields (employeeId, company, firstName,
 * lastName, username) are forwarded as extras by every navigation path, but onCreate assigns none
 * of them itself. Back closes an open drawer first; otherwise it asks whether to log out.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CancelDialogListener;
import app.briderix.ui.MainActivityDismissListener;
import app.briderix.ui.MainErrorListener;
import app.briderix.ui.MainLogoutClickListener;
import app.briderix.ui.MainNavLogoutListener;
import app.briderix.ui.MainProfileResponseListener;

import app.imageloader.StringRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0 ;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;



    /**
     * Two separate fields: userName holds the preference value, while username is what goes into
     * the "username" extra.
     */
    public String employeeId , firstName , lastName ,company , username,userName,imageFile,logoFile;
    public NetworkImageView employeeImage, companyLogo;
    public TextView navNameView,companyNameView;

    public AppPreferences sessionManager;
    public ProgressDialog progressDialog;

    public String imageProfile = "";
    public String logo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);




        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        navigationView = (NavigationView)findViewById(R.id.navview);
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.navigation_drawer_open ,R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener lets it animate the toolbar indicator as the
        // drawer slides.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {


                Intent intent;

                switch (menuItem.getItemId()){
                    case R.id.home:
                        Toast.makeText(MainActivity.this,"acceuil selecté",Toast.LENGTH_SHORT).show();
                        // Save user name to session
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        // Reopens this same activity and finishes the current one, so onCreate
                        // runs again and refetches the employee details.
                        intent = new Intent(MainActivity.this, MainActivity.class);
                        break;


                    case R.id.profile:
                        Toast.makeText(MainActivity.this,"profile selecté",Toast.LENGTH_SHORT).show();
                        // Save user name to session
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                       intent = new Intent(MainActivity.this, Profile.class);
                        break;
                    case R.id.contact:
                        Toast.makeText(MainActivity.this,"Contact selecté",Toast.LENGTH_SHORT).show();
                        // Save user name to session
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(MainActivity.this, contact.class);
                        break;
                    case R.id.histtrav:
                        Toast.makeText(MainActivity.this,"Travaux selecté",Toast.LENGTH_SHORT).show();
                        // Save user name to session
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(MainActivity.this, historytrav.class );
                        break;

                    case R.id.histpointage:
                        Toast.makeText(MainActivity.this,"Historique pointage selecté",Toast.LENGTH_SHORT).show();
                        // Save user name to session
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(MainActivity.this, Historypointage.class);
                        break;


                    case R.id.logout:

                        AlertDialog.Builder build = new AlertDialog.Builder(MainActivity.this);
                        build.setTitle("Déconnexion status");
                        build.setMessage("Voulez vous déconnecter!");
                        // Here "this" is the anonymous NavigationListener, unlike the back-button
                        // dialog, which passes the activity itself; the listener's activity field
                        // reaches MainActivity.
                        build.setPositiveButton("Oui", new MainNavLogoutListener(this));
                        build.setNegativeButton("Non", MainActivityDismissListener.INSTANCE);
                        build.show();


                        // Leaves before the extras block; navigation waits for the dialog, and
                        // false keeps the item unselected.
                        return false;





                    default:

                        return false;

                }


                intent.putExtra("id", employeeId);
                intent.putExtra("company", company);
                intent.putExtra("username", username);
                // Names are joined without a separator, so "Jean" and "Dupont" give "JeanDupont".
                intent.putExtra("fullname",firstName+lastName);
                intent.putExtra("imageprofile",  imageProfile);
                intent.putExtra("logo", logo);
                startActivity(intent);
                // The new screen replaces this one, which is why other screens return here by
                // starting MainActivity again.
                finish();



                return false;
            }});


        sessionManager = new AppPreferences(getApplicationContext());

        userName = sessionManager.getUsername();

        companyLogo = (NetworkImageView)findViewById(R.id.imgcompany);

        View header = navigationView.getHeaderView(0);
        employeeImage = (NetworkImageView) header.findViewById(R.id.imgemp);
        navNameView = (TextView)header.findViewById(R.id.nameemp);

        companyNameView = (TextView)findViewById(R.id.nomCompany);

        // With an empty username, no request is sent and no progress dialog appears; only the
        // toast is shown.
        if (userName.equals("")) {
            Toast.makeText(MainActivity.this, "nom utilisqteur vide", Toast.LENGTH_LONG).show();
        } else {

            // Display the progress dialog while getting employee details
            progressDialog = ProgressDialog.show(MainActivity.this, "Please wait...", "Fetching...", false, false);

            // URL to the PHP file for a particular employee
            String GET_EMPLOYEE_URL = "https://app.example/appmobile/getemployee.php?id=" + userName;

            // Create a new GET request for the logged in employee
            StringRequest request = new StringRequest(Request.Method.GET, GET_EMPLOYEE_URL,
                    new MainProfileResponseListener(this),
                    new MainErrorListener(this)
            );

            // Queue the request
            Volley.newRequestQueue(MainActivity.this).add(request);
        }


    }
    /**
     * The View parameter matches the signature of layout onClick handlers. It saves the username,
     * then opens Pointage with the same six extras and finishes this screen.
     */
    public void getPointage(View view) {
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        Intent i = new Intent(this, Pointage.class);
        i.putExtra("id", employeeId);

        i.putExtra("company", company);
        i.putExtra("username", username);
        i.putExtra("fullname", firstName + lastName);
        i.putExtra("imageprofile",imageProfile  );
        i.putExtra("logo", logo);

        startActivity(i);
        finish();

    }
    /**
     * Same sequence as getPointage, but the target is Travaux.
     */
    public void gettrav(View view) {
        // Save user name to session
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        Intent i = new Intent(this, Travaux.class);
        i.putExtra("id", employeeId);

        i.putExtra("company", company);
        i.putExtra("username", username);
        i.putExtra("fullname", firstName + lastName);
        i.putExtra("imageprofile",imageProfile  );
        i.putExtra("logo", logo);

        startActivity(i);
        finish();

    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority; back only closes it and leaves the activity running.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {


            AlertDialog.Builder build = new AlertDialog.Builder(MainActivity.this);
            build.setTitle("Déconnexion status");
            build.setMessage("Voulez vous déconnecter!");

            // Receives the activity itself, not a listener wrapper.
            build.setPositiveButton("Oui", new MainLogoutClickListener(this));
            build.setNegativeButton("Non", CancelDialogListener.INSTANCE);
            build.show();



        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the toolbar's home button to open or close the drawer; other items
        // fall through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner abstract listener that exposes the enclosing MainActivity through a final field for
     * objects that receive only the listener.
     */
    public abstract class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
        public final MainActivity activity = MainActivity.this;
    }
}
