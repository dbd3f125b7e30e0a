/*
 * Every change to the Ritual table, whatever the operation or values, adds a type-1 key holding
 * the row ID as a string. The secondary handler is a CallbackAdapter built with 19, and a
 * duplicate key leaves the set unchanged.
 */
package notify;

import co.sylavik.shared.data.Ritual;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

import java.util.Set;

import app.dispatch3.CallbackAdapter;

public final class StaticNotifier extends Notifier {
    public StaticNotifier(PrimaryHandler staticHandler) {
        super(Ritual.table, staticHandler, new CallbackAdapter(19));
    }

    @Override
    public final boolean accumulateNotificationObjects(Set<NotifyKey> set, DataChangedNotifier.DBOperation operation, AbstractModel values, long rowId) {
        return set.add(new TypedNotifyKey(1, Long.toString(rowId)));
    }
}
