// Stand-in for firebase-config's ConfigRealtimeHttpClient (not served): builds the realtime
// stream request. The decompiled callers use its backoff table, app id pattern, firebaseApp,
// namespace and setRequestParams.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.FirebaseApp;
import java.net.HttpURLConnection;
import java.util.regex.Pattern;

public class ConfigRealtimeHttpClient {

    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};
    public static final Pattern GMP_APP_ID_PATTERN = Pattern.compile("^[^:]+:([0-9]+):(android|ios|web):([0-9a-f]+)");

    public final FirebaseApp firebaseApp;
    public final String namespace;

    public ConfigRealtimeHttpClient(FirebaseApp firebaseApp, String namespace) {
        this.firebaseApp = firebaseApp;
        this.namespace = namespace;
    }

    /**
     * installationId is ignored and no JSON body is written, unlike firebase-config, which posts a
     * body carrying the installation id.
     */
    public void setRequestParams(HttpURLConnection connection, String installationId, String installationAuthToken) {
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationAuthToken);
        connection.setRequestProperty("X-Goog-Api-Key", firebaseApp.getOptions().getApiKey());
        connection.setRequestProperty("X-Android-Package", firebaseApp.getApplicationContext().getPackageName());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
    }
}
