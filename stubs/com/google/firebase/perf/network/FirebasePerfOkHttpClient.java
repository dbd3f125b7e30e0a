// Stand-in for firebase-perf's FirebasePerfOkHttpClient (not served): runs the OkHttp call; the
// network trace it would record has no backend.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
