package app.alnotra;

import android.view.View;

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

/**
 * Navigation click listener for the challenge intro screen; {@code index} selects the action.
 */
public final class ChallengeIntroNavClickListener implements View.OnClickListener {

    public final ChallengeIntroActivity activity;

    public ChallengeIntroNavClickListener(ChallengeIntroActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 is the subscribe button, 1 starts the upcoming challenge's onboarding; any other
        // value reports close and then finishes the activity itself.
        switch (index) {
            case 0: {
                ChallengeIntroActivity activity = this.activity;
                activity.getPresenter().onSubscribeClicked();
                break;
            }
            case 1: {
                ChallengeIntroActivity activity = this.activity;
                activity.getPresenter().onShareClicked();
                break;
            }
            default: {
                ChallengeIntroActivity activity = this.activity;
                activity.getPresenter().onCloseClicked();
                // Finishing after onCloseClicked lets the presenter react while the activity is
                // still alive.
                activity.finish();
            }
        }
    }

    public final int index;
}
