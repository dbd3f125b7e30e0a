/*
 * Forwards every successful write to one Squidb table to a single listener. The notifier first
 * collects ChangeKey objects and then passes each collected key to sendNotification, which calls
 * the listener.
 */
package app.changeobserver;

import app.shake.CommonUtils;

import java.util.Set;

import com.yahoo.squidb.sql.SqlTable;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

public final class SquidbChangeObserver extends DataChangedNotifier<SquidbChangeObserver.ChangeKey> {
    public interface ChangeListener {
        /** Told after a write to one of the observed tables has succeeded. */
        void notifyStatusChanged();
    }

    public final ChangeListener onChanged;

    public SquidbChangeObserver(Table table, ChangeListener onChanged) {
        // Only the one table given here is observed.
        super(new SqlTable[]{table});
        // The listener is checked with the message "onChanged==null" before it is stored, so
        // sendNotification calls it without its own check.
        CommonUtils.checkNotNullMessage(onChanged, "onChanged==null");
        this.onChanged = onChanged;
    }

    @Override
    public final boolean accumulateNotificationObjects(Set<ChangeKey> changes, DataChangedNotifier.DBOperation view,
                                       AbstractModel db, long rowId) {
        // ChangeKey has no equals or hashCode, so each new instance is distinct and this add
        // always returns true, whatever the operation, model or row id.
        return changes.add(new ChangeKey());
    }

    @Override
    public final void sendNotification(ChangeKey changeKey) {
        onChanged.notifyStatusChanged();
    }

    public static final class ChangeKey {
    }
}
