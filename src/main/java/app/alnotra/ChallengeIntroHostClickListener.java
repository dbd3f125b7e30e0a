package app.alnotra;

import android.view.View;

import app.challenge6.ChallengeJoinMode;

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

/**
 * Click listener for the guest and host choices; {@code index} selects the action.
 */
public final class ChallengeIntroHostClickListener implements View.OnClickListener {

    public final ChallengeIntroActivity activity;

    /**
     * actionType is stored as index and selects the action taken on click.
     */
    public ChallengeIntroHostClickListener(ChallengeIntroActivity activity, int actionType) {
        this.index = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the invite action (the presenter's onRetry tracks the friend invite); any
        // other index starts the HOST flow.
        switch (index) {
            case 0: {
                ChallengeIntroActivity activity = this.activity;
                activity.getPresenter().onRetry();
                break;
            }
            default: {
                ChallengeIntroActivity activity = this.activity;
                ChallengeJoinMode selectJoinMode = ChallengeJoinMode.HOST;
                activity.getPresenter().handleChallengeState(selectJoinMode, false);
            }
        }
    }

    public final int index;
}
