// Stand-in for squidb's com.yahoo.squidb.data.SimpleDataChangedNotifier (com.yahoo.squidb:squidb): calls
// onDataChanged() once per write (or transaction) that touched its tables.
package com.yahoo.squidb.data;

import com.yahoo.squidb.sql.SqlTable;

import java.util.Set;

public abstract class SimpleDataChangedNotifier extends DataChangedNotifier<SimpleDataChangedNotifier> {
    public SimpleDataChangedNotifier(SqlTable<?>... tables) {
        super(tables);
    }

    @Override
    protected final boolean accumulateNotificationObjects(Set<SimpleDataChangedNotifier> accumulatorSet,
            DBOperation operation, AbstractModel modelValues, long rowId) {
        return accumulatorSet.add(this);
    }

    @Override
    protected final void sendNotification(SimpleDataChangedNotifier notifyObject) {
        onDataChanged();
    }

    protected abstract void onDataChanged();
}
