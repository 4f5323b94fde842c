/*
 * Fetches one image over GET at low priority and decodes it into a Bitmap that fits the requested
 * bounds. Decoding runs under one lock shared by all instances, so only one bitmap is decoded at a
 * time. An out-of-memory error becomes a ParseError. With both bounds zero the image is decoded at
 * full size; otherwise it is subsampled by a power of two and then scaled exactly. Cancelling
 * clears the callback under a lock, so a reply that arrives after cancellation is dropped.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ImageRequest extends Request {
    /**
     * Static, so decodes are serialised across every ImageRequest in the process, which caps peak
     * decode memory.
     */
    public static final Object sDecodeLock = new Object();
    public final Object mLock = new Object();
    public final Bitmap.Config config;
    public final int desiredWidth;
    public final int desiredHeight;
    public final ImageView.ScaleType scaleType;
    /**
     * Read in deliverResponse and cleared in cancel, always under mLock, so the two calls cannot
     * race.
     */
    public Response.Listener<Bitmap> callback;

    public ImageRequest(String url, Response.Listener<Bitmap> callback,
                        int desiredWidth, int desiredHeight, ImageView.ScaleType scaleType,
                        Bitmap.Config config, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        // With DefaultRetryPolicy, the timeout grows by itself times the multiplier on each retry,
        // so the three attempts wait 1000, 3000 and 9000 ms.
        setRetryPolicy(new DefaultRetryPolicy(IMAGE_REQUEST_TIMEOUT_MS, IMAGE_REQUEST_MAX_RETRIES,
                IMAGE_REQUEST_BACKOFF_MULTIPLIER));
        this.callback = callback;
        this.config = config;
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
        this.scaleType = scaleType;
    }


    @Override
    public void deliverResponse(Object response) {
        Bitmap bitmap = (Bitmap) response;
        Response.Listener<Bitmap> listener;
        synchronized (mLock) {
            listener = callback;
        }
        if (listener != null) {
            listener.onResponse(bitmap);
        }
    }
    private static final int IMAGE_REQUEST_TIMEOUT_MS = 1000;
    private static final int IMAGE_REQUEST_MAX_RETRIES = 2;
    private static final float IMAGE_REQUEST_BACKOFF_MULTIPLIER = 2.0f;

    @Override
    public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        synchronized (sDecodeLock) {
            try {
                return decodeBitmap(response);
            } catch (OutOfMemoryError e) {
                // Logs the size of the body and the URL, so oversized images can be spotted.
                VolleyLog.e("Caught OOM for %d byte image, url=%s",
                        response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    public final Response<Bitmap> decodeBitmap(NetworkResponse response) {
        byte[] data = response.data;

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (desiredWidth == 0 && desiredHeight == 0) {
            decodeOptions.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // If we have to resize this image, first get the natural bounds.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = getResizedDimension(this.desiredWidth, desiredHeight,
                    actualWidth, actualHeight, scaleType);
            // The arguments are swapped so height is the primary axis, letting one routine size
            // both axes.
            int desiredHeight = getResizedDimension(this.desiredHeight, this.desiredWidth,
                    actualHeight, actualWidth, scaleType);

            // Decode to the nearest power of two scaling factor.
            decodeOptions.inJustDecodeBounds = false;
            double sampleSize = Math.min((double) actualWidth / desiredWidth,
                    (double) actualHeight / desiredHeight);
            // For example, a 4000x3000 image fitted to 1000x750 gives sampleSize 4, so n doubles
            // 1, 2, 4 and the decode keeps every fourth pixel. A ratio of 3 stops at n = 2.
            float n = 1.0f;
            while ((n * 2) <= sampleSize) {
                n *= 2;
            }
            decodeOptions.inSampleSize = (int) n;

            Bitmap tempBitmap =
                    BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

            // If necessary, scale down to the maximal acceptable size.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth ||
                    tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                // The subsampled copy is freed at once, because only the scaled copy is returned.
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        // A null bitmap means BitmapFactory could not decode the bytes, for example when the body
        // is not an image.
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        } else {
            // Passing the parsed cache headers lets Volley's cache store and reuse the response.
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    /**
     * Computes the target size of one axis (the primary axis) from both bounds and the actual
     * size. Zero bounds keep the actual size, and FIT_XY takes the bound as given. When one bound
     * is zero, the axis follows the other bound with the aspect ratio kept.
     */
    public static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                          int actualSecondary, ImageView.ScaleType scaleType) {
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        }
        if (maxPrimary == 0) {
            // For example, maxSecondary 500 against an actual 1000 gives a ratio of 0.5, so an
            // actual primary of 2000 becomes 1000.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            return maxPrimary;
        }
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        // CENTER_CROP must cover both bounds. With an actual size of 2000x1000 and bounds of
        // 400x400, the ratio is 0.5; 400 times 0.5 is 200, which is below 400, so the primary
        // becomes 800.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
            return resized;
        }
        // Other scale types must fit inside both bounds. With the same image and bounds of 400 by
        // 100, 200 exceeds 100, so the primary becomes 100 / 0.5 = 200.
        if ((resized * ratio) > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }
    @Override
    public void cancel() {
        // Clearing the callback after super.cancel means a decode that is already running delivers
        // nothing.
        super.cancel();
        synchronized (mLock) {
            callback = null;
        }
    }
    @Override
    public Request.Priority getPriority() {
        // LOW lets other queued requests in the same RequestQueue be taken first.
        return Request.Priority.LOW;
    }
}
