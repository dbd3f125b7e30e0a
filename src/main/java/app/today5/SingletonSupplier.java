/*
 * Dagger provider that creates a new TodayPlanMapper on each get; Holder shares one provider
 * instance.
 */
package app.today5;

import today.TodayPlanMapper;

public final class SingletonSupplier implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new TodayPlanMapper();
    }

    public static final class Holder {
        public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }
}
