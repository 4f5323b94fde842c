/*
 * Shows one task with a navigation drawer, and lets the user post a percentage status and take a
 * photo for the task. onCreate reads the user and task extras, loads the profile and logo images
 * through a shared ImageLoader, and wires the drawer and two buttons. Each drawer destination
 * except logout, and the back key, stores the username, passes the same six user extras on and
 * finishes this screen. A tap on send starts the camera writing to a temp file whose path is kept
 * in photoPath. onActivityResult decodes that file, shows it and hands it as Base64 with taskId to
 * a POST request.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CancelClickListener;
import app.briderix.ui.DetailErrorListener;
import app.briderix.ui.DetailPhotoErrorListener;
import app.briderix.ui.DetailLogoutListener;
import app.briderix.ui.DetailResponseListener;
import app.briderix.ui.DetailTaskRequest;
import app.briderix.ui.ImageLoaderHolder;
import app.briderix.ui.StatusChangeListener;
import app.briderix.ui.StatusTaskRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Shows one task's status and photo. It expects the "id", "company", "logo", "imageprofile",
 * "status" and "idstat" extras, and reads the username from AppPreferences.
 */
public class DetailActivity extends AppCompatActivity {
    /**
     * Created in onCreate; the drawer and back handlers write the app key flag and username into
     * it before leaving.
     */
    public AppPreferences sessionManager;

    public TextView statusView;
    public NetworkImageView profileImage, companyImage;
    public ImageView updateStatusButton, photoPreview;
    public EditText statusInput;
    public DrawerLayout drawerLayout;

    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * statusText is rebuilt on each status tap, photoPath names the camera's output file, and
     * encodedImage holds the Base64 text of the last processed photo.
     */
    public String userName, userId, company, fullName, status, taskId, encodedImage, photoPath, statusText;
    /**
     * Both are overwritten in onCreate from the extras, and become null when an extra is missing.
     */
    public String profileImageUrl = "";
    public String logoUrl = "";
    public Button sendButton;
    public Bitmap photoBitmap;
    /**
     * Starting value of the send handler's flag; both branches overwrite it before it is read.
     */
    public static final int defaultOption = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // photoPath was set by the send handler or, after the activity was recreated, by
            // onRestoreInstanceState.
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            // Scaled to exactly 500 by 300 pixels whatever the photo's shape: a 4000x3000 capture
            // shrinks 8 times in width but 10 times in height. false means no filtering.
            photoBitmap = Bitmap.createScaledBitmap(photoBitmap, 500, 300, false);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), photoBitmap);
            photoPreview.setImageDrawable(drawable);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting. DEFAULT Base64 flags insert line breaks
            // into the text that is sent.
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            this.encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            // The request gets the encoded image and the task id. Success and failure are handled
            // by the two listener objects, which receive this activity.
            DetailTaskRequest detailTaskRequest = new DetailTaskRequest(this, Request.Method.POST, "https://app.example/appmobile/traitement.php", new DetailResponseListener(this), new DetailPhotoErrorListener(this), encodedImage, taskId);
            // A new request queue is built from the application context for each upload.
            Volley.newRequestQueue(getApplicationContext()).add(detailTaskRequest);

        }
    }
    // The camera app may outlive this screen: the path of the file it writes to is kept with the state.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Lets onActivityResult find the file again if the activity was recreated while the camera
        // app ran; this is null when no path was saved.
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    public void onBackPressed() {
        // The username is stored back in the session before leaving, as each drawer destination also
        // does.
        sessionManager.setAppKey(true);
        sessionManager.setUsername(userName);
        // Goes back to Travaux with the user extras this screen received; the task's status and
        // idstat are not passed on.
        Intent intent = new Intent(this,Travaux.class);
        intent.putExtra("id", userId);
        intent.putExtra("company", company);
        intent.putExtra("username", userName);
        intent.putExtra("fullname", fullName);
        intent.putExtra("imageprofile", profileImageUrl);
        intent.putExtra("logo", logoUrl);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navview);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The listener is an anonymous LogoutHandler, so the logout dialog can be given the
        // listener itself, whose activity field points back to this screen.
        navigationView.setNavigationItemSelectedListener(new LogoutHandler() {
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                switch(item.getItemId()) {
                    // Each destination case shows a toast, stores the app key flag and username,
                    // and picks the target class; the shared extras are added after the switch.
                    case R.id.contact:
                        Toast.makeText(DetailActivity.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        DetailActivity.this.sessionManager.setAppKey(true);
                        DetailActivity.this.sessionManager.setUsername(DetailActivity.this.userName);
                        intent = new Intent(DetailActivity.this, contact.class);
                        break;
                    case R.id.histpointage:
                        Toast.makeText(DetailActivity.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        DetailActivity.this.sessionManager.setAppKey(true);
                        DetailActivity.this.sessionManager.setUsername(DetailActivity.this.userName);
                        intent = new Intent(DetailActivity.this, Historypointage.class);
                        break;
                    case R.id.histtrav:
                        Toast.makeText(DetailActivity.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        DetailActivity.this.sessionManager.setAppKey(true);
                        DetailActivity.this.sessionManager.setUsername(DetailActivity.this.userName);
                        intent = new Intent(DetailActivity.this, historytrav.class);
                        break;
                    case R.id.home:
                        Toast.makeText(DetailActivity.this, "acceuil selecté", Toast.LENGTH_SHORT).show();
                        DetailActivity.this.sessionManager.setAppKey(true);
                        DetailActivity.this.sessionManager.setUsername(DetailActivity.this.userName);
                        intent = new Intent(DetailActivity.this, MainActivity.class);
                        break;
                    case R.id.logout:
                        // Logout only opens a confirmation dialog and keeps this screen open.
                        // DetailLogoutListener handles "Oui" and the shared CancelClickListener
                        // instance handles "Non".
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
                        builder.setTitle("Déconnexion status");
                        builder.setMessage("Voulez vous déconnecter!");
                        // Here this is the anonymous LogoutHandler, not the activity.
                        DetailLogoutListener listener = new DetailLogoutListener(this);
                        builder.setPositiveButton("Oui", listener);
                        CancelClickListener listener2 = CancelClickListener.INSTANCE;
                        builder.setNegativeButton("Non", listener2);
                        builder.create().show();
                        // Returning false from this listener leaves the item unselected in the
                        // drawer.
                        return false;
                    case R.id.profile:
                        Toast.makeText(DetailActivity.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        DetailActivity.this.sessionManager.setAppKey(true);
                        DetailActivity.this.sessionManager.setUsername(DetailActivity.this.userName);
                        intent = new Intent(DetailActivity.this, Profile.class);
                        break;
                    default:
                        return false;
                }
                // Reached only from the destination cases, each of which forwards the same six
                // user extras and then finishes this screen.
                intent.putExtra("id", DetailActivity.this.userId);
                intent.putExtra("company", DetailActivity.this.company);
                intent.putExtra("username", DetailActivity.this.userName);
                intent.putExtra("fullname", DetailActivity.this.fullName);
                intent.putExtra("imageprofile", DetailActivity.this.profileImageUrl);
                intent.putExtra("logo", DetailActivity.this.logoUrl);
                DetailActivity.this.startActivity(intent);
                DetailActivity.this.finish();
                return false;
            }
        });





        // The drawer listener above reads sessionManager and userName only on later clicks, after these
        // assignments have run.
        this.sessionManager = new AppPreferences(this.getApplicationContext());
        // The username comes from AppPreferences, not from the intent, even though the screens
        // that are opened next are also given it as the username extra.
        this.userName = this.sessionManager.getUsername();
        Intent intent = this.getIntent();
        this.userId = intent.getStringExtra("id");
        this.company = intent.getStringExtra("company");
        this.fullName = intent.getStringExtra("fullname");
        this.logoUrl = intent.getStringExtra("logo");
        this.profileImageUrl = intent.getStringExtra("imageprofile");
        this.status = intent.getStringExtra("status");
        // The task id arrives as idstat and is sent with both the status update and the photo
        // upload.
        this.taskId = intent.getStringExtra("idstat");
        this.companyImage = (NetworkImageView)this.findViewById(R.id.imgcompany);
        // The drawer's first header view holds the user name field and the profile image.
        View navHeader = this.navigationView.getHeaderView(0);
        TextView username = (TextView)navHeader.findViewById(R.id.nameemp);
        this.profileImage = (NetworkImageView)navHeader.findViewById(R.id.imgemp);
        ImageLoader imageLoader = ImageLoaderHolder.getInstance(this.getApplicationContext()).imageLoader;
        // get() fetches the image with a placeholder and shows an alert icon on failure, and
        // setImageUrl then binds the same URL to the NetworkImageView through the shared loader.
        imageLoader.get(profileImageUrl, ImageLoader.getImageListener(profileImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        this.profileImage.setImageUrl(this.profileImageUrl, imageLoader);
        // The same shared loader is fetched again and used the same way for the company logo.
        imageLoader = ImageLoaderHolder.getInstance(this.getApplicationContext()).imageLoader;
        imageLoader.get(logoUrl, ImageLoader.getImageListener(companyImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        this.companyImage.setImageUrl(this.logoUrl, imageLoader);
        this.sendButton = (Button)this.findViewById(R.id.send);

        this.photoPreview = (ImageView)this.findViewById(R.id.pvimage);

        this.updateStatusButton = (ImageView)this.findViewById(R.id.updatestatus);
        this.statusInput = (EditText)this.findViewById(R.id.status);
        this.statusView = (TextView)this.findViewById(R.id.testo);
        // statusView starts out showing the status extra; StatusChangeListener receives the new
        // text when an update is posted.
        this.statusView.setText(this.status);
        this.updateStatusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A percent sign is appended to whatever was typed: 75 becomes 75%, and empty
                // input sends just %.
                DetailActivity.this.statusText = (DetailActivity.this.statusInput.getText()) + "%";
                // Posts the new status text with taskId; the results go to StatusChangeListener
                // and DetailErrorListener.
                StatusTaskRequest statusTaskRequest = new StatusTaskRequest(DetailActivity.this, Request.Method.POST, "https://app.example/appmobile/updatestatus.php", new StatusChangeListener(DetailActivity.this, statusText), new DetailErrorListener(DetailActivity.this), statusText, taskId);
                Volley.newRequestQueue(DetailActivity.this.getApplicationContext()).add(statusTaskRequest);
            }
        });

        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = defaultOption;

                // When CAMERA is denied, a permission request with code 2 is made and no capture starts on
                // this tap. Another tap is needed once the permission is granted.
                if (ContextCompat.checkSelfPermission(DetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
                    ActivityCompat.requestPermissions(DetailActivity.this, new String[]{Manifest.permission.CAMERA},2);
                    i=0;
                }else {
                    i=1;
                }
                if (i!=0){

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File storage = DetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    try{
                        // createTempFile puts a unique number between the prefix and .jpg, so each
                        // tap makes a new empty file in the app's pictures folder.
                        File photo = File.createTempFile("photo",".jpg",storage);
                        // Set before launch so that onActivityResult and onSaveInstanceState can
                        // find the file the camera writes.
                        DetailActivity.this.photoPath = photo.getAbsolutePath();
                        // The camera app receives a content URI from FileProvider, not a file
                        // path; getUriForFile throws if no provider is set up with this authority.
                        Uri photoURI = FileProvider.getUriForFile(DetailActivity.this,
                                "com.gallaria.briderix.fileProvider", photo);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
                        // The capture starts only when some app can handle the intent; otherwise
                        // the empty temp file is left and nothing else happens.
                        if (intent.resolveActivity(DetailActivity.this.getPackageManager())!=null){
                            // Code 2 is also used for the permission request, but the two results
                            // arrive in different callbacks.
                            startActivityForResult(intent,2);
                        }

                    }catch (IOException e){
                        // When the file cannot be created no capture starts, and photoPath keeps
                        // its previous value.
                        e.printStackTrace();
                    }
                }
                // Runs on every tap, before any result comes back, so it shows the previous
                // photo's text, or "null" before the first photo.
                Toast.makeText(DetailActivity.this, String.valueOf(DetailActivity.this.encodedImage), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Base for the drawer listener. Its activity field holds the enclosing DetailActivity, so code
     * handed the listener can reach this screen.
     */
    public abstract class LogoutHandler implements NavigationView.OnNavigationItemSelectedListener {
        public final DetailActivity activity = DetailActivity.this;
    }
}
