package time;

import app.datetime.AppDateTime;
import util.supplier.Supplier2;

/**
 * Supplies the day-shift clock: each get() gives a new AppDateTime (AppDateTime.initialize must
 * have run first).
 */
public final class AppDateTimeSupplier implements Supplier2<AppDateTime> {

    @Override
    public final AppDateTime get() {
        return AppDateTime.create();
    }

    public static final class InstanceHolder {
        public static final AppDateTimeSupplier INSTANCE = new AppDateTimeSupplier();
    }
}
