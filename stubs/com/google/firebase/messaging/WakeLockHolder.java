// Stand-in for firebase-messaging's WakeLockHolder (not served). R8 name as the decompiled
// caller uses it: b(Context, Intent) starts the service (the real one also holds a wake lock
// until the service finishes; without FCM nothing is delivered, so none is taken here).
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WakeLockHolder {

    public static ComponentName b(Context context, Intent intent) {
        return context.startService(intent);
    }
}
