/*
 * Sends intents and registers receivers through the process-wide LocalBroadcastManager, the same
 * instance LocalBroadcasts uses, so only receivers inside this app process get them.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

/**
 * Sends the app's in-process broadcasts and registers their receivers.
 */
public class BroadcastRegistrar {
    private final LocalBroadcastManager manager;

    @Inject
    public BroadcastRegistrar(Context context) {
        this.manager = LocalBroadcastManager.getInstance(context);
    }

    public void sendBroadcast(Intent intent) {
        // Delivery is asynchronous: receivers run later on the main thread, not inside this call.
        manager.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
