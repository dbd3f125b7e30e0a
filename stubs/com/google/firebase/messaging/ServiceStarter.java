// Stand-in for firebase-messaging's ServiceStarter (not served): the singleton that queues message
// intents and starts the app's messaging service. R8 names as the decompiled callers use them:
// a() getInstance, a the cached service class name, d the queued intents, c(Context) the
// WAKE_LOCK permission check.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;
import java.util.Queue;

public class ServiceStarter {

    private static ServiceStarter instance;

    public String a;
    public final Queue<Intent> d = new ArrayDeque<>();

    public static synchronized ServiceStarter a() {
        if (instance == null) {
            instance = new ServiceStarter();
        }
        return instance;
    }

    /** True when the app holds android.permission.WAKE_LOCK. */
    public boolean c(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
