package coaching;

import app.ritual4.HabitsInteractor;

import co.sylavik.shared.data.Reminder;

import java.util.concurrent.Callable;

/**
 * Background steps chosen by kind. Kind 24 deletes a reminder of the ritual being edited: its
 * alarm is cancelled and its row removed, it leaves the cached reminders, and the loaded flag is
 * true again only while one of the remaining reminders is enabled.
 */
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 24: {
                HabitsInteractor interactor = (HabitsInteractor) target;
                Reminder reminder = (Reminder) argument;
                interactor.reminderStore.deleteReminder(reminder);
                interactor.cachedEntries.remove(reminder);
                interactor.loaded = false;
                for (Object cached : interactor.cachedEntries) {
                    if (((Reminder) cached).getEnabled().booleanValue()) {
                        interactor.loaded = true;
                        break;
                    }
                }
                // The rules store hears of the change once the reminder is gone.
                interactor.rulesStore.onRitualUpdated(interactor.pendingItem);
                return null;
            }
            default:
                throw new IllegalStateException("TaskCallable kind " + kind + " is not written");
        }
    }
}
