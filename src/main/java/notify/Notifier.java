/*
 * The base class for squidb data-changed notifiers keyed by NotifyKey. Each subclass picks a table
 * and turns each change into keys. sendNotification then routes each key by the ordinal of its
 * type: 0 goes to the primary handler, 1 goes to the secondary handler, and any other ordinal is
 * dropped. Both handlers receive only the key's ID string.
 */
package notify;

import com.yahoo.squidb.data.DataChangedNotifier;

import enums.IntEnums;
import com.yahoo.squidb.sql.Table;

public abstract class Notifier extends DataChangedNotifier<Notifier.NotifyKey> {
    public final PrimaryHandler primaryHandler;
    public final SecondaryHandler secondaryHandler;

    public interface PrimaryHandler {
        void handlePrimary(String id);
    }

    public interface SecondaryHandler {
        void handleSecondary(String id);
    }

    public Notifier(Table table, PrimaryHandler primaryHandler, SecondaryHandler secondaryHandler) {
        super(table);
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }

    @Override
    public final void sendNotification(NotifyKey data) {
        NotifyKey notifyKey = (NotifyKey) data;
        int i = IntEnums.ordinal(notifyKey.getType());
        // Ordinals other than 0 and 1 reach neither handler.
        if (i != 0) {
            if (i == 1) {
                this.secondaryHandler.handleSecondary(notifyKey.getId());
            }
        } else {
            this.primaryHandler.handlePrimary(notifyKey.getId());
        }
    }

    public abstract static class NotifyKey {
        public abstract String getId();

        public abstract int getType();
    }
}
