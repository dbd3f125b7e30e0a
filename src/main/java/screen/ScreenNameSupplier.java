package screen;

import util.supplier.Supplier2;

/**
 * Supplies DrariDorPresenter's fourteenth argument, the value its home step (OnboardingActionTask)
 * falls back to when "config_habit_add_mode" is not stored: "RITUAL_DEFINED", the same default
 * AlneVel.syncRitualState reads that key with.
 */
public final class ScreenNameSupplier implements Supplier2<String> {

    @Override
    public final String get() {
        return "RITUAL_DEFINED";
    }

    public static final class InstanceHolder {
        public static final ScreenNameSupplier INSTANCE = new ScreenNameSupplier();
    }
}
