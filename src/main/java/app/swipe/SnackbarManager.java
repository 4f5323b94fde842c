/*
 * Holds a lock and a main-looper Handler. Its callback takes messages whose what is 0, checks
 * under the lock that the attached SnackbarRecord is non-null and reports them handled; any other
 * code returns false.
 */
package app.swipe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public class SnackbarManager {

    public static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    SnackbarRecord record = (SnackbarRecord) message.obj;
                    synchronized (SnackbarManager.this.lock) {
                        Objects.requireNonNull(record);
                        return true;
                    }
                }
                default:
                    return false;
            }
        }
    });

    public static class SnackbarRecord {
    }
}
