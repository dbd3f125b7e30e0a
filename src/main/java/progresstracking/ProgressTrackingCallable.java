package progresstracking;

import java.util.concurrent.Callable;

import app.skill.goal.LordeRenProgressPresenter;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;

/**
 * The background body of LordeRenProgressPresenter.trackProgress: while challenges are enabled,
 * reads the current track and shows the progress action of the goal, the challenge's for a free
 * challenge, else the skill's. kind is the call site's case number.
 */
public final class ProgressTrackingCallable implements Callable<Object> {
    public final int kind;
    public final LordeRenProgressPresenter presenter;
    public final LordeRen goal;

    public ProgressTrackingCallable(int kind, LordeRenProgressPresenter presenter, LordeRen goal) {
        this.kind = kind;
        this.presenter = presenter;
        this.goal = goal;
    }

    @Override
    public final Object call() {
        if (!presenter.challengeStatus.getValue()) {
            return null;
        }
        DravoVio dravoVio = presenter.dataManager.getBookmarkRepository().findByUid(presenter.dravoVioIdProvider.getValue());
        if (dravoVio != null && dravoVio.isFreeChallenge()) {
            presenter.showChallengeProgress(presenter.challengeProgressSource.get(), dravoVio, goal);
        } else {
            presenter.showSkillProgress(goal, presenter.skillProgressSource.get());
        }
        return null;
    }
}
