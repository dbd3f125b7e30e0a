/*
 * One Callable that runs either of two background jobs, picked by the variant its constructor
 * sets. Variant 0 resolves a ritual by type and a habit by uid for the daily-coaching presenter
 * and publishes both on completion sources. It then returns whether the habit is in the ritual,
 * but only when the ritual has an active alarm. Variant 1 builds a new custom habit for the
 * reminder presenter and publishes a repository lookup on a completion source. The untyped fields
 * hold each variant's arguments and are cast back in call.
 */
package coaching;

import app.coaching.DailyCoachingPresenter;
import app.habit.create.ReminderSource;
import challenge.card.ChallengeCardState;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import app.datetime.DateTimes;
import app.habit.create.ReminderPresenter;
import app.habit.create.ReminderSource;
import mvp.BasePresenter;
import app.purchase.ValueMatcher;
import app.scene.AssetRegistry;
import tasks.TaskCompletionSource;
import text.StringUtils;

import java.util.Optional;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class CoachingCallable implements Callable {
    public final BasePresenter presenter;
    /**
     * 0 selects the daily-coaching job and 1 the reminder job; call treats any value other than 0
     * as the reminder job.
     */
    public final int variant;
    public final Object source;
    public final Object key;
    public final Object extra;
    public final TaskCompletionSource completion;

    /**
     * optional must hold a RitualType and optional2 a habit uid; call reads both with get, so an
     * empty Optional throws NoSuchElementException there.
     */
    public CoachingCallable(DailyCoachingPresenter dailyCoachingController, Optional optional, Optional optional2, TaskCompletionSource ritualCompletion, TaskCompletionSource habitCompletion) {
        this.variant = 0;
        this.presenter = dailyCoachingController;
        this.source = optional;
        this.key = optional2;
        this.completion = ritualCompletion;
        this.extra = habitCompletion;
    }

    /**
     * str is used to match an entry in the reminder source, and str2 becomes the habit name.
     */
    public CoachingCallable(ReminderPresenter reminderPresenter, ReminderSource list, String str, String str2, TaskCompletionSource habitCompletion) {
        this.variant = 1;
        this.presenter = reminderPresenter;
        this.source = list;
        this.key = str;
        this.extra = str2;
        this.completion = habitCompletion;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                DailyCoachingPresenter dailyCoachingController = (DailyCoachingPresenter) this.presenter;
                Optional optional = (Optional) this.source;
                Optional optional2 = (Optional) this.key;
                TaskCompletionSource ritualCompletion = this.completion;
                TaskCompletionSource habitCompletionSource = (TaskCompletionSource) this.extra;
                // A ritual lookup that returns null ends the task with a RuntimeException naming
                // the type, and no completion source is set.
                Ritual byType = dailyCoachingController.ritualService.getEventRepository().findByType((RitualType) optional.get());
                if (byType != null) {
                    Habit byUid = dailyCoachingController.ritualService.getUserRepository().findByUid((String) optional2.get());
                    if (byUid != null) {
                        // Both results are published only after both lookups succeed, so a failed
                        // lookup leaves both sources unset.
                        ritualCompletion.setResult(byType);
                        habitCompletionSource.setResult(byUid);
                        // Without an active alarm the task returns an empty Optional and does not
                        // ask the data store.
                        if (dailyCoachingController.ritualService.getPreferences().hasActiveAlarm(byType)) {
                            return Optional.of(dailyCoachingController.coachingDataStore.isHabitInRitual(byType.getId(), byUid.getUid()));
                        }
                        return Optional.empty();
                    }
                    throw new RuntimeException("Failed to fetch habit with id: " + ((String) optional2.get()));
                }
                throw new RuntimeException("Failed to fetch ritual for type: " + optional.get());
            default:
                ReminderPresenter reminderPresenter = (ReminderPresenter) this.presenter;
                ReminderSource list = (ReminderSource) this.source;
                String str = (String) this.key;
                String str2 = (String) this.extra;
                TaskCompletionSource habitCompletion = this.completion;
                // Converts configured minutes to milliseconds: the default 10 gives 600000. A
                // configured 0 gives 0, which sets countDownEnabled to false below.
                int intValue = reminderPresenter.analytics.getIntegerOrDefault("config_habit_duration", Integer.valueOf(10)).intValue() * 60000;
                DateTime now = DateTimes.now();
                // The first reminder entry accepted by the matcher supplies icon and color; with
                // no match those habit fields stay unset.
                Optional findFirst = list.getReminders().stream().filter(new ValueMatcher(str, 7)).findFirst();
                Habit habit = new Habit();
                habit.set(Habit.uid, AssetRegistry.randomUid());
                habit.setCreatedAt(now);
                habit.setUpdatedAt(now);
                habit.set(Habit.name, StringUtils.nullIfBlank(str2));
                habit.set(Habit.countDownEnabled, Boolean.valueOf(intValue != 0));
                habit.set(Habit.countDownValue, Integer.valueOf(intValue));
                habit.set(Habit.isCustom, Boolean.valueOf(true));
                if (findFirst.isPresent()) {
                    // The matched card's title fills both icon fields, and its subtitle fills the
                    // color.
                    habit.set(Habit.iosIcon, ((ChallengeCardState) findFirst.get()).title);
                    habit.set(Habit.icon, ((ChallengeCardState) findFirst.get()).title);
                    habit.set(Habit.color, ((ChallengeCardState) findFirst.get()).subtitle);
                }
                // This method does not store the habit; it only returns it, while the completion
                // source gets the repository result for str2 with a null second argument.
                habitCompletion.setResult(reminderPresenter.repository.existsByUidAndName(str2, null));
                return habit;
        }
    }
}
