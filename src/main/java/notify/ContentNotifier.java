/*
 * Turns changes to the Card table into notify keys whose ID is the row ID written as a decimal
 * string. Operation ordinals 0 and 1 give type 2 only when the values mark the card completed and
 * the row ID is non-zero, and type 1 otherwise. Ordinal 2 always gives type 2, and any other
 * ordinal adds nothing.
 */
package notify;

import java.util.Set;

import app.home.ActionCallback;
import app.home.HomeCallbacks;

import co.sylavik.shared.data.Card;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

public final class ContentNotifier extends Notifier {
    public ContentNotifier(HomeCallbacks primaryHandler, ActionCallback secondaryHandler) {
        super(Card.table, primaryHandler, secondaryHandler);
    }

    @Override
    public final boolean accumulateNotificationObjects(Set<NotifyKey> set, DataChangedNotifier.DBOperation operation, AbstractModel values, long rowId) {
        switch (operation.ordinal()) {
            case 0:
            case 1:
                // Missing values, a missing completion column, a false flag or row ID 0 all fall
                // back to type 1.
                if (values == null || !values.containsValue(Card.isCompletedColumn) || !values.get(Card.isCompletedColumn) || rowId == 0) {
                    return set.add(new TypedNotifyKey(1, Long.toString(rowId)));
                }
                return set.add(new TypedNotifyKey(2, Long.toString(rowId)));
            case 2:
                return set.add(new TypedNotifyKey(2, Long.toString(rowId)));
        }
        return false;
    }
}
