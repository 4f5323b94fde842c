/*
 * Drives the login screen. typeCredentials builds the activity, fills both fields and clicks the
 * button found by its text; each test then checks the toast, the stored username and whether home
 * was started. find() and button() search the view tree by visible text, and other screen tests
 * reuse them to click buttons by their label.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.briderix.ui.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StubTest {

    /** The visible button (or text view) that shows the given text. */
    static Button button(Activity activity, String text) {
        return (Button) find(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // contentEquals compares the CharSequence without converting it, and a match returns at
        // once, so the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no view in the subtree shows the text; button() then returns null, and a click
        // on it would throw.
        return null;
    }

    static login typeCredentials(String username, String password) {
        login activity = Robolectric.buildActivity(login.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        button(activity, "Connexion").performClick();
        return activity;
    }

    @Test
    public void goodCredentialsOpenHomeWithSession() throws Exception {
        // Spaces around both values: the stored username is expected trimmed.
        login activity = typeCredentials("  jdupont ", " secret1 ");
        awaitToast("connexion en cours .....!");

        assertEquals("jdupont", new AppPreferences(activity).getUsername());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsFailureAndStays() throws Exception {
        login activity = typeCredentials("jdupont", "secret2");
        awaitToast("invalid Identifiant ou mot de passe");

        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login leaves the stored username empty.
        assertEquals("", new AppPreferences(activity).getUsername());
    }

    @Test
    public void blankFieldSendsNothing() throws Exception {
        login activity = typeCredentials("jdupont", "   ");
        // The toast appears synchronously on the click, so it is read without waiting.
        assertEquals("veuillez remplir les champs!", ShadowToast.getTextOfLatestToast());
        // The sleep and the empty await give any request time to go out and come back; exactly one
        // toast shows that nothing else arrived.
        Thread.sleep(300);
        await("nothing more", () -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backIsSwallowed() {
        login activity = Robolectric.buildActivity(login.class).setup().get();
        // onBackPressed leaves the activity running rather than finishing it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
