package com.gallaria.briderix;

import a.b.c.b_2;
import a.b.c.e;
import a.b.c.h;
import a.r.f;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CloseDialogListener;
import app.briderix.ui.HistoryErrorListener2;
import app.briderix.ui.HistoryLogoutListener;
import app.briderix.ui.HistoryRequest2;
import app.briderix.ui.HistoryTasksListener;
import app.briderix.ui.ImageLoaderHolder;
import app.briderix.ui.TaskAdapter;
import app.briderix.ui.TaskItem;

import app.imageloader.g;
import app.imageloader.j;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Task history screen. It shows the session header and loads the task list by POST, and its
 * navigation drawer moves to the other screens.
 */
public class historytrav extends h {

    public DrawerLayout drawerLayout;
    public b_2 drawerToggle;
    public NavigationView navigationView;

    public ArrayList<TaskItem> taskItems;
    public RecyclerView taskList;
    public TaskAdapter adapter;

    public AppPreferences sessionManager;
    public String userId, company, fullName;
    public String profileImageUrl = "", logoUrl = "";

    public NetworkImageView companyLogo, profileImage;
    public TextView companyName, employeeName;
    public String sessionToken;
    public ArrayList<TaskItem> tasks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historytrav);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navview);

        // The toggle is registered as a listener on the drawer before g() is called on it.
        drawerToggle = new b_2(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.a(drawerToggle);
        drawerToggle.g();

        // This listener only runs on a menu tap, after onCreate returns. By then sessionManager
        // and the intent fields below are already set, even though they are assigned later in this
        // method.
        navigationView.setNavigationItemSelectedListener(new NavigationView.a_2() {
            @Override
            public boolean a(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.profile:
                        Toast.makeText(historytrav.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        // Every navigation case writes the flag and the session token read at
                        // startup back to preferences before leaving.
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionToken);
                        intent = new Intent(historytrav.this, Profile.class);
                        break;
                    case R.id.home:
                        Toast.makeText(historytrav.this, "acceuil selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionToken);
                        intent = new Intent(historytrav.this, MainActivity.class);
                        break;
                    case R.id.histpointage:
                        Toast.makeText(historytrav.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionToken);
                        intent = new Intent(historytrav.this, Historypointage.class);
                        break;
                    case R.id.histtrav:
                        Toast.makeText(historytrav.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionToken);
                        // Selecting this same screen starts a new instance of it, and the current
                        // one is then finished.
                        intent = new Intent(historytrav.this, historytrav.class);
                        break;
                    case R.id.contact:
                        Toast.makeText(historytrav.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(sessionToken);
                        intent = new Intent(historytrav.this, contact.class);
                        break;
                    // Logging out only happens if the user taps "Oui" in the dialog. This branch
                    // itself returns before any intent is built.
                    case R.id.logout:
                        //récupérer la reference pour la boite de dialogue pour deconnecter
                        e.a_2 MyAlertDialog = new e.a_2(historytrav.this);
                        AlertController.b_2 alertDialog = MyAlertDialog.a_4;
                        alertDialog.d = "Déconnexion status"; //Title
                        alertDialog.f = "Voulez vous déconnecter!"; //Message

                        // event select to oui
                        HistoryLogoutListener historyLogout = new HistoryLogoutListener(this);
                        alertDialog.g = "Oui";
                        alertDialog.h = historyLogout;

                        // event select to non
                        CloseDialogListener closeDialogListener = CloseDialogListener.INSTANCE;
                        alertDialog.i = "Non";
                        alertDialog.j = closeDialogListener;

                      e appAlert = MyAlertDialog.a();
                      appAlert.show();

                        return false;
                    default:
                        return false;
                }
                // Only the navigation cases reach this point, so intent is always assigned here.
                // The extras match the ones onBackPressed sends.
                intent.putExtra("id", userId);
                intent.putExtra("company", company);
                intent.putExtra("username", (String) null);
                intent.putExtra("fullname", "nullnull");
                intent.putExtra("imageprofile", profileImageUrl);
                intent.putExtra("logo", logoUrl);
                startActivity(intent);
                // Finishing keeps this screen off the back stack, so the drawer never piles up
                // copies of it.
                finish();
                return false;
            }
        });


        sessionManager = new AppPreferences(getApplicationContext());
        // The token is read once here and reused for every later write back to preferences.
        sessionToken = sessionManager.getUsername();

        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        company = intent.getStringExtra("company");
        fullName = intent.getStringExtra("fullname");
        // getStringExtra returns null for a missing extra, which replaces the "" defaults of these
        // fields.
        logoUrl = intent.getStringExtra("logo");
        profileImageUrl = intent.getStringExtra("imageprofile");

        companyLogo = findViewById(R.id.imgcompany);
        // The employee name and photo views belong to the first drawer header, not to the content
        // layout.
        View headerView = navigationView.c(0);
        employeeName = headerView.findViewById(R.id.nameemp);
        profileImage = headerView.findViewById(R.id.imgemp);

        j imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
        imageLoader.b(profileImageUrl, new g(android.R.drawable.ic_dialog_alert, profileImage, R.drawable.imag));
        profileImage.c(profileImageUrl, imageLoader);

        j imageLoader1 = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
        imageLoader1.b(logoUrl, new g(android.R.drawable.ic_dialog_alert, companyLogo, R.drawable.imag));
        companyLogo.c(logoUrl, imageLoader1);

        companyName = findViewById(R.id.nomCompany);
        companyName.setText(company);
        employeeName.setText(fullName);

        String url = "https://server.example/appmobile/alltasks.php";
        tasks = new ArrayList<>();

        // userId goes both to the request and to the response listener.
        HistoryRequest2 stringRequest2 = new HistoryRequest2(historytrav.this, 1 /* POST */, url, new HistoryTasksListener(historytrav.this, userId), new HistoryErrorListener2(this), userId);
        f.p(getApplicationContext()).a(stringRequest2);


        // The list view is looked up only after the request has been queued.
        taskList = findViewById(R.id.hit);
    }

    /**
     * Back always opens MainActivity with the session extras and finishes this screen, instead of
     * returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        sessionManager.setAppKey(true);
        sessionManager.setUsername(sessionToken);

        Intent intent = new Intent(historytrav.this, MainActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("company", company);
        intent.putExtra("username", (String) null);
        intent.putExtra("fullname", "nullnull");
        intent.putExtra("imageprofile", profileImageUrl);
        intent.putExtra("logo", logoUrl);
        startActivity(intent);
        finish();
    }

}
