/*
 * Supplies a new Handler bound to the main thread's Looper on every get() call; Holder keeps one
 * shared provider instance.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

/**
 * Provides a main-thread {@link Handler}.
 */
public final class MainHandlerProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new Handler(Looper.getMainLooper());
    }

    public static final class Holder {
        public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();
    }
}
