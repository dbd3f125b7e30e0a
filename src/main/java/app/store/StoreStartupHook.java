/*
 * Once the application is ready, hands a ConfigPrefetchCallable built from the lazy initializer to
 * a background task and returns at once without waiting for its result.
 */
package app.store;

import android.app.Application;

import co.sylavik.app.SylaVikApplication;

import app.factories.ConfigPrefetchCallable;

import tasks.Task;

public final class StoreStartupHook implements SylaVikApplication.ApplicationReadyListener {
    public final dagger.Lazy initializer;

    public StoreStartupHook(dagger.Lazy initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onApplicationReady(Application application) {
        Task.callInBackground(new ConfigPrefetchCallable(initializer, 1));
    }
}
