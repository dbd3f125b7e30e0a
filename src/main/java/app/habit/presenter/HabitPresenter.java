/*
 * Presenter for a habit screen in which each public operation starts a Task from a small callable
 * built with a fixed number, the presenter and the argument. Later steps get the result from that
 * callable. loadStreak passes its loaded value between steps through a ValueHolder. saveNote trims
 * the note before any work starts and then runs two UI steps in order. Two helpers fill a habit
 * placeholder in a template and read the note length limit from remote config.
 */
package app.habit.presenter;

import analytics.AnalyticsTracker;
import tasks.Task;
import tasks.ValueHolder;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.keyword.KeywordResolver;
import app.onboarding3.OnboardingTask;
import app.repository.ScheduledEventRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.ritual4.RitualCallTask;
import app.session.SessionTracker;
import app.settings3.ProfileLoadTask;
import app.settings3.SettingsSyncTask;
import app.congrat.SwitchCallback;
import app.share2.ShareTaskCallback;
import app.tasks2.DispatchCallback;
import app.tasks3.TaskCallable;
import app.today.TodayPresenterAction;
import app.tracking.UsageTracker;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;

import java.util.Optional;

/**
 * Chains each operation through Task and runs view-facing continuations on UI_THREAD_EXECUTOR.
 */
public final class HabitPresenter extends HabitPresenterBase {

    /**
     * Repository that HabitLoadTask reads from when loadStreak runs.
     */
    public final ScheduledEventRepository habitRepository;
    public final UserRepository reminderStore;
    public final UserHabitRepository noteStore;
    public final AnalyticsTracker clock;
    public final UsageTracker analytics;
    public final NowSource dataFormatter;
    public final KeywordResolver stringProvider;
    public final Feature feature;
    public final RemoteConfigStore configStore;
    public final SessionTracker sessionTracker;
    public Optional<Habit> pendingHabit = Optional.empty();

    public HabitPresenter(ScheduledEventRepository habitRepository, UserRepository reminderStore, UserHabitRepository noteStore, AnalyticsTracker clock,
                   UsageTracker analytics, NowSource dataFormatter, KeywordResolver stringProvider, Feature feature, RemoteConfigStore configStore, SessionTracker sessionTracker) {
        this.habitRepository = habitRepository;
        this.reminderStore = reminderStore;
        this.noteStore = noteStore;
        this.clock = clock;
        this.analytics = analytics;
        this.dataFormatter = dataFormatter;
        this.stringProvider = stringProvider;
        this.feature = feature;
        this.configStore = configStore;
        this.sessionTracker = sessionTracker;
    }

    @Override
    public void loadStreak(long time) {
        // Holder shared by the DispatchCallback and TodayPresenterAction steps, so a value set in
        // the middle step can be read in the final UI step.
        ValueHolder streakHabit = new ValueHolder<>();

        // The onSuccessTask step runs only when the load succeeds. The final continueWith step
        // runs on the UI thread whether the chain failed or not, so it can always update the view.
        Task.call(new HabitLoadTask(this, time))
                .onSuccessTask(new DispatchCallback(29, this, streakHabit))
                .continueWith(new TodayPresenterAction(5, this, streakHabit),
                        Task.UI_THREAD_EXECUTOR,
                        null);
    }

    @Override
    public void submitReminder(String name) {
        // handle splits the outcome of the call: success goes to SwitchCallback with the same
        // name, and failure goes to ShareTaskCallback.
        Task.call(new RitualCallTask(6, this, name))
                .handle(new SwitchCallback(27, this, name),
                        new ShareTaskCallback(this, 27));
    }

    @Override
    public void refresh(Note note) {
        // The call runs with the note, and its single follow-up is posted to the UI thread.
        Task.call(new TaskCallable(24, this, note)).continueWith(new SettingsSyncTask(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void saveNote(Note note) {
        // Precondition: the description must be non-null, or trim throws a NullPointerException
        // before any task starts.
        final String sanitizedDescription = note.getDescription().trim();
        // The trimmed text is written back into the note, so the saving step sees the trimmed
        // description.
        note.set(Note.descriptionField, sanitizedDescription);

        // The two UI continuations run strictly in order; OnboardingTask starts only after
        // ProfileLoadTask's step has finished.
        Task.call(new RitualCallTask(7, this, note))
                .continueWith(new ProfileLoadTask(this, 1),
                        Task.UI_THREAD_EXECUTOR,
                        null)
                .continueWith(new OnboardingTask(this, 4),
                        Task.UI_THREAD_EXECUTOR,
                        null);
    }

    public String renderHabitNote(Habit habit, String template) {
        // Binds the {{HABIT}} placeholder to the habit's name and resolves the template with that
        // binding.
        return stringProvider.withKeyword("{{HABIT}}", habit.getName()).resolve(template);
    }

    public int noteCharactersLimit() {
        // Returns the remote config value, or 4000 when that key has no integer value.
        return configStore.getIntegerOrDefault("config_note_characters_limit", 4000);
    }
}
