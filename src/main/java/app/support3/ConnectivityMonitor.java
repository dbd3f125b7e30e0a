/*
 * Publishes network connectivity as a boolean observable. The constructor registers a receiver for
 * connectivity-change broadcasts, and on each broadcast it re-checks connectivity and pushes the
 * result to the listeners. currentValue runs the same check on demand, so a pulled value and a
 * pushed value come from the same test.
 */
package app.support3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.language.BooleanObservable;
import app.util.support.ConnectivityUtils;

import java.util.ArrayList;

public final class ConnectivityMonitor extends BooleanObservable {

    public final Context context;

    public ConnectivityMonitor(final Context context2) {
        this.context = context2;
        // Registration happens once, in the constructor, on the given context; the anonymous
        // receiver holds a reference to this monitor.
        context.registerReceiver(new BroadcastReceiver() {
                                     @Override
                                     public void onReceive(Context context, Intent intent) {
                                         // Uses the receiver's context argument, and sends the
                                         // fresh value even when it equals the previous one.
                                         boolean connected = ConnectivityUtils.isConnected(context);
                                         ArrayList<BooleanObservable.BooleanListener> listeners = ConnectivityMonitor.this.listeners;
                                         if (listeners != null) {
                                             // Looping over a clone lets a listener add or remove
                                             // listeners inside onChanged without disturbing this
                                             // loop; a null list sends nothing.
                                             ArrayList list = (ArrayList) listeners.clone();
                                             int size = list.size();
                                             for (int i = 0; i < size; i++) {
                                                 ((BooleanObservable.BooleanListener) list.get(i)).onChanged(connected);
                                             }
                                         }
                                     }
                                 }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        );
    }

    @Override
    public final boolean currentValue() {
        return ConnectivityUtils.isConnected(context);
    }
}
