/*
 * Tests the clocking screen, which takes a photo and a position, turns the position into an
 * address and sends a morning or evening clocking for the day. Before each test both location
 * providers are enabled and location permission is granted. A Geocoder shadow answers from a fixed
 * table of latitudes. photo() walks one clocking in the order the screen needs: click, position
 * from the network provider, camera intent, a JPEG written to the screen's photo path, then the
 * camera result. The stub is read back through getstatus.php and gethistorypointage.php to see
 * what was stored.
 */
package com.gallaria.briderix;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.*;
import java.util.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering the shadow for the whole class makes every Geocoder the screen creates use the table
 * below.
 */
@Config(shadows = PointageTest.KnownPlaces.class)
public class PointageTest extends StubTest {

    /** A Geocoder that knows two streets, by latitude (the screen makes a new Geocoder for each position). */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Keys are exact doubles, so only positions with exactly these latitudes get an address;
         * the longitude is ignored.
         */
        static final Map<Double, String> STREETS = Map.of(43.278, "4 avenue du Prado", 43.305, "2 quai de la Joliette");

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // An empty list is how the Geocoder says it has no address for the position.
            if (!STREETS.containsKey(latitude)) return new ArrayList<>();
            Address a = new Address(Locale.FRANCE);
            a.setAddressLine(0, STREETS.get(latitude));
            a.setLocality("Marseille");
            a.setCountryName("France");
            return new ArrayList<>(List.of(a));
        }
    }

    /**
     * The screen shows address line, locality and country, each followed by a newline, which is
     * why these constants end in one.
     */
    static final String PRADO = "4 avenue du Prado\nMarseille\nFrance\n", JOLIETTE = "2 quai de la Joliette\nMarseille\nFrance\n";
    Application app = RuntimeEnvironment.getApplication();
    LocationManager locations = app.getSystemService(LocationManager.class);

    @Before
    public void device() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        providers(true, true);
        camera();
    }

    void providers(boolean gps, boolean network) {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
    }

    /** The screen opened from home, once the day's state has come back from getstatus.php. */
    static Pointage open() throws InterruptedException {
        Intent intent = fromHome(Pointage.class, "1");
        // Only create() runs at first, so mode can be marked before start and resume send the
        // status request.
        var controller = Robolectric.buildActivity(Pointage.class, intent).create();
        Pointage activity = controller.get();
        activity.mode = -1; // 0 (the evening state) is also the default: mark it to see the reply land
        controller.start().postCreate(null).resume().visible();
        await("day's state", () -> activity.mode != -1);
        return activity;
    }

    /** Clicks the button, the network provider reports the position, and the camera app returns a photo. */
    void photo(Pointage activity, String button, double latitude, double longitude) throws Exception {
        LoginTest.button(activity, button).performClick();
        // The position comes from the network provider, the provider the screen asks for updates
        // from.
        Location where = new Location(LocationManager.NETWORK_PROVIDER);
        where.setLatitude(latitude);
        where.setLongitude(longitude);
        shadowOf(locations).simulateLocation(where);
        shadowOf(Looper.getMainLooper()).idle(); // the position arrives before the photo comes back
        // The camera intent is read only after the position is in, matching the screen's order.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.gallaria.briderix.fileProvider", output.getAuthority());
        File file = new File(activity.photoPath); // where that uri leads, in the Pictures folder
        // "my_images" is the path name under which the file provider serves that folder.
        assertEquals(Arrays.asList("my_images", file.getName()), output.getPathSegments());
        try (OutputStream out = new FileOutputStream(file)) {
            // A 1200x900 picture, which the screen shows at 500x300 as the first test asserts.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty because the camera writes the picture to the output uri, and
        // the file is already there.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Gives a request that should not have been sent the time to reach the stub. */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        await("nothing more", () -> true);
    }

    @Test
    public void morningThenEveningMakeOneDayShownInHistoryAndAThirdIsRefused() throws Exception {
        Pointage morning = open();
        assertEquals("Batisud", text(morning, R.id.nomCompany));
        assertEquals("JeanDupont", ((TextView) morning.navigationView.getHeaderView(0).findViewById(R.id.nameemp)).getText());
        // The status query uses the screen's own date, so it matches the date the clocking sent.
        String day = "idemp=1&date=" + morning.currentDate;
        // Moving the screen's calendar back three hours shows that the time sent is read when the
        // photo is taken: a time from this calendar would fall outside clockedAt.
        morning.calendar.add(Calendar.HOUR_OF_DAY, -3); // as if the screen had been open three hours
        String before = hourMinute();
        photo(morning, "Pointer entrée", 43.278, 5.3811);
        // Two values are kept because the minute may change while the photo is taken.
        List<String> clockedAt = List.of(before, hourMinute()); // the time of the photo, not of the opening
        assertEquals(PRADO, text(morning, R.id.pos));
        Bitmap shown = ((BitmapDrawable) ((ImageView) morning.findViewById(R.id.imgpointage)).getDrawable()).getBitmap();
        assertEquals(Arrays.asList(500, 300), Arrays.asList(shown.getWidth(), shown.getHeight()));
        awaitToast("pointage Entree avec succes !");
        // After the morning the status is "0", and the next screen sends an evening clocking;
        // after the evening it is "1".
        assertEquals("0", stub("getstatus.php", day));

        Pointage evening = open();
        photo(evening, "Pointer sortie", 43.305, 5.365);
        assertEquals(JOLIETTE, text(evening, R.id.pos));
        awaitToast("pointage Sortie avec succes !");
        assertEquals("1", stub("getstatus.php", day));
        String held = stub("gethistorypointage.php", "idemp=1"); // one day, both halves, times from the clock
        var days = new JSONObject(held).getJSONArray("pointage");
        String in = days.getJSONObject(0).getString("he"), out = days.getJSONObject(0).getString("hs");
        // The out time is only checked for the "h:m" form, since it was taken during the second
        // photo and not recorded here.
        assertTrue(days.length() == 1 && clockedAt.contains(in) && out.matches("\\d{1,2}:\\d{1,2}"));
        assertEquals(Arrays.asList(morning.currentDate, in, out, PRADO, JOLIETTE),
                HistorypointageTest.row(HistorypointageTest.open("1"), 0));

        // A third clocking on the same day is refused by a toast, and the history stays exactly as
        // it was.
        Pointage third = open();
        photo(third, "Pointer entrée", 43.278, 5.3811);
        assertEquals(" Vous ne pouvez pas faire deux pointage dans la meme journée", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(held, stub("gethistorypointage.php", "idemp=1"));
    }

    static String hourMinute() {
        Calendar now = Calendar.getInstance();
        // No zero-padding, matching the screen's form, for example "7:5" at five past seven.
        return now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE);
    }

    @Test
    public void leavingTheScreenStopsItsLocationUpdates() {
        var controller = Robolectric.buildActivity(Pointage.class, fromHome(Pointage.class, "1")).setup();
        LoginTest.button(controller.get(), "Pointer entrée").performClick();
        // The click starts one network location request, and destroying the screen must remove it.
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void noAddressForThePositionSendsNothing() throws Exception {
        Pointage activity = open();
        // 48.8566 is not a key of STREETS, so the Geocoder returns no address.
        photo(activity, "Pointer entrée", 48.8566, 2.3522); // a place the Geocoder has no address for
        assertEquals("", text(activity, R.id.pos));
        assertEquals("error 51", ShadowToast.getTextOfLatestToast());
        settle();
        // "inexistant" is the status when nothing was stored for that day.
        assertEquals("inexistant", stub("getstatus.php", "idemp=1&date=" + activity.currentDate));
    }

    @Test
    public void locationOffAsksForTheSettingsAndSendsNothing() throws Exception {
        // With both providers off, opening the screen shows the dialog asking to turn location on.
        providers(false, false);
        Pointage activity = open();
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(LoginTest.find(gps.getWindow().getDecorView(), "Activer  Service GPS"));
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        providers(false, true); // only network location turned on: still no send
        photo(activity, "Pointer entrée", 43.278, 5.3811);
        assertEquals(PRADO, text(activity, R.id.pos));
        // The address is found from the network position, yet the send is refused with a toast
        // that differs from the no-address case.
        assertEquals("echec! error 51 ", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("inexistant", stub("getstatus.php", "idemp=1&date=" + activity.currentDate));
    }

    @Test
    public void missingCameraPermissionIsAskedBeforeThePhoto() throws Exception {
        // Only the camera is denied; location stays granted from device().
        shadowOf(app).denyPermissions(CAMERA);
        Pointage activity = open();
        LoginTest.button(activity, "Pointer sortie").performClick();
        var asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {CAMERA}, asked.requestedPermissions);
        // Robolectric starts a permission request as an activity with this action; taking it here
        // leaves the next started activity to be the camera alone.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult()); // no camera yet

        shadowOf(app).grantPermissions(CAMERA); // the person allows it and the system answers
        // Calling onRequestPermissionsResult directly stands in for the system's answer, after
        // which the screen goes on to the camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
