/*
 * Presenter that loads skill levels in the background, finishes on the UI thread and toggles
 * completion of currentSkillLevel. fetchLatest and fetchForSkill return their UI continuation
 * tasks so that callers can chain on them.
 */
package app.presenter.feature;

import analytics.AnalyticsTracker;
import app.async.TaskContinuation;
import app.callback.CallbackDispatcher;
import app.dailycheck.SkillManager;
import app.onboarding3.OnboardingTask;
import app.repository.SkillLevelRepository;
import app.ritual4.RitualCallTask;
import co.sylavik.shared.data.SkillLevel;
import tasks.Task;
import tasks.Continuation;

public final class SkillLevelRepositoryPresenter extends MotivatorPresenter {

    /**
     * Must be set before toggleCompleted, whose background job reads it without a null check.
     */
    public SkillLevel currentSkillLevel;
    public final SkillLevelRepository profile;
    public final SkillManager skillLevelRepository;
    public final AnalyticsTracker analytics;

    public SkillLevelRepositoryPresenter(SkillLevelRepository profile,
                                         SkillManager skillLevelRepository,
                                         AnalyticsTracker analytics) {
        this.profile = profile;
        this.skillLevelRepository = skillLevelRepository;
        this.analytics = analytics;
    }

    @Override
    public final Task<Void> fetchLatest() {
        return Task.callInBackground(new SkillLevelBackgroundCall(this, 1))
                .continueWith(new OnboardingTask(this, 15), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> fetchForSkill(final String skillLevelUid) {
        return Task.callInBackground(new RitualCallTask(16, this, skillLevelUid))
                .continueWith(new TaskContinuation(28, this, skillLevelUid), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void toggleCompleted() {
        // PresenterTask 0 completes the level only when it is not consumed and yields TRUE or
        // FALSE; onSuccess passes that Boolean to CallbackDispatcher 8 only if the background job
        // did not fail.
        Task.callInBackground(new PresenterTask(this, 0)).onSuccess((Continuation) completed -> { new CallbackDispatcher(this, 8).onResult(completed.getResult()); return null; });
    }

}
