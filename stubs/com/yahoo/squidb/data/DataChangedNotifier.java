// Stand-in for squidb's com.yahoo.squidb.data.DataChangedNotifier (com.yahoo.squidb:squidb): collects objects for
// rows written to its tables and sends them once the write (or its transaction) succeeds.
package com.yahoo.squidb.data;

import com.yahoo.squidb.sql.SqlTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class DataChangedNotifier<T> {
    public enum DBOperation {
        INSERT, UPDATE, DELETE
    }

    private final List<SqlTable<?>> tables = new ArrayList<>();
    private final Set<T> pending = new LinkedHashSet<>();
    private boolean enabled = true;

    /** With no tables the notifier hears every table. */
    public DataChangedNotifier(SqlTable<?>... tables) {
        if (tables != null) {
            this.tables.addAll(Arrays.asList(tables));
        }
    }

    public List<SqlTable<?>> whichTables() {
        return tables;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Adds the objects to send for one changed row; returns whether anything was added. */
    protected abstract boolean accumulateNotificationObjects(Set<T> accumulatorSet, DBOperation operation,
            AbstractModel modelValues, long rowId);

    protected abstract void sendNotification(T notifyObject);

    final boolean onDataChanged(SqlTable<?> table, DBOperation operation, AbstractModel modelValues, long rowId) {
        if (!enabled || (!tables.isEmpty() && !tables.contains(table))) {
            return false;
        }
        synchronized (pending) {
            return accumulateNotificationObjects(pending, operation, modelValues, rowId);
        }
    }

    final void flush(boolean send) {
        List<T> toSend;
        synchronized (pending) {
            toSend = new ArrayList<>(pending);
            pending.clear();
        }
        if (send && enabled) {
            for (T notifyObject : toSend) {
                sendNotification(notifyObject);
            }
        }
    }
}
