// Stand-in for firebase-messaging's FirebaseMessagingService (not served): the service FCM
// delivers messages and new tokens to. Without FCM nothing is delivered but what is handed in
// through FcmBroadcastProcessor: each start takes the next queued intent from ServiceStarter and
// hands a message ("com.google.android.c2dm.intent.RECEIVE", its extras the message) to
// onMessageReceived, a new token ("com.google.firebase.messaging.NEW_TOKEN", extra "token") to
// onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent event = ServiceStarter.a().d.poll();
        if (event != null) {
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(event.getAction())) {
                onNewToken(event.getStringExtra("token"));
            } else if ("com.google.android.c2dm.intent.RECEIVE".equals(event.getAction())) {
                onMessageReceived(new RemoteMessage(event.getExtras() != null ? event.getExtras() : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
