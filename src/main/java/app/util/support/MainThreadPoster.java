package app.util.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class MainThreadPoster {

    public static final Handler sAST = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }
}
