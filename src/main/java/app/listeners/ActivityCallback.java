package app.listeners;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback run for an activity once something it waits for is ready; kind picks the action.
 */
public final class ActivityCallback implements Function0<Unit> {
    public final Object activity;
    public final int kind;

    public ActivityCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 6: {
                // The onboarding launch sound has loaded: it starts at full volume, unless the
                // activity has released its handler meanwhile.
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) activity;
                if (onBoardingActivity.musicHandler != null) {
                    onBoardingActivity.musicHandler.start();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // The letter's audio has loaded: it plays at once, as its pause/resume button shows
                // from the start (onCreateView sets it to playing, so the first tap pauses).
                ContentAudioFragment fragment = (ContentAudioFragment) activity;
                if (fragment.audioPlayer != null) {
                    fragment.audioPlayer.fadeTo(200);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
