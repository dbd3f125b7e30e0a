/*
 * Drives the reminder screen for a habit. It loads and lists reminders, checks a habit's name,
 * saves the habit and schedules reminders, each through a Task chain that starts in the background
 * and ends on the UI thread. saveHabit saves through HabitTask kind 1 and passes both lists to a
 * ResultDispatcher only on success. Its final dialogs TaskDispatcher then runs on the UI thread
 * whether or not the earlier steps failed. isHabitValid and scheduleReminders follow the same
 * call-then-continue shape, and loadReminders starts from the user repository's lookup by uid.
 */
package app.habit.create;

import app.camera.TaskDispatcher;

import app.config4.RemoteConfigStore;
import app.tasks2.TaskContinuation;
import coaching.CoachingCallable;
import app.repository.RitualRepository;
import app.repository.SearchTask;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.ui.lottie2.ResultDispatcher;
import app.dailycheck.RitualCreator;
import app.purchase.SwitchTask;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.enums.RitualType;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

import challenge.card.ChallengeCardState;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

public final class ReminderPresenter extends ReminderPresenterBase {
    /**
     * The fixed order of the three ritual types. As an ImmutableList it cannot be changed at run
     * time.
     */
    public static final ImmutableList<RitualType> TIMES_OF_DAY = ImmutableList.of(RitualType.MORNING, RitualType.AFTERNOON, RitualType.EVENING);
    public final RemoteConfigStore analytics;
    public final UserHabitRepository habitRepository;
    public final UserRepository repository;
    public final RitualRepository reminderRepository;
    public final RitualCreator userRepository;

    public ReminderPresenter(UserRepository userRepository, RitualRepository ritualRepository, UserHabitRepository userHabitRepository, RitualCreator ritualCreator, RemoteConfigStore remoteConfigStore) {
        this.repository = userRepository;
        this.reminderRepository = ritualRepository;
        this.habitRepository = userHabitRepository;
        this.userRepository = ritualCreator;
        this.analytics = remoteConfigStore;
    }

    @Override
    public final void selectReminders(ReminderSource reminderProvider, String str) {
        dispatch(new TaskDispatcher(18, this, str, reminderProvider));
    }

    @Override
    public final Task saveHabit(Habit habit, ArrayList arrayList, ArrayList arrayList2) {
        return Task.call(new HabitTask(this, habit, 1)).onSuccessTask(new ResultDispatcher(7, this, arrayList, arrayList2)).continueWith(new app.ui.dialogs.TaskDispatcher(this, 28), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Boolean> isHabitValid(Habit habit) {
        return Task.call(new HabitTask(this, habit, 0)).continueWith(new TaskContinuation(this, 27), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> scheduleReminders(String str, String str2, ReminderSource reminderProvider) {
        // Created here and handed to both the background CoachingCallable and the UI-thread
        // SearchTask, so the two stages share it.
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        return Task.call(new CoachingCallable(this, reminderProvider, str2, str, completionSource)).continueWith(new SearchTask(this, str2, reminderProvider, completionSource, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Static counterpart of CreateHabitPresenter.mergeReminders without the billing step. It
     * copies one source's reminders into a new list and marks expanded each entry whose title
     * equals str; a null str leaves all entries as they are. The flag changes the objects the
     * source returned, in place.
     */
    public static ArrayList buildReminderList(ReminderSource reminderProvider, String str) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(reminderProvider.getReminders());
        if (str != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ChallengeCardState challengeCardState = (ChallengeCardState) it.next();
                if (challengeCardState.title.equals(str)) {
                    challengeCardState.expanded = true;
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Task loadReminders(ReminderSource reminderProvider, String str) {
        // The holder goes to the SwitchTask that runs after a successful lookup. If the lookup
        // fails, onSuccess skips that step, but the UI-thread TaskDispatcher still receives the
        // holder.
        ValueHolder completionSource = new ValueHolder<>();
        return this.repository.observeByUid(str).onSuccess(new SwitchTask(this, completionSource, str, 11)).continueWith(new onboarding3.TaskDispatcher(8, this, reminderProvider, completionSource), Task.UI_THREAD_EXECUTOR, null);
    }
}
