/*
 * Keeps recently used bitmaps in memory, keyed by URL, for both image loaders at once; get and put
 * go straight to the LruCache, so a miss returns null.
 */
package app.briderix.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import app.imageloader.ImageFetcher;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory cache of up to 20 bitmaps, serving both Volley's ImageLoader and ImageFetcher.
 */
public class BitmapCache implements ImageLoader.ImageCache, ImageFetcher.ImageCache {
    /**
     * sizeOf is not overridden, so each entry counts as 1 and the limit is an entry count, not
     * bytes; the least recently used URL is evicted first.
     */
    public final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(20);

    @Override
    public Bitmap getBitmap(String url) {
        return bitmaps.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }
}
