/*
 * Guards main-thread-only code by comparing the current thread's Looper with the main Looper and
 * throwing IllegalStateException when they differ.
 */
package common.util;

import android.os.Looper;

public class RequestUtils {

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the main thread.");
        }
    }
}
