/*
 * Routes calls from several unrelated callback interfaces through one small object whose int type,
 * fixed at construction, picks the behaviour. Five methods switch on type and send any value they
 * do not list to their default branch. The other four ignore type: check, f, onRemove, and
 * onResult, which passes straight to transform. The object holds no state besides type, so the
 * order of calls does not matter.
 */
package app.dispatch5;

import android.hardware.camera2.TotalCaptureResult;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.WebPlanJson;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.circles.config.data.model.CirclesListBackendJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleResponseJson;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;
import app.editorial.EditorialCardItem;
import app.tortano.TortaNoView;
import interstitial.InterstitialView;
import callbacks.Consumer2;
import callbacks.ResultListener;
import feed.member.MemberListView;
import app.feed.cards.CardListeners;
import mvp.BasePresenter;
import mvp.View2;
import app.purchase.restore.RestoreResult;
import app.circle.setup.TorsaBexWizardView;
import app.circle.setup.CoverDescriptionView;
import sync.SyncUseCase;
import tasks.Task;
import app.capture.ImageProxy;
import buffers.ImageRingBuffer;

/**
 * Shared implementation of several callback interfaces; {@link #type} selects the behaviour.
 */
public final class DispatchCallback implements
        androidx.arch.core.util.Function,
        Camera2CapturePipeline.ResultListener.Checker,
        androidx.camera.core.impl.r_2.a_2,
        ResultListener,
        Consumer2,
        CardListeners.OnCardItemClickListener,
        BasePresenter.ViewAction,
        ImageRingBuffer.OnRemoveCallback {

    /**
     * Read by every switch. The same type can mean different things in different methods: type 12
     * matters only to onCardClicked, and passed to run it falls to the default MemberListView
     * cast.
     */
    public final int type;

    public DispatchCallback(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // Only type 0 produces a non-null value, Boolean.TRUE, whatever the input. Types 3 and 4
        // cast the input to List and return null. Every other type casts to Void and returns null.
        switch (type) {
            case 0: {
                Void ignored = (Void) obj;
                return Boolean.TRUE;
            }
            case 3: {
                List list = (List) obj;
                return null;
            }
            case 4: {
                List list = (List) obj;
                return null;
            }
            default: {
                Void ignored = (Void) obj;
                return null;
            }
        }
    }

    @Override
    public boolean check(TotalCaptureResult result) {
        // type does not change the result; the check always runs with true.
        return Camera2CapturePipeline.is3AConverged(result,
                true);
    }

    /**
     * Returns the info's c field unchanged for every type.
     */
    @Override
    public boolean f(androidx.camera.core.impl.r_2.b_2 info) {
        return info.c;
    }

    @Override
    public void run(View2 view) {
        // Each case casts the view to the one view interface whose method it calls. A view that
        // does not match its type throws ClassCastException before any UI call runs.
        switch (type) {
            case 20:
                ((InterstitialView) view).close();
                return;
            case 21:
                ((TorsaBexWizardView) view).hideLoading();
                return;
            case 22:
                ((TorsaBexWizardView) view).showLoading();
                return;
            case 23:
                ((CoverDescriptionView) view).showCoverFallback();
                return;
            case 24:
                ((CoverDescriptionView) view).showDescriptionScreen();
                return;
            case 25:
                ((CoverDescriptionView) view).showError();
                return;
            case 26:
                ((CoverDescriptionView) view).showCoverScreen();
                return;
            case 27:
                ((TortaNoView) view).hideProgress();
                return;
            case 28:
                ((TortaNoView) view).showProgress();
                return;
            default:
                ((MemberListView) view).hideLoading();
        }
    }

    @Override
    public void onCardClicked(EditorialCardItem editorialCardItem) {
        // No branch does anything (12: the big card, otherwise the stacked card buttons).
        switch (type) {
            case 12:
                return;
            default:
        }
    }

    @Override
    public void accept(Object obj) {
        // Handles results for types 10, 11 and 14 by logging them. Every other type is treated as
        // a RestoreResult by the default branch.
        switch (type) {
            case 10:
                UpdateCircleResponseJson response = (UpdateCircleResponseJson) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "it");
                Ln.d("CirclesApiImpl", Intrinsics.stringPlus("Circle updated: ", response.circle.getId()));
                return;
            case 11:
                RestoreResult restoreResult = (RestoreResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restoreResult, "result");
                // FAILED is tested before the CompletedResult check, so a failed restore never
                // reaches the upgrade log. Any other RestoreResult returns without logging.
                if (restoreResult.equals(RestoreResult.FAILED)) {
                    RuntimeAssert.crashInDebug("Web user has been downgraded");
                    return;
                } else if ((restoreResult instanceof RestoreResult.CompletedResult)) {
                    Ln.d("LoginActivity", "Web user has been upgraded");
                    return;
                } else {
                    return;
                }
            case 14:
                Exception exc = (Exception) obj;
                // A 504 is dropped without logging.
                if (!(exc instanceof ApiException) || ((ApiException) exc).statusCode != 504) {
                    Ln.w("CyvoNiaApiImpl", exc, "Could not get cached Notifications");
                }
                return;
            default:
                // Unlike type 11, a FAILED result here is only logged at debug level with no
                // crashInDebug, and every other result is ignored.
                if (((RestoreResult) obj).equals(RestoreResult.FAILED)) {
                    Ln.d("OnBoardingActivity", "User has been downgraded");
                }
        }
    }

    /** Mapping calls by any ResultListener name reach transform (apply is the Function step). */
    @Override
    public Object onResult(Object obj) {
        // Both mapping entry points share the single type switch in transform, so their behaviour
        // cannot drift apart.
        return transform(obj);
    }

    @Override
    public Object transform(Object obj) {
        // Type 17 turns a count into a flag: 3 gives true, while 0 or -2 give false. Type 16 wraps
        // one plan in a one-element immutable list. The default branch runs syncNow and returns
        // whatever it yields.
        switch (type) {
            case 8:
                return ((GetTokenResult) obj).getToken();
            case 9:
                CirclesListBackendJson circlesListBackendJson = (CirclesListBackendJson) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(circlesListBackendJson, "result");
                return circlesListBackendJson.circles;
            case 16:
                return Collections.singletonList((WebPlanJson) obj);
            case 17:
                return ((Integer) obj).intValue() > 0;
            default:
                return ((SyncUseCase) obj).syncNow();
        }
    }

    /**
     * type is never read here, so every image the buffer removes is closed, whichever instance
     * receives it.
     */
    @Override
    public void onRemove(ImageProxy image) {
        // Type 2: an image the ring buffer drops is closed.
        image.close();
    }
}
