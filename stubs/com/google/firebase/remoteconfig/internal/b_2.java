// Stand-in for firebase-config's ConfigFetchHandler (R8 name b_2; not served): j the backoff
// durations in minutes, c its executor, e the fetched-configs cache, g the metadata client; b(..)
// fetches if the cache has expired, a(..) asks the backend (a_2 the fetch response). Without a
// backend every fetch fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class b_2 {

    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Executor c;
    public final ConfigCacheClient e;
    public final c_2 g;

    public b_2(Executor executor, c_2 metadataClient) {
        this.c = executor;
        // The fetched configs are held in memory only: no file backs them.
        this.e = new ConfigCacheClient(executor, null);
        this.g = metadataClient;
    }

    /** The backend's answer to a fetch: a its status (0 when configs came back), b the configs. */
    public static class a_2 {
        public final int a;
        public final ConfigContainer b;

        public a_2(int status, ConfigContainer configs) {
            this.a = status;
            this.b = configs;
        }
    }

    public a_2 a(String installationId, String installationToken, Date currentTime, Map<String, String> customFetchHeaders) throws FirebaseRemoteConfigException {
        throw new FirebaseRemoteConfigClientException("Remote Config is not available");
    }

    @SuppressWarnings("rawtypes")
    public Task b(long minimumFetchIntervalInSeconds, Task cachedFetchConfigsTask, Map<String, String> customFetchHeaders) {
        return Tasks.forException(new FirebaseRemoteConfigClientException("Remote Config is not available"));
    }
}
