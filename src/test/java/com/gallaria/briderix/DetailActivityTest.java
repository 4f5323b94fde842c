/*
 * Exercises the task detail screen under Robolectric against the request stub. It covers a status
 * update, a camera photo upload that marks the task completed, the same two actions on a task the
 * stub lacks, a screen recreated while the camera was open, and a denied camera permission. A
 * photo is simulated in three steps: the screen starts the capture intent, a JPEG is written to
 * the path the screen chose, and RESULT_OK is delivered. After each step the stub's task list is
 * fetched again to see what the server now holds.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Task detail: status update and the task's photo, opened from a task row. */
public class DetailActivityTest extends StubTest {

    static DetailActivity open(String taskId, String status) {
        // status is the value first shown on screen, and idstat selects which task the updates and
        // the photo go to.
        Intent intent = fromHome(DetailActivity.class, "1").putExtra("status", status).putExtra("idstat", taskId);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Taps send and plays the camera: a 1000x800 JPEG in the file the screen gave, then OK. */
    static void takePhoto(DetailActivity activity) throws Exception {
        shadowOf(activity).receiveResult(shoot(activity).intent, Activity.RESULT_OK, null);
    }

    static ShadowActivity.IntentForResult shoot(DetailActivity activity) throws Exception {
        activity.findViewById(R.id.send).performClick();
        // Taking the recorded start consumes it, so each shoot sees only the capture intent its
        // own tap produced.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file path the screen created and the URI it handed the camera must name the same
        // file, because the JPEG below is written to that path.
        assertTrue(activity.photoPath.endsWith(output.getLastPathSegment()));
        try (OutputStream out = new FileOutputStream(activity.photoPath)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return capture;
    }

    static String task(String id) throws Exception {
        for (String row : stub("alltasks.php", "idemp=1").split("\\},\\{")) {
            // The trailing comma in the match keeps id 1 from matching a row for id 10; the split
            // at },{ yields one task per chunk.
            if (row.contains("\"id\":" + id + ",")) return row;
        }
        return null;
    }

    @Test
    public void statusUpdateAndPhotoReachTheTask() throws Exception {
        DetailActivity activity = open("1", "60%");
        TextView shown = activity.findViewById(R.id.testo);
        EditText status = activity.findViewById(R.id.status);
        assertEquals("60%", shown.getText().toString());

        // The value is typed without a sign; after success the screen shows it with % appended and
        // clears the input.
        status.setText("80");
        activity.findViewById(R.id.updatestatus).performClick();
        awaitToast("Ok! status changé");
        assertEquals("80%", shown.getText().toString());
        assertEquals("", status.getText().toString());
        assertTrue(task("1").contains("\"status\":\"80%\""));

        camera();
        // completed is 0 before any photo, so the change to 1 below comes from this upload.
        assertTrue(task("1").contains("\"completed\":\"0\""));
        takePhoto(activity);
        awaitToast("vous avez envoyé les image nécessaire, merci  !");
        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.pvimage)).getDrawable()).getBitmap();
        // A 1000 by 800 photo must show as a 500 by 300 preview.
        assertEquals(500, preview.getWidth());
        assertEquals(300, preview.getHeight());
        assertTrue(task("1").contains("\"completed\":\"1\""));

        // A second photo for a task already completed is refused with its own message.
        takePhoto(activity);
        awaitToast("cette tache est considérer comme términée et a déja PV");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the real file (legacy graphics makes up a bitmap for any path)
    public void photoReachesTheTaskAfterTheScreenWasRecreatedMeanwhile() throws Exception {
        Intent intent = fromHome(DetailActivity.class, "1").putExtra("status", "60%").putExtra("idstat", "1");
        var controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        camera();
        shoot(controller.get());
        controller.recreate(); // the system dropped the screen while the camera app was open
        // The new instance receives the result directly; the upload only succeeds if the photo
        // path survived the recreation.
        controller.get().onActivityResult(2, Activity.RESULT_OK, null);
        awaitToast("vous avez envoyé les image nécessaire, merci  !");
        assertTrue(task("1").contains("\"completed\":\"1\""));
    }

    @Test
    public void unknownTaskGetsErrorToasts() throws Exception {
        // Task 99 does not exist in the stub, so both the status update and the upload fail.
        DetailActivity activity = open("99", "0%");
        ((EditText) activity.findViewById(R.id.status)).setText("50");
        activity.findViewById(R.id.updatestatus).performClick();
        awaitToast("erreur 501! ");
        // On failure the shown status keeps its old value, and the typed value stays in place for
        // another try.
        assertEquals("0%", ((TextView) activity.findViewById(R.id.testo)).getText().toString());
        assertEquals("50", ((EditText) activity.findViewById(R.id.status)).getText().toString());

        camera();
        takePhoto(activity);
        awaitToast("Echec, 501");
    }

    @Test
    public void missingCameraPermissionIsAskedAndNoPhotoTaken() throws Exception {
        DetailActivity activity = open("1", "60%");
        camera();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.send).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Drains every recorded start-for-result; none of them may be a capture intent.
        for (ShadowActivity.IntentForResult s; (s = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, s.intent.getAction());
        }
        // Without a photo, the task stays not completed on the server.
        assertTrue(task("1").contains("\"completed\":\"0\""));
    }
}
