/*
 * Tests the home screen, which loads the employee for the stored session username, fills the
 * header and pictures, and then passes the employee's data to the clocking and task screens.
 * home() stores a session and waits for the name to show, which marks the reply as handled.
 * PICTURE and LOGO are the picture addresses the screen is expected to hold, and ImageTest reuses
 * PICTURE. The other tests cover a server that never answers and an empty session.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends StubTest {
    static final String PICTURE = "https://portal.example/Entreprise/assets/img/emp_jdupont.png";
    static final String LOGO = "https://portal.example/Administrator/assets/img/logo_batisud.png";

    static MainActivity home() throws InterruptedException {
        // The session must be stored before the activity is built, since onCreate reads the
        // username.
        session("jdupont");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("employee", () -> "Jean Dupont".contentEquals(activity.navNameView.getText()));
        return activity;
    }

    @Test
    public void homeShowsEmployeeAndOpensClockingAndTasks() throws Exception {
        MainActivity activity = home();
        assertEquals("Batisud", activity.companyNameView.getText().toString());
        assertEquals(PICTURE, activity.imageProfile);
        assertEquals(LOGO, activity.logo);
        // The stub's pictures are 64x64; the placeholder is smaller.
        await("pictures", () -> activity.employeeImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.employeeImage.getDrawable()).getBitmap().getWidth() == 64
                && ((BitmapDrawable) activity.companyLogo.getDrawable()).getBitmap().getWidth() == 64);

        LoginTest.button(activity, "Pointage").performClick();
        Intent clocking = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pointage.class.getName(), clocking.getComponent().getClassName());
        assertEquals("1", clocking.getStringExtra("id"));
        assertEquals("Batisud", clocking.getStringExtra("company"));
        assertEquals("jdupont", clocking.getStringExtra("username"));
        // The full name is passed without its space.
        assertEquals("JeanDupont", clocking.getStringExtra("fullname"));
        assertEquals(PICTURE, clocking.getStringExtra("imageprofile"));
        assertEquals(LOGO, clocking.getStringExtra("logo"));

        LoginTest.button(activity, "Travaux").performClick();
        Intent tasks = shadowOf(activity).getNextStartedActivity();
        assertEquals(Travaux.class.getName(), tasks.getComponent().getClassName());
        assertEquals("1", tasks.getStringExtra("id"));
        // After both buttons, home is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerEndsTheWaitWithAToast() throws Exception {
        // After silence() the stub no longer answers, so both screens' requests end in a Volley
        // timeout.
        silence();
        session("jdupont");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Profile profile = ProfileTest.open();
        // Both screens are open at once so one wait covers both timeouts; each hides its progress
        // dialog on the error.
        await("both time out", () -> !home.progressDialog.isShowing() && !profile.progressDialog.isShowing());
        // The toast shows the error's toString, which for a TimeoutError is its class name.
        assertEquals("com.android.volley.TimeoutError", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySessionSendsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("nom utilisqteur vide", ShadowToast.getTextOfLatestToast());
        // The progress dialog is never created, which shows no request was started.
        assertNull(activity.progressDialog);
        Thread.sleep(300);
        await("nothing more", () -> true);
        // The header name stays empty because no reply ever fills it.
        assertEquals("", activity.navNameView.getText().toString());
    }
}
