/*
 * Every change to the UserHabit table adds a type-1 key holding the row ID as a string, whatever
 * the operation. The secondary handler is a JournalActionHandler built with 26. Because Set.add
 * refuses duplicates, repeated changes to one row collapse into a single key.
 */
package notify;

import co.sylavik.shared.data.UserHabit;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

import java.util.Set;

import app.callbacks4.JournalActionHandler;

public final class TimedOfferNotifier extends Notifier {
    public TimedOfferNotifier(PrimaryHandler userHabitHandler) {
        super(UserHabit.table, userHabitHandler, new JournalActionHandler(26));
    }

    @Override
    public final boolean accumulateNotificationObjects(Set<NotifyKey> set, DataChangedNotifier.DBOperation operation, AbstractModel values, long rowId) {
        return set.add(new TypedNotifyKey(1, Long.toString(rowId)));
    }
}
