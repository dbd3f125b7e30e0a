/*
 * Serves as one task continuation whose behaviour depends on its kind. Kind 0 consumes the circle
 * details result: it reports a missing circle to the view, or shows the config and then loads or
 * reuses the members header. Kind 1 returns the task that loads a challenge's posts from the
 * network, so later steps wait on it. Any other kind walks a skill track and unlocks every locked
 * skill that follows a completed one, saving both the skill and its level.
 */
package app.tortano;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.util.ImmutablePair;

import analytics.Analytics;
import app.dispatch5.CallbackDispatcher2;
import app.home.TodayPresenter;
import app.repository.RepositoryProvider;
import challenge.Challenge;
import circle.CircleConfig;
import feed2.FeedPresenter;
import mvp.BasePresenter;
import tasks.Continuation;
import tasks.Task;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Continuation shared by three presenters. Kind 0 expects a TortaNoPresenter and a circle id,
 * and kind 1 a FeedPresenter and a Challenge. Any other kind expects a TodayPresenter and a skill
 * track id.
 */
public final class TortaNoTask implements Continuation {
    /**
     * Kind 0 uses it to decide whether to log "Circle Opened", kind 1 passes it to
     * loadPostsFromNetwork, and other kinds use it to decide whether to also update the
     * presenter's stores.
     */
    public final boolean flag;
    public final Serializable argument;
    public final int kind;
    public final BasePresenter target;

    public TortaNoTask(BasePresenter basePresenter, Serializable serializable, boolean z, int i) {
        this.kind = i;
        this.target = basePresenter;
        this.argument = serializable;
        this.flag = z;
    }

    @Override // tasks.Continuation
    public final Object then(Task task2) {
        int i = this.kind;
        boolean z2 = this.flag;
        Serializable serializable = this.argument;
        BasePresenter basePresenter = this.target;
        switch (i) {
            case 0:
                TortaNoPresenter tortaNoPresenter = (TortaNoPresenter) basePresenter;
                String str = (String) serializable;
                tortaNoPresenter.getClass();
                // Kind 0 treats a faulted task and a null result the same way: it reports the
                // missing circle to the view and logs the id. It returns null either way.
                if (task2.isFaulted() || task2.getResult() == null) {
                    tortaNoPresenter.runOnView(new TortaNoViewAction(0));
                    Ln.e("TortaNoPresenter", "Trying to open Circle Feed for ID: %s, but there is no such Circle in the config", str);
                } else {
                    // The pair's first value is the circle config and its second a Boolean passed
                    // on to the view action.
                    ImmutablePair immutablePair = (ImmutablePair) task2.getResult();
                    CircleConfig circleConfig = (CircleConfig) immutablePair.first;
                    Boolean bool = (Boolean) immutablePair.second;
                    // True only for the first loadFeed of a TortaNoPresenter, so reloading a
                    // circle does not log another open.
                    if (z2) {
                        tortaNoPresenter.analytics.trackEventLogged("Circle Opened", new Analytics.EventProperties("Name", circleConfig.getName(), "Id", str));
                    }
                    tortaNoPresenter.runOnView(new ActionCallback(tortaNoPresenter, str, circleConfig, bool.booleanValue()));
                    // Both branches give a task that continues with TortaNoHandler kind 2 on the
                    // UI thread; only the remote fetch also runs TortaNoResultCallback kind 0 on
                    // success.
                    Task forResult = tortaNoPresenter.cachedCircle == null ? tortaNoPresenter.dependencies.remoteApi.getRepresentative(str, true).onSuccessTask(members -> (Task) new CallbackDispatcher2(23, tortaNoPresenter.dependencies, str).mapResults(members.getResult())).doOnSuccess(new TortaNoResultCallback(tortaNoPresenter, 0)) : Task.forResult(tortaNoPresenter.cachedCircle);
                    TortaNoHandler tortaNoHandler = new TortaNoHandler(tortaNoPresenter, str, 2);
                    forResult.continueWith(tortaNoHandler, Task.UI_THREAD_EXECUTOR, null);
                }
                return null;
            case 1:
                FeedPresenter feedPresenter = (FeedPresenter) basePresenter;
                Challenge challenge = (Challenge) serializable;
                feedPresenter.getClass();
                // The returned task becomes this continuation's result.
                return feedPresenter.loadPostsFromNetwork(challenge.getId(), z2);
            default:
                TodayPresenter todayPresenter = (TodayPresenter) basePresenter;
                String str2 = (String) serializable;
                RepositoryProvider repositoryProvider = todayPresenter.dataManager;
                ArrayList skillsByTrackId = repositoryProvider.getLogger().findAllByUid(str2);
                // Walks from the last skill to the first. Index 0 is never unlocked because it has
                // no predecessor. For example, states COMPLETED, LOCKED, LOCKED unlock only the
                // second skill, since the third's predecessor is still locked when the third is
                // checked.
                for (int size = skillsByTrackId.size() - 1; size >= 0; size--) {
                    Skill skill = (Skill) skillsByTrackId.get(size);
                    if (skill.getState() == LockState.LOCKED) {
                        int i2 = size - 1;
                        if (i2 >= 0 && ((Skill) skillsByTrackId.get(i2)).getState() == LockState.COMPLETED) {
                            skill.setState(LockState.UNLOCKED);
                            repositoryProvider.getLogger().save(skill);
                            // The matching skill level is also set to UNLOCKED and saved, so the
                            // skill and its level stay in the same state.
                            SkillLevel findOrCreateSkill = repositoryProvider.getReviewRepository().findByIdAndHabit(1, skill.getUid());
                            findOrCreateSkill.setState(LockState.UNLOCKED);
                            repositoryProvider.getReviewRepository().save(findOrCreateSkill);
                            // Only with the flag set are the dravoVio store and the last-unlocked
                            // setting updated; the repository saves above happen either way.
                            if (z2) {
                                todayPresenter.dravoVioStore.updateSkillState(findOrCreateSkill, false);
                                todayPresenter.settingsStore.saveLastUnlockedSkill(findOrCreateSkill);
                            }
                        }
                    }
                }
                // This branch returns null once the walk ends.
                return null;
        }
    }
}
