package app.background;

import app.random.JsonParams;
import app.wiring.ReminderScheduler;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.ritual.reminder.json.RitualReminderDisablersJson;
import lormeren.RitualReminderDisablerModel;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * Background work on a captured object, chosen by kind. Kind 11, run by the daily check on a
 * ReminderScheduler: for each configured ritual reminder disabler whose condition holds, the
 * disabler's notification is scheduled at the ritual's next alarm time.
 */
public final class RescheduleCallable implements Callable<Object> {
    public final Object target;
    public final int kind;

    public RescheduleCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        ReminderScheduler scheduler = (ReminderScheduler) this.target;
        Optional<RitualReminderDisablersJson> disablers = scheduler.holder.dataStore.get();
        // No config, or a config without entries, schedules nothing.
        if (!disablers.isPresent() || disablers.get().configs == null) {
            return null;
        }
        for (RitualReminderDisablersJson.Config config : disablers.get().configs) {
            Ritual ritual = scheduler.repository.findByType(config.ritualType);
            if (ritual == null) {
                continue;
            }
            boolean conditionHolds;
            // As for other remote config conditions, an evaluation error counts as false.
            try {
                conditionHolds = scheduler.ruleEngine.evaluate(config.condition, new JsonParams(Collections.emptyMap()));
            } catch (Exception e) {
                Ln.e("ReminderScheduler", e, "Failed to evaluate ritual reminder disabler [%s]", config.id);
                conditionHolds = false;
            }
            if (conditionHolds && config.shouldSendNotification) {
                scheduler.scheduleNextReminder(new RitualReminderDisablerModel(config.id, config.ritualType,
                        config.condition, config.shouldSendNotification, config.title, config.summary),
                        ritual, scheduler.dataSource.listAlarms(ritual));
            }
        }
        return null;
    }
}
