package feed.member;

import app.callbacks3.PostView;
import app.callbacks3.PresenterAction;
import app.callbacks4.JournalTakePictureState;
import app.callbacks4.PictureState;
import app.sydetor.SydeTorState;
import app.sydetor.SydeTorStateValue;
import callbacks.Consumer2;
import callbacks.ResultListener;
import co.sylavik.shared.Ln;
import java.util.ArrayList;
import java.util.Map;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;

/**
 * One instance serves several callback interfaces, and kind picks the branch in each. A kind is
 * only meaningful for the interface whose branches list it; any other kind is refused with an
 * IllegalStateException naming it.
 */
public final class FeedActionHandler implements BasePresenter.ViewAction, Consumer2, ResultListener, StateObserver, Reducer {
    public final int kind;

    public FeedActionHandler(int kind) {
        this.kind = kind;
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(View2 view) {
        switch (kind) {
            case 9:
                // The post composer found a new link: its preview shows as loading.
                ((PostView) view).showAction(PresenterAction.NoOpAction.INSTANCE);
                return;
            default:
                throw unknownKind("view action");
        }
    }

    @Override // mvi.Reducer
    public final Object reduce2(Object obj) {
        switch (kind) {
            case 14: {
                // A random challenge is being opened, so its dialog closes.
                SydeTorStateValue.Builder builder = ((SydeTorState) obj).toBuilder();
                builder.showRandomChallengeDialog = Boolean.FALSE;
                return builder.build();
            }
            case 20: {
                // The selfie countdown starts at 3; CountdownTask shows each following tick.
                JournalTakePictureState.JournalTakePictureStateBuilder builder = ((PictureState) obj).toBuilder();
                builder.selfieCameraOverlayText = Integer.toString(3);
                builder.selfieCameraCountdownTicksCounter = 3L;
                builder.isSelfieCaptureShown = Boolean.TRUE;
                return builder.build();
            }
            default:
                throw unknownKind("reducer");
        }
    }

    @Override // mvi.StateObserver
    public final void onChange(MviContainer mviContainer) {
        throw unknownKind("state observer");
    }

    @Override // callbacks.Consumer2
    public final void accept(Object obj) {
        switch (kind) {
            case 12:
                // All challenge lookups finished; each ChallengeLookup already put its own result
                // into the state, so the joined task leaves nothing to apply.
                return;
            case 24:
                Ln.w("CyvoNiaRepository", (Exception) obj, "Unable to refresh user activity");
                return;
            default:
                throw unknownKind("consumer");
        }
    }

    @Override // callbacks.ResultListener
    public final Object onResult(Object obj) {
        switch (kind) {
            case 29:
                // The entries keyed by id become a list of entries.
                return new ArrayList(((Map) obj).values());
            default:
                throw unknownKind("result step");
        }
    }

    private IllegalStateException unknownKind(String role) {
        return new IllegalStateException("FeedActionHandler kind " + kind + " is no " + role);
    }
}
