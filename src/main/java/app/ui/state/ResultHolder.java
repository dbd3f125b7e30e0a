/*
 * Holds a lazy supplier of the notification scheduler, taken as a SwitchSupplier and stored as a
 * Guava Supplier.
 */
package app.ui.state;

import app.factories.SwitchSupplier;
import app.notifications2.NotificationScheduler;

import com.google.common.base.Supplier;

public final class ResultHolder {

    public final Supplier<NotificationScheduler> result;

    public ResultHolder(SwitchSupplier result) {
        this.result = result;
    }
}
