/*
 * Activity that lets an employee reach their company by phone call, SMS or e-mail, under the same
 * drawer and header as the other screens. onCreate reads the identity from AppPreferences and the
 * launching Intent, loads the profile photo and logo, and posts the company name to
 * companynumber.php through ContactCompanyRequest. The reply goes to ContactPhoneListener.
 * passerAppel, passerSms and sendMail take a View, as click handlers do. The first two use
 * phoneNumber, and sendMail posts the typed subject and body. The drawer and the back button
 * forward the six identity extras to the next activity and finish this one.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CancelListener;
import app.briderix.ui.ContactCompanyRequest;
import app.briderix.ui.ContactErrorListener;
import app.briderix.ui.ContactLogoutListener;
import app.briderix.ui.ContactNetworkErrorListener;
import app.briderix.ui.ContactPhoneListener;
import app.briderix.ui.ContactSendListener;
import app.briderix.ui.ImageLoaderHolder;

import app.imageloader.StringRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are public, and the request listeners are built with this activity, so network
 * replies reach screen state through these fields.
 */
public class contact extends AppCompatActivity {
    public TextView companyNameView, employeeNameView;
    public String userName;
    public String userId;
    public String company;
    public String fullName;
    /**
     * Read by passerAppel and passerSms. It is null until something outside this class assigns it,
     * since nothing here does.
     */
    public String phoneNumber;
    public NetworkImageView employeeImage;
    public NetworkImageView companyLogo;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public AppPreferences sessionManager;
    public EditText subjectInput, contentInput;
    /**
     * Defaults of "" are replaced in onCreate by Intent extras, which are null if absent.
     */
    public String imageProfile = "";
    public String logo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navview);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Works like the Travaux drawer listener. The contact entry starts a new copy of this
        // activity and finishes the current one.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Intent intent;
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        Toast.makeText(contact.this, "acceuil selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(contact.this, MainActivity.class);
                        break;
                    case R.id.contact:
                        Toast.makeText(contact.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(contact.this, contact.class);
                        break;
                    case R.id.profile:
                        Toast.makeText(contact.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(contact.this, Profile.class);
                        break;
                    case R.id.histpointage:
                        Toast.makeText(contact.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(contact.this, Historypointage.class);
                        break;
                    case R.id.histtrav:
                        Toast.makeText(contact.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(contact.this, historytrav.class);
                        break;
                    case R.id.logout:
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contact.this);
                        alertDialog.setTitle("Déconnexion status");
                        alertDialog.setMessage("Voulez vous déconnecter!");
                        alertDialog.setPositiveButton("Oui", new ContactLogoutListener(this));
                        alertDialog.setNegativeButton("Non", CancelListener.INSTANCE);
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                        // Returns before the shared code below, so no activity is started until
                        // the dialog's "Oui" listener runs.
                        return false;
                    default:
                        return false;
                }
                // The six extras match onBackPressed, so the next screen gets the same identity.
                intent.putExtra("id", userId);
                intent.putExtra("company", company);
                intent.putExtra("username", userName);
                intent.putExtra("fullname", fullName);
                intent.putExtra("imageprofile", imageProfile);
                intent.putExtra("logo", logo);
                startActivity(intent);
                finish();
                // Returning false leaves the tapped item unselected in the drawer.
                return false;
            }
        });
        // Created before any drawer tap or back press, since those handlers use it. userName comes
        // from preferences, not the Intent.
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
        employeeImage = (NetworkImageView) header.findViewById(R.id.imgemp);
        employeeNameView = (TextView) header.findViewById(R.id.nameemp);
        ImageLoader imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
        // The placeholder image shows while loading and the system alert icon on failure.
        // setImageUrl then binds the view to the shared loader.
        imageLoader.get(imageProfile, ImageLoader.getImageListener(employeeImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        employeeImage.setImageUrl(imageProfile, imageLoader);
        imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;
        imageLoader.get(logo, ImageLoader.getImageListener(companyLogo, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        companyLogo.setImageUrl(logo, imageLoader);
        companyNameView = (TextView) this.findViewById(R.id.nomCompany);
        companyNameView.setText(company);
        employeeNameView.setText(fullName);
        companyNameView = (TextView) findViewById(R.id.nomCompany);
        subjectInput = (EditText) findViewById(R.id.object);
        contentInput = (EditText) findViewById(R.id.contenu);

        // The company name is handed to the request. The response goes to ContactPhoneListener,
        // and network errors go to ContactNetworkErrorListener.
        ContactCompanyRequest companyRequest = new ContactCompanyRequest(this, Request.Method.POST,
                "https://api.example/appmobile/companynumber.php",
                new ContactPhoneListener(this),
                new ContactNetworkErrorListener(this), company);
        Volley.newRequestQueue(getApplicationContext()).add(companyRequest);
    }

    /**
     * Needs CALL_PHONE. If it is not granted, the method asks for it with request code 555 and
     * returns, so no call is made on that tap.
     */
    public void passerAppel(View view) {
        //pour passer un appele directement il faut ajouter autorisation a lancement d'appele dans le fichier manifest.xml

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //si la permissin pour appele n'est pas déja autorisée
                //si on arrive ici,ca veyt duire que cette permission n'a pas encore etait autorsée et on doit demander à l'utilisateur
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 555);
            } else {
                //si le permission est attribuée donc on passe l'appele

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // For example, phoneNumber "0600000000" gives "tel:0600000000". ACTION_CALL dials without
                // showing the dialer, so failures such as a SecurityException end in the toast
                // below.
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                try {
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Echec... " + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

    }

    public void passerSms(View view) {

            // Gated on READ_PHONE_STATE, with request code 123. Without it, the method only asks
            // for permission and returns.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //si la permission READ_PHONE_STATE n'est pas encore autorisée
                //si on arrive ical'application a reconnu que la permission n'est pas encore autorisée et il faut demander
                //a l'utilisateur une autorsation pour la permission
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 123);
            } else {
                //si la permission est autorisée donc on passe l'ambigum du sms

                try {

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("smsto:"));
                    // Intent.setType clears the data set on the previous line. The chooser
                    // therefore matches on the MIME type, and the number travels in the "address"
                    // extra.
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    // If phoneNumber is null this throws. The catch turns that into the "résseyer plus
                    // tard" toast.
                    sendIntent.putExtra("address", new String(phoneNumber));
                    sendIntent.putExtra("sms_body", "vous devez écrire le contenu de votre message: ");
                    // Wrapping the intent in a chooser lets the user pick the messaging app each
                    // time, with "envoyer sms via:" as the title.
                    startActivity(Intent.createChooser(sendIntent, "envoyer sms via:"));

                } catch (Exception e) {
                    Toast.makeText(this, "résseyer plus tard", Toast.LENGTH_SHORT).show();
                }
            }
        }


    @Override
    public void onBackPressed() {
        // Shows the same toast as the drawer's home entry. super.onBackPressed is not called, so
        // back always leads to MainActivity with the identity extras.
        Toast.makeText(this, "acceuil selecté", Toast.LENGTH_SHORT).show();
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        Intent back = new Intent(contact.this, MainActivity.class);
        back.putExtra("id", userId);
        back.putExtra("company", company);
        back.putExtra("username", userName);
        back.putExtra("fullname", fullName);
        back.putExtra("imageprofile", imageProfile);
        back.putExtra("logo", logo);
        startActivity(back);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the app-bar drawer button and opens or closes the drawer. Other
        // items go to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both fields are trimmed. For example, "  Bonjour " becomes "Bonjour", and an all-space field
     * becomes "" and fails the check below.
     */
    public void sendMail(View view) {
        //on récupère l'objet du mail et le contenu saisis par l'utilisateur
        final String subject = subjectInput.getText().toString().trim();
        final String contenu = contentInput.getText().toString().trim();
        // Joins the four values with no separator, so "A", "B", "Sujet" and "Texte" display as
        // "ABSujetTexte".
        Toast.makeText(this, fullName + company + subject + contenu, Toast.LENGTH_SHORT).show();

        // A request is sent only when both the subject and the content are non-empty after
        // trimming. Otherwise a prompt to fill the fields is shown.
        if (!subject.equals("") && !contenu.equals("")) {
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    "https://api.example/appmobile/sendEmail.php",
                    new ContactSendListener(this),
                    new ContactErrorListener(this)) {
                @Override
                public Map<String, String> getParams() {
                    // These four keys form the URL-encoded POST body that Volley reads from
                    // getParams. The subject and content are the trimmed values captured above.
                    Map<String, String> params = new HashMap<>();
                    params.put("fullname", fullName);
                    params.put("object", subject);
                    params.put("contenu", contenu);
                    params.put("company", company);

                    return params;

                }
            };
            // The reply goes to ContactSendListener, and failures go to ContactErrorListener.
            Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
        } else {
            Toast.makeText(this, "veuillez remplir les champs!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Abstract base for the drawer listener in onCreate. It exposes the enclosing activity as
     * contactActivity, and the anonymous subclass implements the handler.
     */
    public abstract class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
        public final contact contactActivity = contact.this;
    }
}
