/*
 * Completes a failed image download. The key's entry leaves the in-flight map, so a later request
 * for the same key starts fresh, and the error is attached before the entry is batched.
 */
package app.imageloader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands the error to the key's waiting request for batch delivery.
 */
public class ImageErrorListener implements Response.ErrorListener {
    public final ImageFetcher fetcher;
    public final String cacheKey;

    public ImageErrorListener(ImageFetcher fetcher, String cacheKey) {
        this.fetcher = fetcher;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ImageFetcher.PendingRequest request = fetcher.inFlightRequests.remove(cacheKey);
        // A null result means no entry was waiting under this key, so nobody is notified and the
        // error is dropped.
        if (request != null) {
            request.error = error;
            fetcher.enqueueBatch(cacheKey, request);
        }
    }
}
