/*
 * Gives Volley's disk cache a "volley" folder inside the app's cache directory. The folder is
 * built on the first call and reused after that.
 */
package app.imageloader;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class CacheFileProvider implements DiskBasedCache.FileSupplier {
    public final Context context;

    public File cacheDir;


    public CacheFileProvider(Context context) {
        this.context=context;
        this.cacheDir=null;
    }
    @Override
    public File get() {
        // Built lazily, so getCacheDir is only called when the cache first asks for its folder.
        if(cacheDir==null) {
            cacheDir= new File(context.getCacheDir(), "volley");
        }
        return cacheDir;
    }
}
