package app.alnotra;

import android.view.View;

import app.challenge6.ChallengeJoinMode;

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

/**
 * Click listener for the challenge intro screen; {@code index} selects the action.
 */
public final class ChallengeIntroClickListener implements View.OnClickListener {

    public final ChallengeIntroActivity activity;

    public ChallengeIntroClickListener(ChallengeIntroActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 reports the "why" click, 1 starts the JOIN flow, and any other value calls
        // loadChallenge.
        switch (index) {
            case 0: {
                ChallengeIntroActivity activity = this.activity;
                activity.getPresenter().onWhyAmIDoingThisClicked();
                break;
            }
            case 1: {
                ChallengeIntroActivity activity = this.activity;
                ChallengeJoinMode selectedJoinMode = ChallengeJoinMode.JOIN;
                // Same call as the HOST choice in ChallengeIntroHostClickListener, differing only
                // in the mode.
                activity.getPresenter().handleChallengeState(selectedJoinMode, false);
                break;
            }
            default: {
                ChallengeIntroActivity activity = this.activity;
                activity.loadChallenge();
            }
        }
    }

    public final int index;
}
