// Stand-in for firebase-messaging's FirebaseMessaging (not served). There is no FCM backend: the
// registration token is made here, once per installation of the app (a random id, as FCM's client
// holds one), and no message is ever sent to it; topic (un)subscriptions are kept in memory
// (topics), with no message ever sent to a topic either.
// Decompiled callers reach internals under their R8 names: c() getInstance, d() getToken, and the
// fields store, context, firebaseApp, metadata.
package com.google.firebase.messaging;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {

    public static Store store;
    private static FirebaseMessaging instance;

    public final Context context;
    public final FirebaseApp firebaseApp;
    public final Metadata metadata;

    FirebaseMessaging(FirebaseApp firebaseApp) {
        this(firebaseApp, firebaseApp.getApplicationContext());
    }

    private FirebaseMessaging(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
        this.metadata = new Metadata(context);
    }

    /**
     * On the default FirebaseApp; a build without the google-services values has none, and then the
     * running application's (firebaseApp null), as the sign-in stand-in keeps its accounts.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseMessaging(FirebaseApp.getInstance());
            } catch (IllegalStateException noDefaultApp) {
                try {
                    instance = new FirebaseMessaging(null, (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return instance;
    }

    /** getInstance(). */
    public static FirebaseMessaging c() {
        return getInstance();
    }

    /** This installation's token, kept in the app's own preferences once made. */
    public synchronized Task<String> getToken() {
        android.content.SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = java.util.UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    /** getToken(). */
    public Task<String> d() {
        return getToken();
    }

    /** The topics this installation is subscribed to. */
    public final java.util.Set<String> topics = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }
}
