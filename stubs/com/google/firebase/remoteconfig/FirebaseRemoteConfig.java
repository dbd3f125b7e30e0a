// Stand-in for firebase-config's FirebaseRemoteConfig (not served): the executor its config steps
// run on and the cache of the activated configs, as the decompiled activate step reads them.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {

    public final Executor executor;
    public final ConfigCacheClient activatedConfigsCache;

    public FirebaseRemoteConfig(Executor executor, ConfigCacheClient activatedConfigsCache) {
        this.executor = executor;
        this.activatedConfigsCache = activatedConfigsCache;
    }
}
