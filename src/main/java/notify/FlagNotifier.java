/*
 * Every change to the DailyCoaching table, whatever the operation or values, adds a type-1 key
 * holding the row ID as a string. The secondary handler is an ActionHandler built with 27. A
 * repeated change to the same row returns false, because the key is already in the set.
 */
package notify;

import java.util.Set;

import app.callbacks4.ActionHandler;
import app.home.HomeCallbacks;

import co.sylavik.shared.data.DailyCoaching;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

public final class FlagNotifier extends Notifier {

    public FlagNotifier(HomeCallbacks flagHandler) {
        super(DailyCoaching.table, flagHandler, new ActionHandler(27));
    }

    @Override
    public final boolean accumulateNotificationObjects(Set<NotifyKey> set, DataChangedNotifier.DBOperation operation, AbstractModel values, long rowId) {
        return set.add(new TypedNotifyKey(1, Long.toString(rowId)));
    }
}
