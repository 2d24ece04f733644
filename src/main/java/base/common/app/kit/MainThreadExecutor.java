package base.common.app.kit;

import android.os.Handler;
import android.os.Looper;

/**
 * Queues tasks on the main thread's looper.
 */
public class MainThreadExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }
}
