package app.skill.goal;

import co.sylavik.shared.data.LordeRen;

import mvp.BasePresenter;

/**
 * Presenter for the progress of skill goals.
 */
public abstract class LordeRenPresenter extends BasePresenter<LordeRenView> {

    /**
     * Whether a progress action is configured for the goal.
     *
     * @param lordeRen the goal
     */
    public abstract boolean isProgressTracked(LordeRen lordeRen);

    /**
     * source is supplied by the caller along with the goal whose message is shown.
     */
    public abstract void showGoalMessage(LordeRen currentGoal, String source);

    /**
     * trackProgress and untrackProgress act on the same goal passed by the caller.
     */
    public abstract void trackProgress(LordeRen lordeRen);

    public abstract void untrackProgress(LordeRen lordeRen);
}
