/*
 * Loads images over Volley on the main thread and shares one network request among every caller
 * that asks for the same URL, size and scale type. A hit in the BitmapCache answers at once. A
 * miss answers at once with an empty container, then either joins a request already in
 * inFlightRequests or batchedRequests, or starts a new ImageRequest. Requests passed to
 * enqueueBatch are delivered together by one delayed runnable on the main looper. A caller can
 * withdraw its container, and withdrawing the last container cancels the request.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.briderix.ui.BitmapCache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import common.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageFetcher {
    public final RequestQueue requestQueue;
    public final ImageCache cache;
    /**
     * Requests sent and waiting for a reply, keyed by cache key. Each entry holds every container
     * waiting on it.
     */
    public final HashMap<String, PendingRequest> inFlightRequests = new HashMap<>();
    /**
     * Requests waiting for the delayed delivery run; that run clears the map.
     */
    public final HashMap<String, PendingRequest> batchedRequests = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a delivery run is posted, so later results join that run instead of posting
     * another.
     */
    public Runnable pendingRunnable;

    public interface ImageCache {
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer imageContainer, boolean isImmediate);
    }

    public class ImageContainer {
        public Bitmap bitmap;
        public final ImageFetcher.ImageListener listener;
        public final String requestUrl;
        public final String cacheKey;

        public void cancelRequest() {
            RequestUtils.checkMainThread();
            // Containers built from a cache hit have no listener and no key, so there is nothing
            // to cancel.
            if (listener == null) {
                return;
            } else {
                PendingRequest request = inFlightRequests.get(cacheKey);
                HashMap<String, PendingRequest> map;
                if (request != null) {
                    // removeContainer cancels the network request when this was its last
                    // container; only then is the entry dropped.
                    if (request.removeContainer(this)) {
                        map = inFlightRequests;
                    } else {
                        return;
                    }
                } else {
                    request = batchedRequests.get(cacheKey);
                    if (request == null) {
                        return;
                    }
                    // Removing the last container also removes the batched entry, so the delivery
                    // run skips it.
                    request.removeContainer(this);
                    if (request.containers.size() == 0) {
                        map = batchedRequests;
                    } else {
                        return;
                    }
                }
                map.remove(cacheKey);
            }
        }

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }
    }

    public static class PendingRequest {
        public final Request<?> request;
        public final List<ImageContainer> containers = new ArrayList<>();
        public Bitmap responseBitmap;
        public VolleyError error;

        public PendingRequest(Request<?> request, ImageContainer container) {
            this.request = request;
            this.containers.add(container);
        }

        /**
         * Cancels the request and returns true once no container is left. Removing a container
         * that is not in the list still cancels the request if the list is already empty.
         */
        public boolean removeContainer(ImageContainer container) {
            containers.remove(container);
            if (containers.size() == 0) {
                request.cancel();
                return true;
            }
            return false;
        }
    }

    public ImageFetcher(RequestQueue requestQueue, ImageCache imageCache) {
        this.requestQueue = requestQueue;
        cache = imageCache;
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return getImage(requestUrl, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
    }

    public ImageContainer getImage(String requestUrl, ImageFetcher.ImageListener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        RequestUtils.checkMainThread();
        // The key combines the requested size, the scale type and the URL
        String cacheKey = new StringBuilder(requestUrl.length() + 12).append("#W").append(maxWidth).append("#H").append(maxHeight).append("#S").append(scaleType.ordinal()).append(requestUrl).toString();
        Bitmap cachedBitmap = ((BitmapCache) cache).bitmaps.get(cacheKey);
        if (cachedBitmap != null) {
            // This container has no key or listener, so it cannot be cancelled and gets no later
            // callback.
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        } else {
            ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, listener);
            // The caller hears at once, with a null bitmap, before any network reply; the filled
            // container arrives later with isImmediate false.
            listener.onResponse(imageContainer, true);
            PendingRequest pendingRequest = inFlightRequests.get(cacheKey);
            if (pendingRequest == null) {
                pendingRequest = batchedRequests.get(cacheKey);
            }
            // The same key is already being fetched or waiting for delivery, so this container
            // joins that request instead of fetching again.
            if (pendingRequest != null) {
                pendingRequest.containers.add(imageContainer);
                return imageContainer;
            } else {
                // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
                ImageRequest newRequest = new ImageRequest(requestUrl, new ImageResponseListener(this, cacheKey), maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new ImageErrorListener(this, cacheKey));
                requestQueue.add(newRequest);
                inFlightRequests.put(cacheKey, new PendingRequest(newRequest, imageContainer));
                return imageContainer;
            }
        }
    }

    public final void enqueueBatch(String cacheKey, PendingRequest request) {
        batchedRequests.put(cacheKey, request);
        if (pendingRunnable == null) {
            // Delivers all batched results together after a short delay
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Every container of a request gets the same bitmap or the same error;
                    // containers without a listener are skipped.
                    for (PendingRequest pendingRequest : batchedRequests.values()) {
                        for (ImageContainer container : pendingRequest.containers) {
                            if (container.listener != null) {
                                if (pendingRequest.error == null) {
                                    container.bitmap = pendingRequest.responseBitmap;
                                    container.listener.onResponse(container, false);
                                } else {
                                    container.listener.onErrorResponse(pendingRequest.error);
                                }
                            }
                        }
                    }
                    batchedRequests.clear();
                    // Clearing both the map and the runnable lets the next enqueueBatch post a new
                    // run.
                    pendingRunnable = null;
                }
            };
            // The 100 ms delay lets results that arrive close together be delivered in one pass.
            mainHandler.postDelayed(pendingRunnable, 100L);
        }
    }
}
