// Stand-in for firebase-config's ConfigAutoFetch (R8 name a_2; not served): reads a realtime
// stream (b the connection); b(InputStream) reads its notifications, which are ignored here.
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class a_2 {

    public final HttpURLConnection b;

    public a_2(HttpURLConnection connection) {
        this.b = connection;
    }

    public void b(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        while (reader.readLine() != null) {
            // Config update notifications: nothing to refresh without a backend.
        }
        reader.close();
    }
}
