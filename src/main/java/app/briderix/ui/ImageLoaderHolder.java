package app.briderix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageLoaderHolder
{
    public b.a.b.x.j imageLoader;
    public static ImageLoaderHolder instance;
    public static Context appContext;
    public b.a.b.p requestQueue;
    
    public ImageLoaderHolder(final Context context) {
        appContext = context;
        if (this.requestQueue == null) {
            // 10 MB disk cache in the app's cache directory
            this.requestQueue = new b.a.b.p(new b.a.b.x.d(context.getCacheDir(), 10485760), new b.a.b.x.b_2(new b.a.b.x.f()));
            this.requestQueue.c();
        }
        this.requestQueue = this.requestQueue;
        this.imageLoader = new b.a.b.x.j(this.requestQueue, new b.a.b.x.j.c() {
            public final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
        });
    }
    
    public static synchronized ImageLoaderHolder getInstance(final Context context) {
        if (ImageLoaderHolder.instance == null) {
            ImageLoaderHolder.instance = new ImageLoaderHolder(context);
        }
        return ImageLoaderHolder.instance;
    }
}
