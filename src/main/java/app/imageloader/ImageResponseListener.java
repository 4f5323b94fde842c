/*
 * Completes a successful image download. The bitmap is cached under the key first, so requests
 * from then on hit the cache. Only then does the waiting entry leave the in-flight map and receive
 * the bitmap for batched delivery.
 */
package app.imageloader;

import android.graphics.Bitmap;

import app.briderix.ui.BitmapCache;
import com.android.volley.Response;

/**
 * Caches the decoded bitmap and hands it to the key's waiting request for batch delivery.
 */
public class ImageResponseListener implements Response.Listener<Bitmap> {
    public final ImageFetcher fetcher;
    public final String cacheKey;

    public ImageResponseListener(ImageFetcher fetcher, String cacheKey) {
        this.fetcher = fetcher;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        ((BitmapCache) fetcher.cache).putBitmap(cacheKey, bitmap);
        ImageFetcher.PendingRequest request = fetcher.inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.responseBitmap = bitmap;
            fetcher.enqueueBatch(cacheKey, request);
        }
    }
}
