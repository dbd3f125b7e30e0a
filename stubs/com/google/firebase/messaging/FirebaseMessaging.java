// Stand-in for firebase-messaging's FirebaseMessaging (not served). There is no FCM backend: no
// registration token is ever issued and topic (un)subscriptions fail with SERVICE_NOT_AVAILABLE.
// Decompiled callers reach internals under their R8 names: c() getInstance, d() getToken, and the
// fields store, context, firebaseApp, metadata.
package com.google.firebase.messaging;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;

public class FirebaseMessaging {

    public static Store store;
    private static FirebaseMessaging instance;

    public final Context context;
    public final FirebaseApp firebaseApp;
    public final Metadata metadata;

    FirebaseMessaging(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
        this.context = firebaseApp.getApplicationContext();
        this.metadata = new Metadata(context);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** getInstance(). */
    public static FirebaseMessaging c() {
        return getInstance();
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** getToken(). */
    public Task<String> d() {
        return getToken();
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
