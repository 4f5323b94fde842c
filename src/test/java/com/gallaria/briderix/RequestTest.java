/*
 * Exercises the app's StringRequest both through the stub server and directly. It checks that
 * getParams values arrive as the POST form, that response bytes decode in the charset the headers
 * name, and that a cancelled request drops a late delivery.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.imageloader.StringRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The request class every screen's calls extend. */
public class RequestTest extends StubTest {

    @Test
    public void postSendsItsParamsAsTheForm() throws Exception {
        // A one-slot array lets the listener lambdas store the result, since locals they capture
        // must be effectively final.
        String[] reply = {null};
        StringRequest login = new StringRequest(Request.Method.POST, "https://server.example/appmobile/log.php",
                answer -> reply[0] = answer, error -> reply[0] = error.toString()) {
            @Override
            public Map<String, String> getParams() {
                return Map.of("username", "jdupont", "password", "secret1");
            }
        };
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(login);
        // Both listeners fill the slot, so an error also ends the wait and then shows up in the
        // assertion's message.
        await("log.php", () -> reply[0] != null);
        assertEquals("success", reply[0]);
    }

    @Test
    public void bodyIsReadInTheCharsetItsHeadersName() {
        StringRequest request = new StringRequest(Request.Method.GET, "https://server.example/", null, null);
        // The last byte gives é only when read as ISO-8859-1, so the expected "café" proves the
        // header's charset was used.
        byte[] latin = {'c', 'a', 'f', (byte) 0xE9};
        assertEquals("café", request.parseNetworkResponse(
                new NetworkResponse(latin, Map.of("Content-Type", "text/plain; charset=ISO-8859-1"))).result);
        // A charset this machine lacks falls back to the platform's own.
        assertEquals(new String(latin, Charset.defaultCharset()), request.parseNetworkResponse(
                new NetworkResponse(latin, Map.of("Content-Type", "text/plain; charset=x-unknown"))).result);
    }

    @Test
    public void cancelledRequestDeliversNothing() {
        StringRequest request = new StringRequest(Request.Method.GET, "https://server.example/appmobile/log.php",
                answer -> fail("delivered after cancel: " + answer), null);
        request.cancel();
        // Called straight after `cancel()`; the success listener fails the test if it runs, so
        // passing means the delivery was dropped.
        request.deliverResponse("late");
    }
}
