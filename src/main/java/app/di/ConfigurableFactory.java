/*
 * Builds either a RitualAlarmSyncTask or a ReminderManager from eleven supplier slots, chosen by a
 * fixed selector. Selector 0 passes all eleven suppliers through unresolved, while every other
 * value resolves them in slot order and builds a new ReminderManager on each get call.
 */
package app.di;

import app.datetime.NowSource;
import app.migration.RitualAlarmSyncTask;
import app.notifications2.NotificationScheduler;
import app.payload.PayloadHolder;
import util.supplier.Supplier2;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;
import app.ui.state.ResultHolder;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualScheduleCallback;
import app.dailycheck.RitualTimeCalculator;
import app.storage2.DayEndProperty;

import co.sylavik.shared.ruleengine.DelayExpressionTranslator;

public final class ConfigurableFactory implements dagger.internal.Provider {
    /**
     * The fields declare slots ten and eleven right after slot one, but the constructor and both
     * builds use slot order one to eleven.
     */
    public final Supplier2 dependency1;
    public final Supplier2 dependency10;
    public final Supplier2 dependency11;
    public final Supplier2 dependency2;
    public final Supplier2 dependency3;
    public final Supplier2 dependency4;
    public final Supplier2 dependency5;
    public final Supplier2 dependency6;
    public final Supplier2 dependency7;
    public final Supplier2 dependency8;
    public final Supplier2 dependency9;
    /**
     * Zero builds RitualAlarmSyncTask; any other value, including negatives, builds
     * ReminderManager.
     */
    public final int selector;

    public ConfigurableFactory(Supplier2 dependency1, Supplier2 dependency2, Supplier2 dependency3, Supplier2 dependency4, Supplier2 dependency5, Supplier2 dependency6, Supplier2 dependency7, Supplier2 dependency8, Supplier2 dependency9, Supplier2 dependency10, Supplier2 dependency11, int selector) {
        this.selector = selector;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
        this.dependency6 = dependency6;
        this.dependency7 = dependency7;
        this.dependency8 = dependency8;
        this.dependency9 = dependency9;
        this.dependency10 = dependency10;
        this.dependency11 = dependency11;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        Supplier2 dependency1 = this.dependency1;
        Supplier2 dependency11 = this.dependency11;
        Supplier2 dependency10 = this.dependency10;
        Supplier2 dependency9 = this.dependency9;
        Supplier2 dependency8 = this.dependency8;
        Supplier2 dependency7 = this.dependency7;
        Supplier2 dependency6 = this.dependency6;
        Supplier2 dependency5 = this.dependency5;
        Supplier2 dependency4 = this.dependency4;
        Supplier2 dependency3 = this.dependency3;
        Supplier2 dependency2 = this.dependency2;
        switch (selector) {
            case 0:
                // No supplier's get is called here, so the task receives the suppliers themselves
                // and resolving them is left to it.
                return new RitualAlarmSyncTask(dependency1, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8, dependency9, dependency10, dependency11);
            default:
                // Each slot is resolved once and cast in slot order, so slot one must supply a
                // RitualScheduleCallback and slot eleven a NowSource; a supplier of the wrong type
                // throws ClassCastException at its cast.
                return new ReminderManager((RitualScheduleCallback) dependency1.get(), (ScheduleRepository) dependency2.get(), (UserHabitRepository) dependency3.get(), (RitualRepository) dependency4.get(), (DayEndProperty) dependency5.get(), (RitualTimeCalculator) dependency6.get(), (ResultHolder) dependency7.get(), (NotificationScheduler) dependency8.get(), (DelayExpressionTranslator) dependency9.get(), (PayloadHolder) dependency10.get(), (NowSource) dependency11.get());
        }
    }
}
