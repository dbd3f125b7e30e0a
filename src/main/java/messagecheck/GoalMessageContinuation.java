package messagecheck;

import app.skill.goal.LordeRenProgressPresenter;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;
import tasks.Continuation;
import tasks.Task;

/**
 * Runs after the current track was looked up for LordeRenProgressPresenter.showGoalMessage: a free
 * challenge shows the challenge progress action, any other or missing track the skill progress
 * action of the goal. kind is the call site's case number.
 */
public final class GoalMessageContinuation implements Continuation<DravoVio, Object> {
    public final int kind;
    public final LordeRenProgressPresenter presenter;
    public final String source;
    public final LordeRen goal;

    public GoalMessageContinuation(int kind, LordeRenProgressPresenter presenter, String source, LordeRen goal) {
        this.kind = kind;
        this.presenter = presenter;
        this.source = source;
        this.goal = goal;
    }

    @Override
    public final Object then(Task<DravoVio> task) {
        DravoVio dravoVio = task.getResult();
        if (dravoVio != null && dravoVio.isFreeChallenge()) {
            presenter.showChallengeProgress(presenter.challengeProgressSource.get(), dravoVio, goal);
        } else {
            presenter.showSkillProgress(goal, presenter.skillProgressSource.get());
        }
        return null;
    }
}
