/*
 * Hands one fixed Context to dependency injection: both get() and getContext() return the context
 * passed to the constructor.
 */
package storage;

import android.content.Context;

import javax.inject.Provider;

/** Provides the application context. */
public final class ContextProvider implements Provider<Context> {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}
