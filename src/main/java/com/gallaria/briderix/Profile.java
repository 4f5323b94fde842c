/*
 * Shows the logged-in employee's profile. onCreate takes company and username from the intent and
 * reads the stored username from AppPreferences. If that stored username is non-empty, it GETs the
 * profile data while a progress dialog blocks the screen. ProfileResponseListener and
 * ProfileErrorListener receive this activity and can reach its public view and string fields. The
 * drawer and the back key store the session username again, then open another screen with the
 * current fields as extras and finish this one.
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
import app.briderix.ui.DismissClickListener;
import app.briderix.ui.ProfileErrorListener;
import app.briderix.ui.ProfileLogoutListener;
import app.briderix.ui.ProfileResponseListener;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import app.imageloader.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

public class Profile extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public AppPreferences sessionManager;
    public ProgressDialog progressDialog;
    /**
     * Username read from AppPreferences. It, and not the intent's userName, selects whose data is
     * fetched, and it is what gets written back to preferences on navigation.
     */
    public String sessionUsername;
    public TextView employeeNumberView, usernameView, passwordView, categoryView, serviceView
            , addressView, mailView, mobileView, companyNameView;
    public NetworkImageView profileImageView,employeeImageView;
    /**
     * Only company and userName are filled from the intent. The rest start null, so extras built
     * from them stay null unless something assigns them first.
     */
    public String  employeeId, employeeNumber;
    public String company,firstName,lastName,userName,imageProfile,logo,email,address;

    public String password,username,city,phone,service,category,image,commune;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navview);

        Intent intent = getIntent();
        company = intent.getStringExtra("company");
        userName = intent.getStringExtra("username");

        // The toggle must be added as a drawer listener and synced so that the action bar icon
        // follows the drawer state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Each destination stores appKey true and sessionUsername in preferences, forwards the
        // extras and finishes this activity.
        navigationView.setNavigationItemSelectedListener(new LogoutHandler() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                Intent intent;
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        Toast.makeText(Profile.this, "acceuil selecté", Toast.LENGTH_SHORT ).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionUsername);
                        intent = new Intent(Profile.this, MainActivity.class);
                        intent.putExtra("id", employeeId);
                       intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        // firstName and lastName are joined with no space: first plus last gives
                        // firstlast, and two null values give nullnull.
                        intent.putExtra("fullname",firstName+lastName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);


                        startActivity(intent);
                        finish();
                        break;
                    case R.id.profile:
                        Toast.makeText(Profile.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionUsername);
                        // Choosing Profile again starts a fresh copy of this screen, which fetches
                        // the data again, and finishes the current one.
                        intent = new Intent(Profile.this, Profile.class);
                        intent.putExtra("id", employeeId);
                      intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",firstName+lastName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;
                    case R.id.histpointage:
                        Toast.makeText(Profile.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionUsername);
                        intent = new Intent(Profile.this, Historypointage.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",firstName+lastName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;
                    case R.id.histtrav:
                        Toast.makeText(Profile.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionUsername);
                        intent = new Intent(Profile.this, historytrav.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",firstName+lastName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;
                    case R.id.contact:
                        Toast.makeText(Profile.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionUsername);
                        intent = new Intent(Profile.this, contact.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",firstName+lastName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;

                    case R.id.logout:

                        AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);

                        builder.setTitle("Déconnexion status");
                        builder.setMessage("Voulez vous déconnecter!");
                        // Here this is the anonymous LogoutHandler; its activity field is what
                        // links ProfileLogoutListener to Profile.
                        builder.setPositiveButton("Oui", new ProfileLogoutListener(this));
                        builder.setNegativeButton("Non", DismissClickListener.INSTANCE);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        break;
                    default:
                        break;
                }
                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });

        // Assigned after the menu listener is installed; the listener only reads it on a later
        // tap.
        sessionManager = new AppPreferences(getApplicationContext());
         sessionUsername=sessionManager.getUsername();



        profileImageView = (NetworkImageView) findViewById(R.id.imgprofile);
        View header= navigationView.getHeaderView(0);
        TextView employeeNameView= (TextView) header.findViewById(R.id.nameemp) ;
        employeeImageView=(NetworkImageView) header.findViewById(R.id.imgemp);
        companyNameView = (TextView) this.findViewById(R.id.nomCompany);
        employeeNumberView = (TextView) this.findViewById(R.id.nem);

        usernameView = (TextView) this.findViewById(R.id.usern);
        passwordView = (TextView) this.findViewById(R.id.pas);

        categoryView = (TextView) this.findViewById(R.id.cat);

        serviceView = (TextView) this.findViewById(R.id.serv);

        addressView = (TextView) this.findViewById(R.id.ads);

        mailView = (TextView) this.findViewById(R.id.mai);

        mobileView = (TextView) this.findViewById(R.id.mob);



        // An empty stored username means no request is made and no progress dialog appears; only
        // the toast is shown.
        if (sessionUsername.equals("")) {
            Toast.makeText(this, "numéro téléphone empty", Toast.LENGTH_LONG).show();
        } else {
            // The final false makes the dialog impossible for the user to cancel, so it stays up
            // until code closes it through progressDialog.
            progressDialog = ProgressDialog.show(this,"Please wait...","Fetching...",false,false);
            // The stored username is appended to the URL as the id query parameter of a GET.
            String url = "https://timeclock.example/appmobile/getData.php?id="+sessionUsername;


            // This StringRequest is the one from app.imageloader, not Volley's; both listeners
            // receive this activity.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,url,
                    new ProfileResponseListener(this), new ProfileErrorListener(this));
            // A new request queue is created for this request, tied to the activity context.
            Volley.newRequestQueue(this).add(stringRequest);

        }

    }

    @Override
    public void onBackPressed(){
        // Back first closes an open drawer; only when the drawer is closed does it return to
        // MainActivity with the current fields and finish.
        if(drawerLayout.isDrawerOpen((GravityCompat.START))){
            drawerLayout.closeDrawer((GravityCompat.START));
        }
        else{
            sessionManager.setAppKey(true);
            sessionManager.setUsername(sessionUsername);
            Intent mainIntent = new Intent(Profile.this, MainActivity.class);
            mainIntent.putExtra("id", employeeId);
            mainIntent.putExtra("company",company);
            mainIntent.putExtra("username",userName);
            mainIntent.putExtra("fullname",firstName+lastName);
            mainIntent.putExtra("imageprofile",imageProfile);
            mainIntent.putExtra("logo",logo);
            startActivity(mainIntent);
            finish();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle open or close the drawer from the action bar icon before normal
        // handling.
        if(drawerToggle.onOptionsItemSelected(item))
            return  true;
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the anonymous drawer listener access to the enclosing Profile through its activity
     * field.
     */
    public abstract class LogoutHandler implements NavigationView.OnNavigationItemSelectedListener {
        public final Profile activity = Profile.this;
    }
}
