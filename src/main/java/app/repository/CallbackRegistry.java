/*
 * Runs every registered listener whenever SquiDB reports a change to the OperationHolder table.
 * The registry object itself is the lock, and OperationHolderRepository also synchronizes on it
 * around its database reads and writes, so notifications and those accesses never overlap.
 */
package app.repository;

import co.sylavik.shared.data.OperationHolder;

import com.yahoo.squidb.data.SimpleDataChangedNotifier;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import com.yahoo.squidb.sql.SqlTable;

public final class CallbackRegistry {
    public final SquidDatabase database;
    public final ArrayList<Action> listeners = new ArrayList<>();

    public CallbackRegistry(SquidDatabase database) {
        this.database = database;
        database.registerDataChangedNotifier(new SimpleDataChangedNotifier(new SqlTable[]{OperationHolder.table}) {
            @Override
            public final void onDataChanged() {
                // Looping over a copy lets a listener add or remove entries in listeners while the
                // loop runs without a ConcurrentModificationException.
                synchronized (CallbackRegistry.this) {
                    // Notify a snapshot of the registered listeners
                    ArrayList<Action> listenersCopy = new ArrayList<>(CallbackRegistry.this.listeners);
                    for (Action listener : listenersCopy) {
                        listener.run();
                    }
                }
            }
        });
    }

}
