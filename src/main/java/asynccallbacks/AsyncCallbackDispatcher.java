package asynccallbacks;

import app.challenge6.ChallengeIntroView;
import app.challenge6.ChallengeJoinMode;
import app.challenge6.SolneZoIntroPresenter;
import app.purchase.restore.PurchaseRestoreManager;
import callbacks.ResultListener;
import co.sylavik.shared.config.share.model.UtmParams;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;
import events.NotificationEvent;
import live.model.SolneZoModel;
import live.model.SolneZoSnapshot;
import mvp.BasePresenter;
import mvp.View2;
import tasks.ValueHolder;

import java.util.Optional;

/**
 * A step of a task chain or a view action; kind picks the branch, and first, second and third
 * are cast to the types that branch expects.
 */
public final class AsyncCallbackDispatcher implements ResultListener, BasePresenter.ViewAction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AsyncCallbackDispatcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 6: links the web subscription kept by the map step, under the given module name. */
    @Override
    public final Object onResult(Object value) {
        PurchaseRestoreManager manager = (PurchaseRestoreManager) first;
        ValueHolder holder = (ValueHolder) second;
        String moduleName = (String) third;
        WebSubscription web = (WebSubscription) holder.get();
        if (web == null) {
            return NotificationEvent.INSTANCE;
        }
        return manager.verifyPurchase(manager.toPurchase(web, moduleName), web.canManage(), true,
                manager.isWebSandbox(web), false, UtmParams.createFrom(web, true),
                UtmParams.createFrom(web, false), web.getReferrer());
    }

    /**
     * Kind 26: starts the challenge onboarding from the intro: for the live challenge the intro
     * shows (the snapshot), joining its feed; otherwise the intro's challenge, in the join mode.
     */
    @Override
    public final void run(View2 view) {
        SolneZoIntroPresenter presenter = (SolneZoIntroPresenter) first;
        Optional optional = (Optional) second;
        ChallengeJoinMode mode = (ChallengeJoinMode) third;
        if (optional.isPresent()) {
            SolneZoModel challenge = (SolneZoModel) ((SolneZoSnapshot) optional.get()).challenge;
            ((ChallengeIntroView) view).showCtaColor(challenge.dravoVioId, challenge.discussionFeedId.getId());
        } else {
            ((ChallengeIntroView) view).showGoalState(presenter.challengePictureUrl, mode);
        }
    }
}
