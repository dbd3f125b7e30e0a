/*
 * Runs as a Callable and branches on the type given at construction. The reminder branch walks the
 * owner's cached reminder list, flips each reminder whose state differs from the requested one,
 * and reschedules modified reminders against the pending ritual. It then records the new state,
 * notifies the rules store and tracks enabling. The menu branch returns the list of actions the
 * ritual menu should offer, based on policy availability for the ritual, the enabled flag, a
 * feature flag and the ritual's deletion status.
 */
package app.ritual4;

import app.dispatch5.FeedTypeUtils;
import app.featureprovider.FeatureBundle;
import mvp.BasePresenter;
import app.ritual5.DrariDorPresenter;
import app.ritualmenu.RitualMenuAction;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Two unrelated jobs picked by type. Type 0 turns every cached reminder of a HabitsInteractor
 * owner on or off. Any other value builds menu actions for a DrariDorPresenter owner. The cast
 * fails if the owner does not match the type.
 */
public final class LormeRenTask implements Callable {

    /**
     * Cast in call to HabitsInteractor or DrariDorPresenter according to type, so the caller must
     * pair them correctly.
     */
    public final BasePresenter owner;

    /**
     * For type 0 the target reminder state; for other types it picks between the short and the
     * full menu.
     */
    public final boolean enabled;

    public final int type;

    public LormeRenTask(BasePresenter owner, boolean enabled, int type) {
        this.type = type;
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final Object call() {
        List list;
        int type = this.type;
        boolean enabled = this.enabled;
        int i = 0;
        BasePresenter basePresenter = this.owner;
        switch (type) {
            case 0:
                HabitsInteractor habitsInteractor = (HabitsInteractor) basePresenter;
                ArrayList entries = habitsInteractor.cachedEntries;
                // A null or empty cache changes nothing: no store call, flag update or tracking
                // happens, and null is returned.
                if (entries != null && !entries.isEmpty()) {
                    while (i < habitsInteractor.cachedEntries.size()) {
                        Reminder reminder = (Reminder) habitsInteractor.cachedEntries.get(i);
                        // Only reminders whose state differs are flipped; turning one off also
                        // clears the disabled-by-config property.
                        if (reminder.getEnabled().booleanValue() != enabled) {
                            reminder.setEnabled(enabled);
                            if (!enabled) {
                                reminder.set(Reminder.isDisabledByConfigProperty, Boolean.FALSE);
                            }
                        }
                        // Checked for every reminder, not just flipped ones, so any reminder
                        // reported as modified is rescheduled, including ones left unchanged here.
                        if (reminder.isModified()) {
                            habitsInteractor.reminderStore.rescheduleReminder(reminder, habitsInteractor.pendingItem);
                        }
                        i++;
                    }
                    // Set after the loop, so the owner's flag matches the requested state once all
                    // reminders are updated.
                    habitsInteractor.loaded = enabled;
                    habitsInteractor.rulesStore.onRitualUpdated(habitsInteractor.pendingItem);
                    // Only enabling is tracked; disabling sends no tracking event.
                    if (enabled) {
                        habitsInteractor.tracker.trackRitualAlarmEnabled();
                    }
                }
                return null;
            default:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) basePresenter;
                Ritual ritual = drariDorPresenter.ritual;
                FeatureBundle featureBundle = drariDorPresenter.ritualPolicy;
                // When the policy reports the ritual as available, the menu holds at most
                // reorder-habits: one entry when enabled, none otherwise.
                if (featureBundle.settings.isAvailable(ritual)) {
                    RitualMenuAction reorderHabits = RitualMenuAction.REORDER_HABITS;
                    if (enabled) {
                        list = Collections.singletonList(reorderHabits);
                    } else {
                        list = Collections.emptyList();
                    }
                } else {
                    // Capacity 3 fits edit, reorder and delete, the most this branch can add.
                    ArrayList arrayList = new ArrayList(3);
                    RitualMenuAction editRitual = RitualMenuAction.EDIT_RITUAL;
                    // When disabled, only edit is offered.
                    if (!enabled) {
                        list = Collections.singletonList(editRitual);
                    } else {
                        arrayList.add(editRitual);
                        if (featureBundle.feature.evaluateFlag("add_habits")) {
                            arrayList.add(RitualMenuAction.REORDER_HABITS);
                        }
                        // The deletion status is mapped to an ordinal: 0 and 2 leave i at 0 and
                        // add no delete entry, 1 sets i to 1 and adds delete, and any other value
                        // throws. Example: ordinal 1 with add_habits on gives edit, reorder,
                        // delete.
                        int ordinal = FeedTypeUtils.ordinal(featureBundle.options.resolveDeletionStatus(ritual));
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new IllegalArgumentException("unhandled type of "
                                            .concat(int.class.getSimpleName()));
                                }
                            } else {
                                i = 1;
                            }
                        }
                        // i serves here as a flag; it is still 0 from its initialization because
                        // the reminder loop runs only for type 0.
                        if (i != 0) {
                            arrayList.add(RitualMenuAction.DELETE_RITUAL);
                        }
                        list = arrayList;
                    }
                }
                return list;
        }
    }
}
