/*
 * Checks, screen by screen, the navigation drawer, the log-out dialog and the back button. Each
 * jump must open the right screen with the six extras every screen passes on, and it must save the
 * session again before leaving. Each test walks every drawer item from a cleared session, then
 * logs out, then checks back. After each jump the helpers reset the shadow's finishing flag and
 * clear the session, so the next step starts fresh. Order matters: walkDrawer and assertOpened
 * clear the session, and logOut restores it so later steps find a logged-in user.
 */
package com.gallaria.briderix;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.briderix.ui.AppPreferences;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each screen's drawer, log-out and back, with the extras that screen's own code passes on. */
public class DrawerTest extends StubTest {
    static final String PICTURE = MainActivityTest.PICTURE, LOGO = MainActivityTest.LOGO;
    /**
     * KEYS and PASSED line up by index, and assertOpened compares the extra under KEYS[i] with
     * extras[i].
     */
    static final String[] KEYS = {"id", "company", "username", "fullname", "imageprofile", "logo"};
    /** What every screen passes on: the employee and pictures it was given, the session's username. */
    static final String[] PASSED = {"1", "Batisud", "jdupont", "JeanDupont", PICTURE, LOGO};
    /**
     * ITEMS and OPENS are parallel arrays: the drawer item at index i must open OPENS[i].
     */
    static final int[] ITEMS = {R.id.home, R.id.profile, R.id.contact, R.id.histtrav, R.id.histpointage};
    static final Class<?>[] OPENS = {MainActivity.class, Profile.class, contact.class, historytrav.class, Historypointage.class};

    static <T extends AppCompatActivity> T open(Class<T> screen) {
        // status and idstat are added for every screen, so the task detail screen can be opened by
        // this same helper.
        return Robolectric.buildActivity(screen, fromHome(screen, "1").putExtra("status", "60%").putExtra("idstat", "1"))
                .setup().get();
    }

    /** The screen opened next, with its extras; the session holds jdupont again and this screen closes. */
    static void assertOpened(AppCompatActivity activity, Class<?> screen, String[] extras) {
        SharedPreferences session = new AppPreferences(activity).prefs;
        // The session was cleared before the jump, so these values prove that the screen wrote
        // them back itself.
        assertTrue(session.getBoolean("APP_KEY", false));
        assertEquals("jdupont", session.getString("KEY_USERNAME", ""));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The key name is passed as the assertion message, so a failure names the extra that
        // differs.
        for (int i = 0; i < KEYS.length; i++) assertEquals(KEYS[i], extras[i], intent.getStringExtra(KEYS[i]));
        assertTrue(activity.isFinishing());
        // Resetting lets the same activity be reused for the next jump; otherwise isFinishing
        // would stay true for every later check.
        shadowOf(activity).resetIsFinishing();
        // Clearing again forces the next jump to rewrite the session from scratch.
        session.edit().clear().commit();
    }

    /** Every drawer item, from a cleared session, then log-out. */
    static void walkDrawer(AppCompatActivity activity, NavigationView drawer, String[] extras) {
        // The header must already show the profile picture URL before any navigation happens.
        assertEquals(PICTURE, ProfileTest.url(drawer.getHeaderView(0).findViewById(R.id.imgemp)));
        new AppPreferences(activity).prefs.edit().clear().commit();
        for (int i = 0; i < ITEMS.length; i++) {
            // The item's selection handler fires as it would on a tap, without opening the drawer.
            drawer.getMenu().performIdentifierAction(ITEMS[i], 0);
            assertOpened(activity, OPENS[i], extras);
        }
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        logOut(activity);
    }

    /** The log-out question: Non cancels it, Oui empties the session and opens login. */
    static void logOut(AppCompatActivity activity) {
        // The session is refilled so that the Oui path has something to erase.
        session("jdupont");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Voulez vous déconnecter!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        boolean[] cancelled = {false};
        // Non closes the dialog through cancel, so a cancel listener can detect it.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks post their work to the main looper; idling runs that work before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Non dismissed the dialog, so it is shown again in order to press Oui.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences session = new AppPreferences(activity).prefs;
        // The default here is true, so only a stored false passes, and the username must be stored
        // as an empty string rather than missing.
        assertFalse(session.getBoolean("APP_KEY", true));
        assertEquals("", session.getString("KEY_USERNAME", null));
        assertEquals(login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        shadowOf(activity).resetIsFinishing();
        // The session is restored for whatever the test does next.
        session("jdupont");
    }

    static void backClosesTheDrawer(AppCompatActivity activity, DrawerLayout drawer) {
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Holds the last drawer state reported; -1 means no change was seen.
        int[] state = {-1};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        activity.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]); // it slides closed (no animation runs here)
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Closed without animation so that the next step starts with the drawer shut.
        drawer.closeDrawer(GravityCompat.START, false);
    }

    static void back(AppCompatActivity activity, Class<?> screen, String[] extras) {
        // The session is cleared so that the back jump must save it itself, as drawer jumps do.
        new AppPreferences(activity).prefs.edit().clear().commit();
        activity.onBackPressed();
        assertOpened(activity, screen, extras);
    }

    @Test
    public void home() throws Exception {
        MainActivity activity = MainActivityTest.home();
        walkDrawer(activity, activity.navigationView, PASSED);
        backClosesTheDrawer(activity, activity.drawerLayout);
        // On home, back with the drawer shut brings up the log-out question instead of leaving.
        activity.onBackPressed();
        logOut(activity);
    }

    @Test
    public void clocking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Pointage activity = open(Pointage.class);
        walkDrawer(activity, activity.navigationView, PASSED);
        backClosesTheDrawer(activity, activity.drawerLayout);
        // Back from clocking returns to home with the same extras.
        back(activity, MainActivity.class, PASSED);
    }

    @Test
    public void tasks() {
        Travaux activity = open(Travaux.class);
        walkDrawer(activity, activity.navigationView, PASSED);
        back(activity, MainActivity.class, PASSED);
    }

    @Test
    public void taskDetail() {
        DetailActivity activity = open(DetailActivity.class);
        walkDrawer(activity, activity.navigationView, PASSED);
        // Task detail is the one screen whose back goes to the task list instead of home.
        back(activity, Travaux.class, PASSED);
    }

    @Test
    public void profile() throws Exception {
        Profile activity = open(Profile.class);
        // The drawer walk starts only after the profile reply has filled in the name.
        await("profile", () -> "Jean Dupont".equals(ProfileTest.text(activity, R.id.nomCompany)));
        walkDrawer(activity, activity.navigationView, PASSED);
        backClosesTheDrawer(activity, activity.drawerLayout);
        back(activity, MainActivity.class, PASSED);
    }

    @Test
    public void clockingHistory() {
        Historypointage activity = open(Historypointage.class);
        walkDrawer(activity, activity.navigationView, PASSED);
        back(activity, MainActivity.class, PASSED);
    }

    @Test
    public void taskHistory() {
        historytrav activity = open(historytrav.class);
        walkDrawer(activity, activity.navigationView, PASSED);
        back(activity, MainActivity.class, PASSED);
    }

    @Test
    public void companyContact() {
        contact activity = open(contact.class);
        walkDrawer(activity, activity.navigationView, PASSED);
        back(activity, MainActivity.class, PASSED);
    }
}
