package app.ui.state;

import app.factories.SwitchSupplier;
import app.notifications2.NotificationScheduler;

import co.sylavik.shared.util.Supplier;

/**
 * Keeps the given supplier; no scheduler is created on construction.
 */
public final class ResultHolder {

    public final Supplier<NotificationScheduler> result;

    public ResultHolder(SwitchSupplier result) {
        this.result = result;
    }
}
