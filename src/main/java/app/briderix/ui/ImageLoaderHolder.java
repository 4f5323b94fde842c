/*
 * Lazily created, process-wide holder of one Volley request queue and an ImageLoader backed by
 * BitmapCache. Callers get it through the synchronized getInstance and use imageLoader to fill
 * network image views.
 */
package app.briderix.ui;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class ImageLoaderHolder
{
    public ImageLoader imageLoader;
    public static ImageLoaderHolder instance;
    /**
     * Static and assigned by every construction, so it holds the context given to the most recent
     * one.
     */
    public static Context appContext;
    public RequestQueue requestQueue;
    
    public ImageLoaderHolder(final Context context) {
        appContext = context;
        // In a newly built object requestQueue is always null here, so each construction creates
        // and starts its own queue.
        if (this.requestQueue == null) {
            // 10 MB disk cache in the app's cache directory
            this.requestQueue = new RequestQueue(new DiskBasedCache(context.getCacheDir(), 10485760), new BasicNetwork(new HurlStack()));
            this.requestQueue.start();
        }
        this.imageLoader = new ImageLoader(this.requestQueue, new BitmapCache());
    }
    
    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * yield one instance; later calls ignore their context argument.
     */
    public static synchronized ImageLoaderHolder getInstance(final Context context) {
        if (ImageLoaderHolder.instance == null) {
            ImageLoaderHolder.instance = new ImageLoaderHolder(context);
        }
        return ImageLoaderHolder.instance;
    }
}
