package app.challenge6;

import java.util.Optional;

import co.sylavik.shared.data.DravoVio;
import challenge.Challenge;
import mvp.BasePresenter;
import tasks.Task;

/**
 * Presenter contract for the challenge intro screen, bound to a ChallengeIntroView through
 * BasePresenter.
 */
public abstract class ChallengeIntroPresenter extends BasePresenter<ChallengeIntroView> {
    public abstract void handleChallengeState(ChallengeJoinMode challengeJoinMode, boolean enabled);

    public abstract void handleGoalState(ChallengeJoinMode challengeJoinMode);

    public abstract void inviteFriend(String id, Optional<String> extra);

    public abstract void joinChallenge(String id, Optional<String> options, boolean enabled);

    /**
     * Loading is asynchronous. The track arrives through the returned Task, so callers chain on
     * it instead of blocking.
     */
    public abstract Task<DravoVio> loadChallengeData();

    public abstract void onCloseClicked();

    public abstract void onDownloadFailed();

    public abstract void onRetry();

    public abstract void onShareClicked();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void showInviteResult(boolean success, Challenge inviteResult, Optional options);
}
