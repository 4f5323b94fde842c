/*
 * Checks the profile screen against the stub server. `open` builds the activity with the extras
 * home would pass, and each test stores a session username before calling it. The tests then step
 * the main looper until the screen has handled its reply, and only then assert. One test expects
 * every text field and both picture views to be filled. The other expects an empty username to
 * stop at a single toast, with no dialog and no image URL.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics gives real bitmap decoding, so `sameAs` below compares actual pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends StubTest {
    /**
     * Passed as the imageprofile extra; both picture views are expected to load exactly this URL.
     */
    static final String PICTURE = "https://portal.example/Entreprise/assets/img/emp_jdupont.png";

    static Profile open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("id", "1").putExtra("company", "Batisud").putExtra("username", "jdupont")
                .putExtra("fullname", "JeanDupont").putExtra("imageprofile", PICTURE)
                .putExtra("logo", "https://portal.example/Administrator/assets/img/logo_batisud.png");
        // `setup()` runs create, start and resume, so those callbacks have run before the activity
        // is returned.
        return Robolectric.buildActivity(Profile.class, intent).setup().get();
    }

    static String text(Profile activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The URL the view was given (Volley 1.2.1's NetworkImageView has no getImageURL()). */
    static String url(NetworkImageView view) {
        // Null means the view was never given a URL, which the empty-username test relies on.
        return ReflectionHelpers.getField(view, "mUrl");
    }

    /** Waits until the view shows the expected picture (ImageLoader batches its replies by 100 ms). */
    static void awaitPicture(NetworkImageView view, Bitmap expected) throws InterruptedException {
        await("picture in view", () -> {
            // Each poll moves the looper clock on by 100 ms, so a pending batched delivery has run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable d = view.getDrawable();
            // Only a BitmapDrawable whose bitmap matches pixel for pixel ends the wait; any other
            // drawable, or none, keeps polling.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().sameAs(expected);
        });
    }

    @Test
    public void sessionUsernameFillsTheProfile() throws Exception {
        // Stored before `open` so the activity finds the username when it starts.
        session("jdupont");
        Profile activity = open();
        // The expected name has a space that the fullname extra lacks, so a match shows the text
        // came from the server reply, not from the intent.
        await("profile", () -> text(activity, R.id.nomCompany).equals("Jean Dupont"));

        assertEquals("Numero employée: E001", text(activity, R.id.nem));
        assertEquals("Nom Utilisateur :jdupont", text(activity, R.id.usern));
        assertEquals("jean.dupont@batisud.example", text(activity, R.id.mai));
        assertEquals("Mot de passe: secret1", text(activity, R.id.pas));
        assertEquals("12 rue des Lilas-Marseille-Vieux-Port", text(activity, R.id.ads));
        assertEquals("0601020304", text(activity, R.id.mob));
        assertEquals("Service: Chantier", text(activity, R.id.serv));
        assertEquals("Catégorie: Gros œuvre", text(activity, R.id.cat));
        // The progress dialog must be dismissed once the reply has been handled.
        assertFalse(activity.progressDialog.isShowing());

        NetworkImageView profile = activity.findViewById(R.id.imgprofile);
        // The navigation header's picture is expected to get the same URL as the profile picture.
        NetworkImageView header = activity.navigationView.getHeaderView(0).findViewById(R.id.imgemp);
        assertEquals(PICTURE, url(profile));
        assertEquals(PICTURE, url(header));
        // The expected picture is decoded from the same PNG the server sends, found in the img
        // folder beside the seed file named by stub.seed.
        byte[] png = Files.readAllBytes(Path.of(System.getProperty("stub.seed")).resolveSibling("img/emp_jdupont.png"));
        BitmapFactory.Options volley = new BitmapFactory.Options();
        // `sameAs` also compares bitmap configs, so decoding with the default ARGB_8888 would
        // never match.
        volley.inPreferredConfig = Bitmap.Config.RGB_565; // as Volley's ImageLoader decodes
        Bitmap expected = BitmapFactory.decodeByteArray(png, 0, png.length, volley);
        awaitPicture(profile, expected);
        awaitPicture(header, expected);
    }

    @Test
    public void emptySessionUsernameSendsNothing() throws Exception {
        session("");
        Profile activity = open();
        // Read at once, since the toast is already shown during `setup()`.
        assertEquals("numéro téléphone empty", ShadowToast.getTextOfLatestToast());
        // The sleep gives any stray request time to finish on Volley's threads. The always-true
        // await then idles the main looper once, so any reply would be delivered before the checks
        // below.
        Thread.sleep(300);
        await("nothing more", () -> true);

        // Exactly one toast means no error toast arrived from a request.
        assertEquals(1, ShadowToast.shownToastCount());
        // A null field shows the progress dialog was never created, and the next check shows no
        // other dialog appeared.
        assertNull(activity.progressDialog);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(activity, R.id.nem));
        assertNull(url(activity.findViewById(R.id.imgprofile)));
    }
}
