/*
 * Presenter whose lifecycle and selection events each start a background job and handle its result
 * on the UI thread executor through a continuation object. onStop reads the last unlocked goal uid
 * from user preferences and looks up its active goal. The static showResult turns a finished
 * task's SkillLevel into either the level itself or the empty state on a view.
 */
package app.presenter.feature;

import app.home.OnboardingTaskCallable;
import app.onboarding3.OnboardingTask;
import app.repository.RepositoryProvider;
import app.ritual4.RitualCallTask;
import app.storage2.UserStorage;
import app.today.TodayPresenterAction;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.SkillLevel;
import tasks.Task;

public final class SkillLevelPresenterImpl extends SkillLevelBasePresenter {

    public final RepositoryProvider profileRepository;
    public final UserStorage tracker;

    public SkillLevelPresenterImpl(RepositoryProvider profileRepository, UserStorage tracker) {
        this.profileRepository = profileRepository;
        this.tracker = tracker;
    }

    @Override
    public final void onStart() {
        Task.callInBackground(new SkillLevelBackgroundCall(this, 2))
                .continueWith(new OnboardingTask(this, 16), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onSkillLevelUpdated(SkillLevel skillLevel) {
        Task.callInBackground(new OnboardingTaskCallable(11, this, skillLevel))
                .continueWith(new TodayPresenterAction(13, this, skillLevel), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onSkillLevelSelected(String key) {
        Task.callInBackground(new RitualCallTask(17, this, key))
                .continueWith(new SkillLevelCallback(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onStop() {
        // PresenterTask 1 returns null when no goal uid is stored, and SkillLevelCallback 1 then
        // passes the task on to the view.
        Task.callInBackground(new PresenterTask(this, 1))
                .continueWith(new SkillLevelCallback(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    public static void showResult(SkillLevelView2 view, Task task) {
        SkillLevel skillLevel = (SkillLevel) task.getResult();
        // A level without its skill is treated like a missing one: it shows the empty state and is
        // logged as an error.
        if (skillLevel != null && skillLevel.getSkill() != null) {
            Ln.d("SkillLevelPresenter", "Showing SkillLevel=" + skillLevel);
            view.showSkillLevel(skillLevel);
        } else {
            Ln.e("SkillLevelPresenter", "No valid SkillLevel could be found. SkillLevel=" + skillLevel);
            view.showEmpty();
        }
    }
}
