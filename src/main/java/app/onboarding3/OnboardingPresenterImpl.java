/*
 * Presenter for the onboarding screen that sends each piece of work to a background task and
 * reports back to OnboardingView on the UI thread through numbered continuations. The userData,
 * journey and steps fields are state shared between those tasks: JourneyLoadTask fills userData
 * and steps, and deleteHabit reads all three.
 */
package app.onboarding3;

import app.dailycheck.RitualCreator;
import app.purchase.HabitLimitChecker;
import app.async.FetchContinuation;
import app.repository.HabitSaveCallable;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.support3.BackgroundTask;
import app.tasks2.SwitchTask;
import app.tasks2.TaskContinuation;

import analytics.AnalyticsTracker;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import content.DownloadCallable;

import java.util.List;

import tasks.Task;

public final class OnboardingPresenterImpl extends OnboardingPresenterBase {
    public final AnalyticsTracker config;
    public final RitualRepository journeyDao;
    public final UserRepository journeyRepository;
    public final RitualCreator analytics;
    public final UserHabitRepository stepRepository;
    public final HabitLimitChecker sessionStore;
    public Ritual userData;
    public Habit journey;
    public List<UserHabit> steps;

    public OnboardingPresenterImpl(RepositoryProvider repositoryProvider, RitualCreator analytics, AnalyticsTracker config, HabitLimitChecker habitLimitChecker) {
        // Each repository is taken once from the provider. journeyRepository holds
        // getUserRepository's result, journeyDao holds getEventRepository's result, and
        // stepRepository holds getProgressRepository's result.
        this.journeyRepository = repositoryProvider.getUserRepository();
        this.journeyDao = repositoryProvider.getEventRepository();
        this.stepRepository = repositoryProvider.getProgressRepository();
        this.analytics = analytics;
        this.config = config;
        this.sessionStore = habitLimitChecker;
    }

    @Override // app.onboarding3.OnboardingPresenterBase
    public void fetchJourney(final long localId, String onboardingHabitId) {
        this.journeyRepository.observeByUid(onboardingHabitId).onSuccessTask(new FetchContinuation(this, localId, 2));
    }

    @Override // app.onboarding3.OnboardingPresenterBase
    public void downloadContent() {
        // Runs in three stages: DownloadCallable kind 21 in the background, then SwitchTask kind
        // 28, then TaskContinuation kind 29 on the UI thread.
        Task.callInBackground(new DownloadCallable(this, 21)).onSuccessTask(new SwitchTask(this, 28)).continueWith(new TaskContinuation(this, 29), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override // app.onboarding3.OnboardingPresenterBase
    public void loadDownloadState() {
        // The UI-thread continuation is OnboardingTask kind 0, which hands the view a
        // MultiActionHandler for this presenter.
        Task.callInBackground(new BackgroundTask(this, 21)).continueWith(new OnboardingTask(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override // app.onboarding3.OnboardingPresenterBase
    public void applyJourneyUpdate(long localId, Habit updatedHabit) {
        UserRepository journeyRepository = this.journeyRepository;
        Task.callInBackground(new HabitSaveCallable(journeyRepository, updatedHabit)).onSuccessTask(new FetchContinuation(this, localId, 3));
    }

    @Override // app.onboarding3.OnboardingPresenterBase
    public void deleteHabit() {
        // The journey is read once here, before the background call, while userData and steps are
        // read from the fields when the lambda runs.
        final Habit habit = this.journey;
        Task.callInBackground(() -> analytics.removeRitualHabitById(userData, steps, habit.getUid()))
                .continueWith(task -> {
                    // A fault or cancellation leaves the view untouched; this includes a null
                    // journey failing at getUid. Only success calls onJourneyLoaded with false.
                    if (task.isFaulted() || task.isCancelled()) {
                        return null;
                    }
                    runOnView(view -> ((OnboardingView) view).onJourneyLoaded(habit, false));
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
