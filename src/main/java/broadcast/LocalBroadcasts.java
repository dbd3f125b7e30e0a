/*
 * Registers receivers on the same process-wide LocalBroadcastManager that BroadcastRegistrar sends
 * through, so receivers added here get its broadcasts.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

/**
 * Registers receivers for the app's in-process broadcasts.
 */
public class LocalBroadcasts {

    private final LocalBroadcastManager manager;

    @Inject
    public LocalBroadcasts(Context context) {
        this.manager = LocalBroadcastManager.getInstance(context);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * The manager holds each registered receiver until it is removed here, so every register needs
     * a matching unregister.
     */
    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
