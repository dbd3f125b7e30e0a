/*
 * Presenter for the ritual habit screen. Each public operation builds a task chain that does
 * repository or limit work on a background thread, then hands the outcome to the attached
 * RitualView on the UI thread executor. The helper classes in this package
 * (RitualEligibilityCallable, RitualWarningTask, RitualLoadTask, RitualSaveTask) receive this
 * presenter and read or write its public fields. Each helper picks its behaviour from an integer
 * index passed at construction. The shared state is the current ritual, its RitualState and the
 * selectedHabits list, and loadRitualForTime fills the ritual that the eligibility and warning
 * steps read later.
 */
package alnevel;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import app.ui.dialogs.TaskCallable;
import app.analytics3.DispatchCallable;
import app.async.ContinuationDispatcher;
import app.callbacks.CircleComparator;
import app.config4.RitualState;
import app.contentstate.ContentWithFlags;
import app.dailycheck.RitualCreator;
import app.purchase.HabitLimitChecker;
import app.repository.RepositoryTaskContinuation;
import app.repository.RitualRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.storage2.UserStorage;
import app.tasks2.DispatchCallback;
import analytics.AnalyticsTracker;
import handlers.LoadCallback;
import onboarding3.TaskDispatcher;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class AlneVel extends AlneVelBase {

    public final AnalyticsTracker analytics;
    public final RitualRepository ritualRepository;
    public final HabitLimitChecker ritualSpheres;
    public final UserRepository skillRepository;
    public final UserStorage ritualSettings;
    public final Feature feature;
    public final RitualCreator trackRepository;
    public final UserHabitRepository habitRepository;

    /**
     * Assigned by RitualSaveTask when loadRitualForTime succeeds. The warning check in
     * loadHabitsForRitual calls getId on it, so a ritual must have loaded before that check runs.
     */
    public Ritual ritual;
    /**
     * The list instance never changes because the field is final; RitualSaveTask replaces its
     * contents in place after clearRitual.
     */
    public final ArrayList<ContentWithFlags> selectedHabits;
    public int position;
    public List<UserHabit> habits;
    /**
     * Set to RITUAL_UNDEFINED by clearRitual, and to RITUAL_DEFINED by loadRitualForTime and again
     * when the loaded ritual arrives.
     */
    public RitualState ritualState;

    public final CircleComparator habitCache = new CircleComparator(10);

    public AlneVel(RitualRepository ritualRepository, UserHabitRepository habitRepository, UserRepository skillRepository, RitualCreator trackRepository, HabitLimitChecker ritualSpheres, Feature feature, AnalyticsTracker analytics, UserStorage ritualSettings) {
        this.ritualRepository = ritualRepository;
        this.habitRepository = habitRepository;
        this.skillRepository = skillRepository;
        this.trackRepository = trackRepository;
        this.ritualSpheres = ritualSpheres;
        this.feature = feature;
        this.analytics = analytics;
        this.ritualSettings = ritualSettings;
        selectedHabits = new ArrayList<>();
    }

    /**
     * Linear scan that returns true at the first UserHabit whose habit uid equals the given
     * habit's uid. Matching is by uid value, not by object identity, and an empty list gives
     * false.
     */
    public static boolean containsHabit(Habit ritual, List<UserHabit> habits) {
        for (UserHabit h : habits) {
            if (h.getHabit().getUid().equals(ritual.getUid())) {
                return true;
            }
        }
        return false;
    }

    public final LoadCallback loadCallback = new LoadCallback(this, 3);


    @Override
    public Task<UserHabit> loadHabits(String title, boolean isCheckingProhibit) {
        // The repository lookup result feeds RepositoryTaskContinuation, which receives the flag
        // unchanged.
        return skillRepository.observeByUid(title)
                .onSuccessTask(new RepositoryTaskContinuation(4, this, isCheckingProhibit));
    }

    @Override
    public Task<Void> saveRitual(Habit ritual) {
        // The background step and the UI step both receive the same habit.
        return Task.callInBackground(new TaskCallable(23, this, ritual))
                .continueWith(new DispatchCallback(20, this, ritual), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void showRitualMessage(String id) {
        // Index 1 selects the sphere-feature check that also counts custom habits; its Boolean
        // result reaches RitualLoadTask index 1 on the UI thread.
        Task eligibleTask = Task.callInBackground(new RitualEligibilityCallable(this, 1));
        eligibleTask.continueWith(new RitualLoadTask(this, id, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void setIgnoreWarning(Boolean ignoreWarning) {
        // Unboxing here means a null argument throws NullPointerException before anything is
        // stored.
        boolean ignore = ignoreWarning;
        // RitualWarningTask reads a preference under this same key and skips the too-many-habits
        // warning when it is true.
        ritualSettings.preferences.putBoolean("ignoreTooManyHabitsPerRitualWarning", ignore);
    }

    @Override
    public Task<Void> addHabit(String skillId, String habitName, String longHabitName) {
        // Only the search gets the cleaned id; the later continuations get skillId as it was
        // passed in.
        String newSkillId = StringUtils.clean(skillId);
        UserRepository skillRepository = this.skillRepository;
        Task addTask = skillRepository.sync.search(skillRepository, newSkillId, habitName, longHabitName);
        Task updatedTask = addTask.onSuccess(new ContinuationDispatcher(20, this, skillId));
        // Index 0 routes the outcome to the view together with the uncleaned skillId.
        Task loadHabitsTask = updatedTask.continueWith(new RitualLoadTask(this, skillId, 0), Task.UI_THREAD_EXECUTOR, null);
        return loadHabitsTask;
    }

    @Override
    public void attachView(RitualView view) {
        // The base attach runs first so the view is in place before the event is tracked; the
        // event is sent on every attach.
        super.attachView(view);
        analytics.trackNamedEvent("Add Habits Displayed");
    }

    @Override
    public Task<Void> clearRitual() {
        // The state changes synchronously, before the background work starts, and the ritual field
        // itself is left unchanged here.
        ritualState = RitualState.RITUAL_UNDEFINED;
        // RitualSaveTask index 1 takes the background result as the new habit list, copies it into
        // selectedHabits and shows it.
        return Task.callInBackground(new DispatchCallable(this, 17))
                .continueWith(new RitualSaveTask(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public Task<Void> loadRitualForTime(long timestampId) {
        // Marked defined before the lookup finishes. RitualSaveTask index 0 sets it again and
        // stores the ritual, and the returned task follows the nested chain that continuation
        // returns.
        ritualState = RitualState.RITUAL_DEFINED;
        return ritualRepository.observeById(timestampId).onSuccessTask(new RitualSaveTask(this, 0));
    }

    @Override
    public Task<UserHabit> loadHabitsForRitual(Habit ritual, boolean showWarning) {

        // Receives true when the view has to warn about too many habits per ritual
        TaskCompletionSource<Boolean> warningSubject = new TaskCompletionSource<>();

        // Index 0 asks only the limit checker whether the current ritual can take another habit.
        Task eligibleTask = Task.callInBackground(new RitualEligibilityCallable(this, 0));

        // Runs on the background executor because the warning check asserts it is off the main
        // thread. It may complete warningSubject with true instead of adding the habit.
        Task warningTask = eligibleTask.onSuccessTask(new RitualWarningTask(this, showWarning, warningSubject, ritual), Task.BACKGROUND_EXECUTOR);

        // The UI step receives the subject as well as the outcome of the warning step.
        Task<UserHabit> dispatchTask =
                warningTask.continueWith(new TaskDispatcher(6, this, warningSubject, ritual), Task.UI_THREAD_EXECUTOR, null);

        return dispatchTask;
    }
}
