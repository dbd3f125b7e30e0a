// Stand-in for firebase-config's ConfigFetchHandler (R8 name b_2; not served): j the backoff
// durations in minutes, c its executor, g the metadata client; b(..) fetches if the cache has
// expired. Without a backend every fetch fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import java.util.Map;
import java.util.concurrent.Executor;

public class b_2 {

    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Executor c;
    public final c_2 g;

    public b_2(Executor executor, c_2 metadataClient) {
        this.c = executor;
        this.g = metadataClient;
    }

    @SuppressWarnings("rawtypes")
    public Task b(long minimumFetchIntervalInSeconds, Task cachedFetchConfigsTask, Map<String, String> customFetchHeaders) {
        return Tasks.forException(new FirebaseRemoteConfigClientException("Remote Config is not available"));
    }
}
