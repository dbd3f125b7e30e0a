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
        // Index 0 reports the guest choice; any other index selects HOST mode.
        switch (index) {
            case 0: {
                ChallengeIntroActivity activity = this.activity;
                activity.getPresenter().onGuestClicked();
                break;
            }
            default: {
                ChallengeIntroActivity activity = this.activity;
                ChallengeJoinMode selectJoinMode = ChallengeJoinMode.HOST;
                activity.getPresenter().selectJoinMode(selectJoinMode, false);
            }
        }
    }

    public final int index;
}
