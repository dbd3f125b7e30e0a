package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main-thread handler of MainThreadDispatcher, made on first use under lock.
 */
public final class HandlerHolder {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    /** Background pool for work handed off the main thread. */
    public final ExecutorService taskExecutor = Executors.newFixedThreadPool(4);

    /** An asynchronous handler: its messages are not held back by sync barriers. */
    public static Handler createHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
