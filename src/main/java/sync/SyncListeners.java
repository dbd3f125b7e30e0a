/*
 * Holds SyncListener callbacks in a list created on the first add and reset to null once the last
 * one is removed, then fans each SyncEvent out to them. enqueue turns a saved item into a fresh,
 * empty event.
 */
package sync;

import co.sylavik.shared.data.SyncEvent;
import co.sylavik.shared.data.SyncItem;

import java.util.ArrayList;

public final class SyncListeners {

    public ArrayList<SyncListener> listeners;

    public interface SyncListener {
        void onChanged(SyncEvent syncEvent);
    }

    public void addListener(SyncListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(SyncListener listener) {
        // Removing from a never-used or emptied set is a no-op.
        if (listeners == null) {
            return;
        }

        listeners.remove(listener);
        if (listeners.isEmpty()) {
            listeners = null;
        }
    }

    /** Reports an item that a sync has just saved; the listeners learn that local data changed. */
    public void enqueue(SyncItem syncItem) {
        notifyListeners(new SyncEvent());
    }

    public void notifyListeners(SyncEvent syncEvent) {
        //noinspection unchecked
        ArrayList<SyncListener> clonedListeners = this.listeners == null ? null : (ArrayList<SyncListener>) this.listeners.clone();
        if (clonedListeners == null) {
            return;
        }

        for (SyncListener syncListener : clonedListeners) {
            syncListener.onChanged(syncEvent);
        }
    }
}
