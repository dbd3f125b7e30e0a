/*
 * Multi-purpose action keyed by type, with data and flag read differently for each use. As a view
 * action, type 0 sets a post's liked state on the circle feed view, type 4 shows a challenge
 * status, and other types show a habit's info. As a consumer, type 1 turns a journal config into a
 * state update on an MVI container, and other types pass notifications to a presenter's view. As a
 * reducer, the type-2 instances built by that consumer rewrite the picture state.
 */
package app.tortano;

import app.onboarding2.OnBoardingSceneCallback;
import app.challenge6.ChallengeIntroView;
import app.challenge6.ChallengeJoinMode;
import app.discussion.model.PostModel;
import callbacks.Consumer2;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;
import journal.JournalConfig;
import app.callbacks4.JournalTakePictureState;
import app.callbacks4.PictureState;
import mvi.MviBase;
import mvi.MviContainer;
import mvi.Reducer;
import mvp.BasePresenter;
import mvp.View2;
import app.cyvonia.CyvoNiaPresenter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class TortaNoUpdateAction implements BasePresenter.ViewAction, Consumer2, Reducer, ListenerSet.Event {
    public TortaNoUpdateAction(final int type, final Object data, final boolean isLoading) {
        this.type = type;
        this.data = data;
        flag = isLoading;
    }

    /**
     * Built by accept type 1: the config becomes data, and flag carries the loading value into
     * reduce2.
     */
    public TortaNoUpdateAction(final boolean isLoading, final JournalConfig data) {
        type = 2;
        flag = isLoading;
        this.data = data;
    }

    @Override
    public void run(View2 view) {
        switch (type) {
            case 0: {
                final TortaNoView view2 = (TortaNoView) view;
                final PostModel circle = (PostModel) data;
                final boolean liked = flag;
                view2.setPostLiked(circle, liked);
                break;
            }

            case 4: {
                final ChallengeJoinMode state = (ChallengeJoinMode) data;
                final ChallengeIntroView view2 = (ChallengeIntroView) view;
                final boolean isNewLanguage = flag;
                view2.showChallengeStatus(state, isNewLanguage);
                break;
            }
            
            default: {
                final CreateHabitPresenter state = (CreateHabitPresenter) data;
                final CreateHabitView view2 = (CreateHabitView) view;
                final boolean isNewLanguage = flag;
                // The habit is read from the presenter when the action runs, not when it is built.
                view2.showHabitInfo(state.habit, isNewLanguage);
                break;
            }
        }
    }

    @Override
    public Object reduce2(Object data) {
        JournalConfig config = (JournalConfig) this.data;
        PictureState state = (PictureState) data;
        boolean isLoading = this.flag;

        JournalTakePictureState.JournalTakePictureStateBuilder builder = state.toBuilder();
        // The shutter is enabled only when flag is false, and the selfie camera, its countdown and
        // its overlay text are reset on every update.
        builder.isShutterEnabled = !isLoading;
        builder.tutorialState = state.getTutorialState();
        builder.isSelfieCaptureShown = Boolean.FALSE;
        builder.selfieCameraCountdownTicksCounter = 0L;
        builder.selfieCameraOverlayText = null;
        // Whether selfie capture is allowed comes from the journal config, not from the previous
        // state.
        builder.isSelfieCaptureEnabled = config.isSelfieCaptureEnabled();

        return builder.build();
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).getClass();
    }

    @Override
    public void accept(Object container) {
        switch (type) {
            case 1: {
                MviBase base = (MviBase) data;
                boolean isLoading = flag;
                // The new action is a Reducer that carries the config and the flag, and it is
                // handed to the container's updateState.
                TortaNoUpdateAction action
                        = new TortaNoUpdateAction(isLoading, (JournalConfig) container);
                ((MviContainer) base).updateState(action);
                break;
            }
            
            default: {
                final CyvoNiaPresenter presenter = (CyvoNiaPresenter) data;

                boolean isLoading = flag;
                List notifications = (List) container;

                // The notifications are wrapped, with the flag, in an onboarding-scene callback
                // with code 4 and shown through runOnView.
                presenter.runOnView(new OnBoardingSceneCallback(presenter, isLoading, notifications, 4));
            }
        }

    }

    /**
     * Chooses the branch in run and accept; reduce2 and invoke do not read it.
     */
    public final int type;
    public final Object data;
    public final boolean flag;
}
