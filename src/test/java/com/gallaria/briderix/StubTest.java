/*
 * Base class that gives each screen test a running HTTPS stub server in a child JVM, plus helpers
 * that wait on the main looper. `startStub` launches the server with paths from system properties
 * and blocks until it prints its ready line. It then warms the server with one request and clears
 * FileProvider's cache; `stopStub` kills the server after each test. Tests set up state with
 * `session` or `fromHome` before building an activity, then use `await` or `awaitToast` so replies
 * from Volley's threads run on the main looper. `silence` swaps in a listener that never answers,
 * to force timeouts.
 */
package com.gallaria.briderix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.briderix.ui.AppPreferences;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the screen tests: each test gets a fresh stub server (stubs/StubServer.java, seeded from
 * stubs/seed.txt) that the app reaches through the hosts file and trust store set in pom.xml.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    /**
     * The server's child process, started before each test and destroyed after it.
     */
    private Process stub;
    /**
     * Set only by `silence`; closed in `stopStub` so the port is free for the next test's server.
     */
    private ServerSocket silent;

    @Before
    public void startStub() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // Port 443, then the keystore, store password and seed path from system properties. Stderr
        // is inherited, so the server's stack traces appear in the test output.
        stub = new ProcessBuilder(java, "-cp", System.getProperty("stub.classes"), "stubs.StubServer", "443",
                System.getProperty("stub.keystore"), System.getProperty("stub.storepass"),
                System.getProperty("stub.seed")).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream(), StandardCharsets.UTF_8));
        // Reads stdout until a line starts with the ready text. `fail` throws, so a process that
        // exits early ends the loop instead of reading null forever.
        for (String line = out.readLine(); line == null || !line.startsWith("stub listening"); line = out.readLine()) {
            if (line == null) fail("stub server did not start");
        }
        // A first exchange warms the new server up, so the app's short image timeouts hold.
        stub("log.php", "username=&password=");
        // FileProvider keeps its roots in a static cache that outlives a test's files dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopStub() throws Exception {
        // `waitFor` makes sure the process has exited before the next test starts another on the
        // same port.
        stub.destroy();
        stub.waitFor();
        if (silent != null) silent.close();
    }

    /** Puts in the stub's place a server that takes connections and never answers: requests time out. */
    void silence() throws Exception {
        // Frees the port first. The `@After` hook later runs `stopStub` again, which also closes
        // this socket.
        stopStub();
        silent = new ServerSocket();
        // Lets the bind succeed while the stopped server's old socket still lingers in TIME_WAIT.
        silent.setReuseAddress(true);
        // The socket is bound but `accept` is never called, so connections sit in the backlog with
        // no TLS handshake and the client's timeout fires.
        silent.bind(new InetSocketAddress("127.0.0.1", 443));
    }

    /**
     * Runs the main looper until the condition holds, as replies come in from Volley's threads; the
     * looper's clock moves on too, so delayed posts (the image loader's batches) run.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before the deadline, so a condition that already holds returns
        // on the first pass.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advancing 20 ms of looper time each pass also runs posts that become due in that
            // window, not only those ready now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // This real sleep gives Volley's network and delivery threads time to post their
            // replies.
            Thread.sleep(20);
        }
    }

    static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts; a matching toast followed by a different one keeps the
        // wait going.
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks the stub directly (GET when form is null, else a form POST), to see what it holds. */
    static String stub(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/appmobile/" + path).openConnection();
        if (form != null) {
            // `setDoOutput` turns the request into a POST; otherwise HttpURLConnection sends a
            // GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // `getInputStream` throws on an error status such as 404, so an unknown path fails the
        // caller instead of returning the error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The intent home opens a screen with, for an employee of Batisud, after jdupont's log-in. */
    static Intent fromHome(Class<?> screen, String id) {
        // Also writes the session, so a screen built from this intent sees a logged-in user.
        session("jdupont");
        // Only the id varies here; a test can override another extra afterwards, as TravauxTest
        // does with the company.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id)
                .putExtra("company", "Batisud").putExtra("username", "jdupont").putExtra("fullname", "JeanDupont")
                .putExtra("imageprofile", "https://portal.example/Entreprise/assets/img/emp_jdupont.png")
                .putExtra("logo", "https://portal.example/Administrator/assets/img/logo_batisud.png");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A camera app the capture intent resolves to, and the permission to use it. */
    static void camera() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants CAMERA on the application's shadow, so the screen finds the permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Implicit intents only resolve to activities whose filter includes the DEFAULT category,
        // so the capture action is paired with it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** The session a successful log-in leaves. */
    static void session(String username) {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context);
        preferences.setAppKey(true);
        // Written through AppPreferences, the same class the app reads from; an empty username is
        // stored as given.
        preferences.setUsername(username);
    }
}
