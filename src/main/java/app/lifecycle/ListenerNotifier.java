/*
 * Runnable that calls b() on each element of the manager's h list. Iterating a
 * CopyOnWriteArrayList walks a snapshot, so listeners added or removed during the loop do not
 * disturb it.
 */
package app.lifecycle;

import com.ironsource.lifecycle.c_2;
import com.ironsource.lifecycle.d_2;

import java.util.concurrent.CopyOnWriteArrayList;

/** Notify all listeners */
public final class ListenerNotifier implements Runnable {
    public final d_2 manager;

    public ListenerNotifier(d_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (c_2 listener : (CopyOnWriteArrayList<c_2>) manager.h) {
            listener.b();
        }
    }
}
