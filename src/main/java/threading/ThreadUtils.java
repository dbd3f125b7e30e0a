package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: whether the caller runs on the main looper's thread, and running work
 * there.
 */
public final class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Runs the action at once when already on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }
}
