/*
 * Applies one of four one-off cleanups chosen by taskType. The single supplier is cast to a
 * storage factory for values 0 to 2 and to a ritual repository otherwise. Step 0 copies a done
 * flag into a scoped key. Step 1 moves the last daily check date and rewrites the behaviour
 * store's interaction keys into a beenDone_, beenExecutedCount_ and beenDoneTime_ scheme. Step 2
 * drops stale user, experiment and default-store entries, and the fallback step corrects a
 * misspelled alarm file name on every ritual.
 */
package app.migration;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import app.repository.RitualRepository;
import app.storage2.AsyncMapStorage;
import app.storage2.ScopedStorage;
import app.storage2.StorageFactory;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class InteractionsCleanupTask implements UpdateTask {

    /**
     * Values 0 to 2 pick the storage steps and every other value picks the ritual file name fix;
     * the supplier must match that choice.
     */
    public final int taskType;
    public final Supplier provider;

    public InteractionsCleanupTask(Supplier provider, int taskType) {
        this.taskType = taskType;
        this.provider = provider;
    }

    @Override
    public final void execute() {
        switch (taskType) {
            case 0:
                AsyncMapStorage behaviourStorage = ((StorageFactory) provider.get()).get("BehaviourManager");
                //migrate alarm saving mode
                if (behaviourStorage.getBoolean("beenDone_alarm_saving_mode", false)) {
                    // This runs only for a stored true, and the old key is kept, unlike the
                    // rewrites in case 1.
                    behaviourStorage.putBoolean(ScopedStorage.scopedKey("alarm_saving_mode", "done"), true);
                }
                return;
            case 1:
                //migrate statManager
                StorageFactory storageFactory = (StorageFactory) provider.get();
                AsyncMapStorage statsStorage = storageFactory.get("StatManager");
                // The date is read under the StatManager scope and written under the
                // DailyCheckManager scope, both in the StatManager store; a missing date writes
                // nothing.
                DateTime lastDailyCheck = statsStorage.getDateTime(ScopedStorage.scopedKey("StatManager", "lastDailyCheck"));
                if (lastDailyCheck != null) {
                    statsStorage.putDateTime(ScopedStorage.scopedKey("DailyCheckManager", "lastDailyCheck"),
                            lastDailyCheck);
                }

                // migrate behaviour manager
                try {
                    // A failure partway through leaves the keys already removed or rewritten as
                    // they are, since the exception is only logged.
                    behaviourStorage = storageFactory.get("BehaviourManager");
                    String eventTimeKeyPostFix = "_alarmHead";

                    // Each removal is guarded by containsKey, so running this step again on
                    // cleaned data changes nothing.
                    if (behaviourStorage.containsKey("alarm_head_card.done")) {
                        behaviourStorage.remove("alarm_head_card.done");
                    }

                    if (behaviourStorage.containsKey("habit_count_first_day.done")) {
                        behaviourStorage.remove("habit_count_first_day.done");
                    }

                    if (behaviourStorage.containsKey("beenDone" + eventTimeKeyPostFix)) {
                        behaviourStorage.remove("beenDone" + eventTimeKeyPostFix);
                    }

                    if (behaviourStorage.containsKey("beenDoneTime" + eventTimeKeyPostFix)) {
                        behaviourStorage.remove("beenDoneTime" + eventTimeKeyPostFix);
                    }

                    eventTimeKeyPostFix = "_habitHead";
                    if (behaviourStorage.containsKey("beenDone" + eventTimeKeyPostFix)) {
                        behaviourStorage.remove("beenDone" + eventTimeKeyPostFix);
                    }

                    if (behaviourStorage.containsKey("beenDoneTime" + eventTimeKeyPostFix)) {
                        behaviourStorage.remove("beenDoneTime" + eventTimeKeyPostFix);
                    }

                    if (behaviourStorage.containsKey("alarm_head_card.done")) {
                        behaviourStorage.remove("alarm_head_card.done");
                    }
                    if (behaviourStorage.containsKey("backup_card_journey.done")) {
                        behaviourStorage.remove("backup_card_journey.done");
                    }

                    // The two lists are parallel: the old key at position i maps to the new key at
                    // position i, found by indexOf, so they must keep the same length and order.
                    // Example: mmf is at position 1, so a true beenDone_mmf becomes
                    // beenDone_mmf_card set to true, with beenExecutedCount_mmf_card set to 1.
                    List<String> keysWithEventTime = Arrays.asList("swipe", "mmf");
                    List<String> convertedKeys = Arrays.asList("swipe_card", "mmf_card");
                    for (String keyEventTime : keysWithEventTime) {
                        String convertedKey = convertedKeys.get(keysWithEventTime.indexOf(keyEventTime));
                        if (behaviourStorage.containsKey("beenDone_" + keyEventTime)) {
                            if (behaviourStorage.getBoolean("beenDone_" + keyEventTime, false)) {
                                behaviourStorage.putBoolean("beenDone_" + convertedKey, true);
                                behaviourStorage.putInt("beenExecutedCount_" + convertedKey, 1);
                            }
                            // The old flag is removed whether it was true or false, so a false
                            // flag is dropped without being copied.
                            behaviourStorage.remove("beenDone_" + keyEventTime);
                        }
                        if (behaviourStorage.containsKey("beenDoneTime_" + keyEventTime)) {
                            // -1 is the default passed to getLong and is treated as no time: it is
                            // not copied, yet the old key is still removed.
                            long keyTime = behaviourStorage.getLong("beenDoneTime_" + keyEventTime, -1);
                            if (keyTime != -1) {
                                behaviourStorage.putLong("beenDoneTime_" + convertedKey, keyTime);
                            }
                            behaviourStorage.remove("beenDoneTime_" + keyEventTime);
                        }
                    }

                    // The same parallel-list rule applies, but these old keys end in .done and
                    // carry no time. Some entries map to the same name, such as
                    // sphere_card_letter, so for them only the key form changes.
                    keysWithEventTime = Arrays.asList("onboarding_gopremium", "alarm_saving_mode", "appinvite_card_default", "experiment_full_screen",
                            "mental_fitness_card", "self_discipline_card", "kiss_goodbye_notification", "rate_card_default", "sphere_card_letter",
                            "sphere_card_reminder", "upgrade_annual");
                    convertedKeys = Arrays.asList("onboarding_gopremium", "alarm_saving_mode_card", "appinvite_card", "experiment_full_screen_alarm",
                            "journey_card_mental_fitness", "journey_card_self_discipline", "D0.Onboarding.PN.KissGoodbye", "rate_card", "sphere_card_letter",
                            "sphere_card_reminder", "sphere_card_upgrade_annual");
                    for (String keyEventTime : keysWithEventTime) {
                        String convertedKey = convertedKeys.get(keysWithEventTime.indexOf(keyEventTime));
                        if (behaviourStorage.containsKey(keyEventTime + ".done")) {
                            if (behaviourStorage.getBoolean(keyEventTime + ".done", false)) {
                                behaviourStorage.putBoolean("beenDone_" + convertedKey, true);
                                behaviourStorage.putInt("beenExecutedCount_" + convertedKey, 1);
                            }
                            behaviourStorage.remove(keyEventTime + ".done");
                        }
                    }
                } catch (Exception e) {
                    Ln.e("VersionUpdate20", e, "Failed to migrate interactions");
                }
                return;
            case 2:
                storageFactory = (StorageFactory) provider.get();
                // migrate user
                AsyncMapStorage userStorage = storageFactory.get("user");
                if (userStorage.containsKey("loadedInteractions")) {
                    userStorage.remove("loadedInteractions");
                }
                if (userStorage.containsKey("appliedInteractions")) {
                    userStorage.remove("appliedInteractions");
                }

                // migrate tests name
                AsyncMapStorage experimentsStorage = storageFactory.get("experiments");
                // The date__ entry is removed only when the exp_ entry is present.
                if (experimentsStorage.containsKey("exp_RitualExercise")) {
                    experimentsStorage.remove("exp_RitualExercise");
                    experimentsStorage.remove("date__RitualExercise");
                }

                AsyncMapStorage defaultStorage = storageFactory.getDefaultStorage();
                if (defaultStorage.containsKey("endRitualExerciseEnd")) {
                    defaultStorage.remove("endRitualExerciseEnd");
                    return;
                }
                return;
            default:
                // fix misspelled ringtone name
                RitualRepository ritualRepository = (RitualRepository) provider.get();
                // The match on the old name is exact and case-sensitive, and each matching ritual
                // is saved on its own.
                for (Ritual ritual : ritualRepository.getAllRituals(false)) {
                    if (ritual.getAlarmFileName().equals("ringtone_evovle")) {
                        ritual.set(Ritual.alarmFileNameProperty, "ringtone_evolve");
                        ritualRepository.save(ritual);
                    }
                }
                return;
        }
    }
}
