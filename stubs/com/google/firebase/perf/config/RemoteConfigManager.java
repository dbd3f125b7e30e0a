// Stand-in for firebase-perf's RemoteConfigManager (not served): the perf SDK's view of remote
// config. R8-named static callbacks: a(..) a fetch's activation result, b(..) a fetch failure.
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private volatile Boolean lastActivated;
    private volatile Exception lastError;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.lastActivated = activated;
    }

    public static void b(RemoteConfigManager manager, Exception error) {
        manager.lastError = error;
    }
}
