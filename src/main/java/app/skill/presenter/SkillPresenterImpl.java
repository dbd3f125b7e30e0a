/*
 * Loads a skill for SkillView. It first runs ActionDispatcher 14 through withView, then creates
 * two ValueHolders, one for the track and one for its goal. Both go to ContentTaskCallable, which
 * runs in the background, and then to TaskDispatcher 15, which runs on the UI thread. The
 * repositories and other collaborators passed to the constructor are only stored here.
 */
package app.skill.presenter;

import app.inappmessage.ContentTaskCallable;

import app.cyvonia.ActionDispatcher;

import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;

import app.dailycheck.SkillManager;

import app.storage2.UserStorage;

import tasks.Task;
import tasks.ValueHolder;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;

import app.tasks2.TaskDispatcher;

public final class SkillPresenterImpl extends SkillPresenter {

    public final ChallengeRepository skillRepository;
    public final SkillLinkRepository goalRepository;
    public final SkillLevelRepository trackRepository;
    public final SkillManager userActions;
    public final UserStorage scheduler;

    public SkillPresenterImpl(
            ChallengeRepository skillRepository,
            SkillLinkRepository goalRepository,
            SkillLevelRepository trackRepository,
            SkillManager userActions,
            UserStorage scheduler) {
        this.skillRepository = skillRepository;
        this.goalRepository = goalRepository;
        this.trackRepository = trackRepository;
        this.userActions = userActions;
        this.scheduler = scheduler;
    }

    @Override
    public final void loadSkill(String skillId) {
        withView(new ActionDispatcher(this, 14));
        // Holders, as TaskDispatcher 15 reads them: the track and its goal.
        ValueHolder<DravoVio> trackSource = new ValueHolder<>();
        ValueHolder<LordeRen> goalSource = new ValueHolder<>();
        // taskCompletionSource is just a second reference to goalSource, so TaskDispatcher
        // receives the track holder and the goal holder.
        final ValueHolder taskCompletionSource;
        taskCompletionSource = goalSource;
        // The same holder objects are shared by the background callable and the UI continuation.
        // TaskDispatcher 15 runs only if the background call succeeds.
        Task.callInBackground(new ContentTaskCallable(this, skillId, goalSource, trackSource, 3))
                .onSuccess(new TaskDispatcher(15, this, trackSource, taskCompletionSource), Task.UI_THREAD_EXECUTOR, null);
    }
}
