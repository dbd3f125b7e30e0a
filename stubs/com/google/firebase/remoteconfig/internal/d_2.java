// Stand-in for firebase-config's realtime HTTP client (R8 name d_2; not served): the stream
// connection state and its retries. R8 names as the decompiled callers use them.
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;
import org.json.JSONObject;

public class d_2 {

    /** Backoff durations in minutes. */
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Whether a stream connection is running. */
    public boolean b;
    /** Retries left. */
    public int c;
    /** The clock. */
    public final Object n = new Object();
    /** The metadata client. */
    public final c_2 o;

    public d_2(c_2 metadataClient) {
        this.o = metadataClient;
    }

    /** Closes a connection, if any. */
    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Whether a status code may be retried. */
    public static boolean c(Integer statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** The message of a 403 error body, or a generic one. */
    public static String e(InputStream errorStream) {
        String message = "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        if (errorStream == null) {
            return message;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder body = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                body.append(line);
            }
            return new JSONObject(body.toString()).getJSONObject("error").getString("message");
        } catch (Exception e) {
            return message;
        }
    }

    /** Reports an error to the listeners: there are none without a backend. */
    public void f(Exception error) {
    }

    /** Retries the stream once the backoff ends: not without a backend. */
    public synchronized void g() {
    }

    public a_2 i(HttpURLConnection connection) {
        return new a_2(connection);
    }

    /** Records a failed stream at this time. */
    public synchronized void j(Date failedAt) {
        o.d(0, c_2.f);
    }
}
