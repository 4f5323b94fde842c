/*
 * Starts the app through the launch intent its package declares, as a home screen would. It checks
 * that the first screen is the login form with both fields and the Connexion button shown. It then
 * draws the window's decor view into a bitmap and saves it as a PNG. The file goes to the folder
 * named by the shot.dir system property, or "target" when the property is unset.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as its host does and saves what the launcher screen shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest extends StubTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gallaria.briderix");
        // The launcher class is read from the intent rather than named, so the test follows
        // whatever the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(login.class, activity.getClass());
        EditText username = activity.findViewById(R.id.username);
        EditText password = activity.findViewById(R.id.password);
        assertTrue(username.isShown() && password.isShown());
        Button button = LoginTest.button(activity, "Connexion");
        assertTrue(button.isShown());

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode makes the drawing produce real pixels; the decor view already has
        // its size after setup.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File(System.getProperty("shot.dir", "target"), "login-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote the PNG.
        assertTrue(file.length() > 0);
    }
}
