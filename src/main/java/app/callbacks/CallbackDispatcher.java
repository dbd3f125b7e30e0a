/*
 * Gathers the bodies of many unrelated single-method callbacks into one class, so one instance can
 * be passed wherever billing, task, presenter-view, listener-set, intent-picker or repository
 * callbacks are expected. The int kind, fixed at construction, picks the branch inside accept,
 * run, onResult and call, while the remaining methods ignore it. Each kind only fits the method
 * and argument type its branch casts to, so a mismatched argument fails with ClassCastException.
 */
package app.callbacks;

import appinfo.KnownPackages;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import billingstatus.BillingStatus;
import catalog.Catalog;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.circles.createcircle.model.CircleCoverUploadUrlResponseJson;
import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;
import co.sylavik.shared.util.InstanceConsumers;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.Iterator;

import app.circle.setup.CoverDescriptionView;
import app.circle.setup.TorsaBexWizardView;
import app.tortano.TortaNoView;
import details.DetailView;
import rx.functions.ThrowingFunction;
import co.sylavik.shared.ruleengine.Identifiable;
import com.google.android.exoplayer2.util.ListenerSet;
import app.support3.ValueExtractor;
import options.SelectableOption;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import mvp.BasePresenter;
import mvp.View2;
import sheets.SheetView;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Callback implementations for several call sites, selected by {@link #kind}. */
public final class CallbackDispatcher implements androidx.camera.core.impl.r_2.a_2, AcknowledgePurchaseResponseListener,
        OnSuccessListener, ThrowingFunction, app.repository.Callback,
        callbacks.Consumer2, InstanceConsumers.Consumer, IntentPickerSheetView.Filter, BasePresenter.ViewAction,
        ListenerSet.Event {
    
    /**
     * Never changes after construction; a value outside a method's listed cases falls to that
     * method's default branch.
     */
    public final int kind;
    public CallbackDispatcher(int kind) { 
        this.kind = kind; 
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (!BillingStatus.isSuccessful(result)) {
            Ln.e("PurchaseManager", "acknowledgePurchase failed: " + result.getDebugMessage());
        }
    }

    @Override
    public Object apply(Object o) {
        // Maps an Identifiable to the string form of its id; any other argument type throws
        // ClassCastException.
        return ((Identifiable) o).getId().toString();
    }

    @Override
    public void run(View2 view) {
        // Each kind from 19 to 28 except 26 names one view call; any other kind, 26 included,
        // reaches the default and closes a DetailView.
        switch (kind) {
            case 19:
                ((TorsaBexWizardView) view).showError();
                return;
            case 20:
                ((TorsaBexWizardView) view).showLoading();
                return;
            case 21:
                ((TorsaBexWizardView) view).hideLoading();
                return;
            case 22:
                ((CoverDescriptionView) view).showLoading();
                return;
            case 23:
                ((CoverDescriptionView) view).hideLoading();
                return;
            case 24:
                ((CoverDescriptionView) view).showSaveError();
                return;
            case 25:
                ((SheetView) view).refresh();
                return;
            case 27: {
                TortaNoView listView = (TortaNoView) view;
                listView.hideProgress();
                listView.refreshFeed();
                return;
            }
            case 28:
                ((DetailView) view).onOpened();
                return;
            default:
                ((DetailView) view).onClosed();
                return;
        }
    }

    @Override
    public boolean include(IntentPickerSheetView.ActivityInfo target) {
        // Walks the prefixes in iteration order and stops at the first one the package name starts
        // with, compared case-sensitively since ignoreCase is false. With prefix org.foo, package
        // org.foo.mail ends the loop with result false and is left out; when no prefixes are
        // listed, the first hasNext check returns true.
        Iterator iterator = KnownPackages.PREFIXES.iterator();
        boolean result;
        String prefix;
        String packageName;
        // True when the package name matches none of the known entries
        do {
            boolean done = !iterator.hasNext();
            result = true;
            if (done) {
                return result;
            }
            prefix = (String) iterator.next();
            packageName = target.componentName.getPackageName();
            // Set to false before the loop test, so a match exits with false, while running out of
            // prefixes exits through the return above with true.
            result = false;
        } while (!StringsKt.startsWith(packageName, prefix, false));
        return result;
    }

    /**
     * Builds one unselected option per catalog entry, using the entry's key and title, in the key
     * set's iteration order; kind is not used.
     */
    public ArrayList createOptions() {
        ArrayList list = new ArrayList<>();
        for (String key : Catalog.ENTRIES.keySet()) {
            list.add(new SelectableOption(key, Catalog.ENTRIES.get(key).title, false));
        }
        return list;
    }

    @Override
    public void accept(Object o) {
        // Kind 9 completes the habit; every other kind snoozes it.
        switch (kind) {
            case 9:
                ((LorviTroActivity) o).handleAction(ActionType.HABIT_COMPLETE);
                return;
            default:
                ((LorviTroActivity) o).handleAction(ActionType.HABIT_SNOOZE);
                return;
        }
    }

    @Override
    public boolean f(androidx.camera.core.impl.r_2.b_2 info) {
        return info.c;
    }

    @Override
    public void onResult(Object o) {
        try {
            // Kinds 6 and 7 turn the received exception into an ApiException, kind 13 ignores the
            // result, and the remaining kinds only log or report it.
            switch (kind) {
                case 6:
                    // The argument becomes the cause; the throw is caught below and rethrown as
                    // is.
                    throw new ApiException("Failed to delete Circle", (Exception) o);
                case 7:
                    throw new ApiException("Failed to update Circle", (Exception) o);
                case 13:
                    return;
                case 14:
                    Ln.d("WebProductsManager", "Web products cached");
                    return;
                case 15:
                    Ln.e("UserPropertiesMapProvider", (Exception) o, "Cannot get Firebase App Instance ID");
                    return;
                case 16:
                    Ln.i("TriggerSyncOfJoinedCirclesUseCase",
                            "Initial call of SyncJoinedCirclesUseCase succeeded, skipping the operation scheduling");
                    return;
                case 17:
                    Ln.e("UpdateTopicSubscriptionsForCirclesUseCase", (Exception) o,
                            "Unable to update topic registration for Circles");
                    return;
                case 18:
                    RuntimeAssert.crashInDebug((Exception) o, "Use Case PerformDailyPledgeUseCase should never fail");
                    return;
                default:
                    Ln.w("AggregatedFeedPresenter", (Exception) o,
                            "Cannot refresh posts from cache, after resuming the view");
                    return;
            }
        } catch (Throwable thrown) {
            // Lets the ApiException leave onResult unchanged even though onResult declares no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void invoke(Object o) {
        // Nothing to notify for these events
    }

    /**
     * Kinds 4 and 5 pull the url out of an upload response; any other kind treats the argument as
     * a List and concatenates the streams ValueExtractor(8) yields for its elements into a new
     * list.
     */
    public Object call(Object o) {
        switch (kind) {
            case 4:
                return ((CircleCoverUploadUrlResponseJson) o).url;
            case 5:
                return ((FileUploadResponseJson) o).url;
            default:
                return ((List) o).stream().flatMap(new ValueExtractor(8)).collect(Collectors.toList());
        }
    }

    @Override
    public void onSuccess(Object o) {
        Ln.v("FirebaseModule", "Success getting fcm-token");
    }

    /**
     * Only kind is kept; the event time and the int argument are dropped.
     */
    public CallbackDispatcher(AnalyticsListener.EventTime eventInfo, int i, int kind) {
        this.kind = kind;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates unchanged;
        // the RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...) as a statement that ends the branch.
        throw (T) thrown;
    }
}
