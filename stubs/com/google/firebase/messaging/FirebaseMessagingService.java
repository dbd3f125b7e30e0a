// Stand-in for firebase-messaging's FirebaseMessagingService (not served): the service FCM
// delivers messages and new tokens to. Without FCM nothing is delivered.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
