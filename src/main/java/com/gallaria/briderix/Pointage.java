/*
 * Runs the clock-in screen. On creation it reads the employee identity from the launching intent,
 * shows the name, company and images, posts a status query for today's date and checks that
 * location providers are on. A clock button asks for camera permission, launches the camera into a
 * temporary file and starts network location updates; those updates write a geocoded address into
 * positionView. When the camera returns, onActivityResult shrinks and Base64-encodes the photo
 * and, depending on mode, posts a morning or evening record carrying that address. The navigation
 * drawer and the back key pass the same six extras on to the next screen and finish this one.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.CheckInRequest;
import app.briderix.ui.CheckOutRequest;
import app.briderix.ui.DismissListener;
import app.briderix.ui.ImageLoaderHolder;
import app.briderix.ui.LocationSettingsListener;
import app.briderix.ui.PointageDismissListener;
import app.briderix.ui.PointageErrorListener;
import app.briderix.ui.PointageFetchErrorListener;
import app.briderix.ui.PointageFragmentLogoutListener;
import app.briderix.ui.PointageLogoutListener;
import app.briderix.ui.PointageRequest;
import app.briderix.ui.PointageRequestErrorListener;
import app.briderix.ui.PointageSendResponseListener;
import app.briderix.ui.PointageStatusListener;
import app.briderix.ui.PointageToastListener;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the LocationListener, so the location manager calls onLocationChanged on
 * this activity directly; the registration is removed in onDestroy.
 */
public class Pointage   extends AppCompatActivity
        implements LocationListener {

    /**
     * employeeNameView lives in the navigation drawer header, not in the main layout.
     */
    public TextView employeeNameView, companyNameView, positionView;
    /**
     * morningTime and eveningTime hold the unpadded hour:minute text built in onActivityResult.
     * currentDate is computed once in onCreate, so a screen left open past midnight still sends
     * the date it was created on.
     */
    public String employeeId, company, morningTime, eveningTime, morningAddress,
            eveningAddress, photoBase64, currentDate, fullName, userName;
    public ImageView photoView;
    public NetworkImageView companyLogoView, employeeImageView;
    public Bitmap photoBitmap;
    /**
     * Absolute path of the temp file handed to the camera; takePhoto sets it before the camera
     * starts, and it is kept across recreation through the saved state.
     */
    public String photoPath;
    public Date now;

    public SimpleDateFormat dateFormat;
    public Calendar calendar;
    /**
     * Picks what onActivityResult does: 2 sends the morning record, 0 the evening record, and 1
     * only shows a warning toast; any other value sends nothing. It starts at 0 as the Java
     * default, so the evening branch is the one taken if nothing changes it.
     */
    public int mode;
    public final static int NO_ACTION = 0;


    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public AppPreferences sessionManager;
    /**
     * Filled by onLocationChanged from the last fix whose geocoding returned without throwing.
     */
    public double longitude, latitude;

    public boolean gpsEnabled = false;// check si gps ativé
    public boolean networkEnabled = false;// check si network actif
    public LocationManager locationManager;
    /**
     * The empty defaults are overwritten in onCreate by the intent extras, which are null when the
     * launcher did not supply them.
     */
    public String imageProfile = "", logo = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any successful result is treated as the camera photo. The
        // image is read back from photoPath because EXTRA_OUTPUT makes the camera write to that
        // file instead of returning it in data.
        if (resultCode == RESULT_OK) {
            calendar = Calendar.getInstance();
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            // Scaled to a fixed 500x300 without filtering, so the aspect ratio is not kept: a
            // 4000x3000 capture has its width divided by 8 and its height by 10.
            photoBitmap = Bitmap.createScaledBitmap(photoBitmap, 500, 300, false);

            BitmapDrawable photoDrawable = new BitmapDrawable(getResources(), photoBitmap);
            photoView.setImageDrawable(photoDrawable);
            ByteArrayOutputStream byteArrayOutputStream
                    = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting. Base64.DEFAULT wraps its output into lines,
            // so photoBase64 contains line breaks.
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] photoBytes = byteArrayOutputStream.toByteArray();
            photoBase64 = Base64.encodeToString(photoBytes, Base64.DEFAULT);

            if (mode == 2) {
                // Hour and minute are joined without zero padding, so 09:05 is sent as 9:5.
                morningTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                        calendar.get(Calendar.MINUTE);
                // The address is whatever onLocationChanged last wrote into positionView; an empty
                // view means no fix has been geocoded yet.
                morningAddress = positionView.getText().toString();
                // Sending needs a non-empty address and both providers reported on at the last
                // checkLocationProviders call. The flags are not refreshed here, so a provider
                // switched on after that call still fails until the else branch rechecks.
                if (!morningAddress.equals("") && gpsEnabled && networkEnabled) {

                    // POSTs employeeId, company, today's date, the time, the address and the
                    // photo. PointageToastListener handles the reply and
                    // PointageFetchErrorListener handles a network error.
                    CheckInRequest checkInRequest = new CheckInRequest(this, Request.Method.POST,
                            "https://timeclock.example/appmobile/pointermatin.php", new PointageToastListener(this),
                            new PointageFetchErrorListener(this), employeeId, company, currentDate,
                            morningTime, morningAddress, photoBase64);
                    // A new request queue is created for each send.
                    Volley.newRequestQueue(getApplicationContext()).add(checkInRequest);

                } else {
                    Toast.makeText(this,"error 51",Toast.LENGTH_SHORT).show();
                    // Rechecks the providers; the settings dialog appears only when both are off.
                    checkLocationProviders();

                }
            } else if(mode == 0)

            {
                eveningTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                        calendar.get(Calendar.MINUTE);
                eveningAddress = positionView.getText().toString();
                if (!eveningAddress.equals("") && gpsEnabled && networkEnabled) {

                    // Carries the same payload as the morning request but with the evening time
                    // and address, and uses a different pair of listeners.
                    CheckOutRequest checkOutRequest = new CheckOutRequest(this, Request.Method.POST,
                            "https://timeclock.example/appmobile/pointersoir.php", new PointageSendResponseListener(this),
                            new PointageRequestErrorListener(this), employeeId, company, currentDate,
                            eveningTime, eveningAddress, photoBase64);
                    Volley.newRequestQueue(getApplicationContext()).add(checkOutRequest);
                } else {
                    Toast.makeText(this,"error 51",Toast.LENGTH_SHORT).show();
                    checkLocationProviders();


                }


            }
             else if(mode == 1){
            // Mode 1 sends nothing; the toast text says a second clocking on the same day is
            // refused.
            Toast.makeText(this," Vous ne pouvez pas faire deux pointage dans la meme journée"
                    ,Toast.LENGTH_SHORT).show();

            }


            // Runs after whichever branch above was taken, including mode 1 and a refused send.
            // With both providers on it offers to log out; otherwise it shows a toast and rechecks
            // the providers.
            if (gpsEnabled && networkEnabled) {// le service GPS est activer

                AlertDialog.Builder builder = new AlertDialog.Builder(Pointage.this);
                builder.setTitle("Déconnexion status");
                builder.setMessage("Voulez vous déconnecter!");
                builder.setPositiveButton("Oui", new PointageLogoutListener(this));
                builder.setNegativeButton("Non", PointageDismissListener.INSTANCE);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();




            } else {
                Toast.makeText(this, "echec! error 51 ", Toast.LENGTH_SHORT).show();
                checkLocationProviders();// demande de activer le service GPS
            }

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
        // Restoring the path lets a camera result that arrives after recreation still find the
        // captured file.
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates asked for by a clock button end with the screen.
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointage);

        // Location permissions are requested only when neither is held. Code 101 is not matched in
        // onRequestPermissionsResult, so its result only produces the generic toast there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 101);

        }

        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.navview);
        // The toggle must be added as a drawer listener and synced so that the action bar icon
        // follows the drawer's open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Each destination first stores appKey true and the username in preferences, then passes
        // the six extras on and finishes this activity so it does not stay on the back stack.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                Intent intent;
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        Toast.makeText(Pointage.this, "acceuil selecté", Toast.LENGTH_SHORT ).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Pointage.this, MainActivity.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",fullName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);


                        startActivity(intent);
                        finish();
                        break;
                    case R.id.profile:
                        Toast.makeText(Pointage.this, "profile selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Pointage.this, Profile.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",fullName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;
                    case R.id.histpointage:
                        Toast.makeText(Pointage.this, "Historique pointage selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Pointage.this, Historypointage.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",fullName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;
                    case R.id.histtrav:
                        Toast.makeText(Pointage.this, "Travaux selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Pointage.this, historytrav.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",fullName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;
                    case R.id.contact:
                        Toast.makeText(Pointage.this, "Contact selecté", Toast.LENGTH_SHORT).show();
                        sessionManager.setAppKey(true);
                        sessionManager.setUsername(userName);
                        intent = new Intent(Pointage.this, contact.class);
                        intent.putExtra("id", employeeId);
                        intent.putExtra("company",company);
                        intent.putExtra("username",userName);
                        intent.putExtra("fullname",fullName);
                        intent.putExtra("imageprofile",imageProfile);
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        finish();

                        break;

                    // Inside this anonymous listener, this is the listener and not the activity;
                    // its pointageActivity field is how PointageFragmentLogoutListener can reach
                    // Pointage.
                    case R.id.logout:

                        AlertDialog.Builder builder = new AlertDialog.Builder(Pointage.this);

                        builder.setTitle("Déconnexion status");
                        builder.setMessage("Voulez vous déconnecter!");
                        builder.setPositiveButton("Oui", new PointageFragmentLogoutListener(this));
                        builder.setNegativeButton("Non", DismissListener.INSTANCE);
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



        positionView = (TextView) this.findViewById(R.id.pos);

        photoView = (ImageView) this.findViewById(R.id.imgpointage);
        // Preferences and userName are assigned after the menu listener is installed. This works
        // because the listener only runs on a later tap.
        sessionManager = new AppPreferences(getApplicationContext());
        userName=sessionManager.getUsername();


        // Missing extras leave these fields null; navigation and back forward them unchanged.
        Intent intent = getIntent();
        employeeId = intent.getStringExtra("id");
        company = intent.getStringExtra("company");
        fullName = intent.getStringExtra("fullname");
        logo = intent.getStringExtra("logo");
        imageProfile = intent.getStringExtra("imageprofile");

        companyLogoView = (NetworkImageView) findViewById(R.id.imgcompany);

        View header= navigationView.getHeaderView(0);
        employeeNameView= (TextView) header.findViewById(R.id.nameemp) ;
        employeeImageView=(NetworkImageView) header.findViewById(R.id.imgemp);

        // Both loaders come from the same ImageLoaderHolder instance. Each image shows
        // R.drawable.imag while loading and the alert icon on failure, and setImageUrl also binds
        // the URL to the view.
        ImageLoader imageLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;

        imageLoader.get(imageProfile, ImageLoader.getImageListener(employeeImageView, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        employeeImageView.setImageUrl(imageProfile, imageLoader);

        ImageLoader logoLoader = ImageLoaderHolder.getInstance(getApplicationContext()).imageLoader;

        logoLoader.get(logo, ImageLoader.getImageListener(companyLogoView, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        companyLogoView.setImageUrl(logo, logoLoader);

        companyNameView = (TextView) this.findViewById(R.id.nomCompany);
        companyNameView.setText(company);

        employeeNameView.setText(fullName);
        now = new Date();
        // Locale.US keeps the digits ASCII whatever the device locale is. The date is formatted
        // once here and reused for the status request and for every clock request.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        currentDate = dateFormat.format(now);

        // Posts the employee, company and date to ask for today's status; the reply goes to
        // PointageStatusListener, which receives this activity.
        PointageRequest statusRequest = new PointageRequest(this, Request.Method.POST,
                "https://timeclock.example/appmobile/getstatus.php", new PointageStatusListener(this),
                new PointageErrorListener(this), employeeId, company, currentDate);
        Volley.newRequestQueue(getApplicationContext()).add(statusRequest);
        calendar = Calendar.getInstance();

        // Checking at start makes the enable dialog appear before the user tries to clock.
        checkLocationProviders();


    }




    /**
     * Refreshes gpsEnabled and networkEnabled from the system. Each read has its own try, so if
     * one provider query fails the other flag is still updated and the failed flag keeps its
     * earlier value.
     */
    public final void checkLocationProviders() {

        LocationManager lm = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);


        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The dialog appears only when both providers are off. A single provider off is already
        // enough to block sending in onActivityResult, yet it shows no dialog.
        if (!gpsEnabled && !networkEnabled) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Activer  Service GPS");
            dialog.setMessage("Nous avons besoin de votre position GPS pour afficher les lieux proches autour de vous.");
            // The dialog is not cancelable: the user must pick Activer, which runs
            // LocationSettingsListener, or Annuler, whose null listener just closes the dialog.
            dialog.setCancelable(false);
            dialog.setPositiveButton("Activer", new LocationSettingsListener(this));
            dialog.setNegativeButton("Annuler", null);


            dialog.show();

        }


    }


    /**
     * QueryPermissionsNeeded is suppressed because resolveActivity queries other apps' activities,
     * which package visibility rules restrict on newer Android versions.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public final void takePhoto() {


        File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // createTempFile inserts a unique part between the prefix and the suffix, so each shot
            // gets a new file in the app's own pictures folder. The path is stored before
            // launching because the result carries no image.
            File photoFile = File.createTempFile("photo", ".jpg", storageDirectory);
            photoPath = photoFile.getAbsolutePath();
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, "com.gallaria.briderix.fileProvider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // If no camera app resolves, nothing starts and the empty temp file is left in place.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Request code 2 matches the camera permission code; onActivityResult does not
                // look at it.
                startActivityForResult(intent, 2);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed(){
        // Back first closes an open drawer; only when the drawer is closed does it return to
        // MainActivity with the same extras and finish.
        if(drawerLayout.isDrawerOpen((GravityCompat.START))){
            drawerLayout.closeDrawer((GravityCompat.START));
        }
        else{
            sessionManager.setAppKey(true);
            sessionManager.setUsername(userName);
            Intent mainIntent = new Intent(Pointage.this, MainActivity.class);
            mainIntent.putExtra("id", employeeId);
            mainIntent.putExtra("company",company);
            mainIntent.putExtra("username",userName);
            mainIntent.putExtra("fullname",fullName);
            mainIntent.putExtra("imageprofile",imageProfile);
            mainIntent.putExtra("logo",logo);
            startActivity(mainIntent);
            finish();

        }
    }

    /**
     * Provider changes are not tracked here; the enabled flags change only through
     * checkLocationProviders.
     */
    @Override
    public void onProviderEnabled(String provider) {


    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {


    }

    /**
     * Called on the main thread because updates were requested from it. Geocoder asks for at most
     * one address, and the coordinates are stored only if that call returns without throwing.
     */
    @Override
    public void onLocationChanged(Location location) {

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();


            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);

                String addLine;

                // Builds three lines with a trailing newline: the first address line, the locality
                // and the country. A null part is concatenated as the text null.
                addLine = address.getAddressLine(0) + "\n" + address.getLocality() + "\n" + address.getCountryName()
                        + "\n";


                positionView.setText(addLine);
            }

        } catch (Exception e) {
            // Any failure leaves positionView with its earlier text, so a stale or empty address
            // is what onActivityResult later sends or rejects.
            e.getStackTrace();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults );
        // Only a granted camera request (code 2) takes the photo. Every other outcome, including a
        // denial and the location request 101, shows the same toast.
        if(requestCode==2 && grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
        { takePhoto();}
        else Toast.makeText(this,"Permission Granted", Toast.LENGTH_SHORT).show();
    }



    /**
     * Morning button handler. pointerSoi does exactly the same, so which record is sent depends on
     * mode, not on the button pressed.
     */
    public void pointerMatin(View view) {
        boolean hasCameraPermission = checkCameraPermission();
        // Without permission, a request is raised and the photo is taken later from
        // onRequestPermissionsResult. Location updates start either way, so an address can arrive
        // while the camera is open.
        if (hasCameraPermission) {
            takePhoto();
        }

        // get Location

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        requestLocationUpdates();

    }

    public void pointerSoi(View view) {
       boolean hasCameraPermission = checkCameraPermission();
        if (hasCameraPermission) {
            takePhoto();
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        requestLocationUpdates();

    }

    // vérifie la permission caméra et la demande si elle est refusée
    public final boolean checkCameraPermission(){
        int permissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            // Code 2 is what onRequestPermissionsResult matches to launch the camera after a
            // grant.
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.CAMERA}
                    , 2);
            return false;
        }
        return true;


    }

    /**
     * methode  pour  demander un  current  location
     */
    public final void requestLocationUpdates() {


        try {
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // Only the network provider supplies fixes here, while sending in onActivityResult
            // also requires GPS to be enabled.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 5, this);//on va recevoir les mise a jour position chaque 500ms et 5 mètres

        } catch (SecurityException e) {
            // Reached when location permission is missing; updates then never start and
            // positionView stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Gives the anonymous drawer listener access to the enclosing activity through
     * pointageActivity.
     */
    public abstract class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
        public final Pointage pointageActivity = Pointage.this;
    }
}
