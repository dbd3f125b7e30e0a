package app.store;

import android.app.Application;

import co.sylavik.app.SylaVikApplication;

import app.factories.ConfigPrefetchCallable;

import task.Task2;

public final class StoreStartupHook implements SylaVikApplication.ApplicationReadyListener {
    public final dagger.Lazy initializer;

    public StoreStartupHook(dagger.Lazy initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onApplicationReady(Application application) {
        // The prefetch runs in the background, so the ready callback returns without waiting for
        // it.
        Task2.callInBackground(new ConfigPrefetchCallable(initializer, 1));
    }
}
