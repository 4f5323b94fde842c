/*
 * Volley request that decodes the reply body as text and hands it to a listener. The charset comes
 * from the response headers, and the platform default is used when that charset name is
 * unsupported. Cancelling clears the listener under a lock, so a late reply is dropped.
 */
package app.imageloader;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {
    public final Object responseLock = new Object();
    public Response.Listener<String> callback;
    @Override
    public void deliverResponse(Object response) {
        String responseStr= (String) response;
        Response.Listener<String> listener;
        // The listener is copied under the lock and called outside it, so a concurrent cancel
        // cannot null it mid-call.
        synchronized (responseLock) {
            listener = callback;
        }
        if(listener!=null){
            listener.onResponse(responseStr);
        }

    }


    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default instead of failing
            // the request.
            parsed = new String(response.data);
        }
        // Passing the parsed cache headers lets Volley's cache store and reuse the reply.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    public StringRequest(int method, String url, Response.Listener<String> callback, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.callback=callback;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (responseLock) {
            callback = null;
        }
    }
}
