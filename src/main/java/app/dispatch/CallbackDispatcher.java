/*
 * Bundles unrelated single-method callbacks into one class: kind, fixed by the constructor, picks
 * the branch in run, handleError and apply, and is passed on as a plain int by invoke(Object) and
 * accept, while the other methods ignore it. Every method taking an Object or View2 casts it to
 * the type its branch needs, so each kind must be paired with a matching argument or a
 * ClassCastException follows. Apart from kind, the class keeps no state; onSuccess writes the
 * static firebaseAppInstanceId.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.hardware.camera2.TotalCaptureResult;

import analytics.Analytics;
import app.animation2.TimeZones;
import app.arch.TaskListener;
import app.circle.setup.TorsaBexWizardView;
import app.circle.setup.CoverDescriptionView;
import app.tortano.AggregatedFeedView;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import app.habit.create.ReminderSource;
import mvp.BasePresenter;
import mvp.View2;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Consumer;
import rx.functions.ThrowingFunction;
import app.settings2.DebugSettingsFragment;
import app.support3.AndroidDeviceInfoProvider;
import app.support3.PredicateDispatcher;
import callbacks.ResultListener;
import app.tasks3.CopyUriPresenter;
import app.tasks3.UriPickView;
import logging.LazyUtils;
import app.dorvoza.DorvoZaView;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import challenge.card.ChallengeCardState;
import co.sylavik.app.ui.screen.createhabit.CreateHabitFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.source.remote.ApiException;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Implements many single-method callbacks; {@code kind} selects the behaviour where a method has several.
 */
public final class CallbackDispatcher implements ListenerSet.Event, Consumer, DoubleFunction,
        TaskListener, OnSuccessListener, ResultListener,
        ThrowingFunction, BasePresenter.ViewAction, ReminderSource,
        InitializationListener {
    // Selects which behaviour this instance performs.
    public final int kind;

    /**
     * Because kind is final, each behaviour needs its own instance; for example, new
     * CallbackDispatcher(23) makes run hide a TorsaBexWizardView's loading state.
     */
    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Ignores kind and collects into a new list, in their original order, the elements that the
     * PredicateDispatcher(11) predicate accepts; an empty list gives an empty result.
     */
    @Override
    public Object transform(Object param0Object) {
        return (List) ((List) param0Object).stream().filter(new PredicateDispatcher(11))
                                           .collect(Collectors.toList());
    }

    /**
     * Kinds 9 and 22 to 28 each call one method on a view of a specific type; every other kind, 0
     * included, falls to AggregatedFeedView.showLoading.
     */
    @Override
    public void run(View2 param0View2) {
        switch (this.kind) {
            case 9:
                UriPickView sourceRef = (UriPickView) param0View2;
                Bitmap.CompressFormat compressFormat = CopyUriPresenter.Companion.getOutputFormat();
                sourceRef.showCopyError();
                break;
            // Kinds 22 to 24 act on a TorsaBexWizardView and 25 to 27 on a CoverDescriptionView,
            // in the same order: show loading, hide loading, show error.
            case 22:
                ((TorsaBexWizardView) param0View2).showLoading();
                break;
            case 23:
                ((TorsaBexWizardView) param0View2).hideLoading();
                break;
            case 24:
                ((TorsaBexWizardView) param0View2).showError();
                break;
            case 25:
                ((CoverDescriptionView) param0View2).showLoading();
                break;
            case 26:
                ((CoverDescriptionView) param0View2).hideLoading();
                break;
            case 27:
                ((CoverDescriptionView) param0View2).showError();
                break;
            case 28:
                ((DorvoZaView) param0View2).dismiss();
                break;
            default:
                ((AggregatedFeedView) param0View2).showLoading();
                break;
        }
    }

    /**
     * Ignores kind and applies a curve symmetric about zero: magnitudes below 0.04045 are scaled
     * linearly, larger ones are scaled, shifted and raised to 2.4, and copySign restores the
     * input's sign.
     */
    @Override
    public double invoke(double param0Double) {
        float[] coefficients = ColorSpaces.INSTANCE.getSrgbPrimaries$ui_graphics();
        double absolute = Math.abs(param0Double);
        // For example, 0.5 gives (0.5 × 0.94787 + 0.05213)^2.4 ≈ 0.526^2.4 ≈ 0.214, and -0.02
        // gives -(0.02 × 0.07740) ≈ -0.00155; at 0.04045 both branches give about 0.00313.
        return Math.copySign((absolute >= 0.04045D) ?
                Math.pow(absolute * 0.9478672985781991D + 0.05213270142180095D,
                        2.4D) : absolute * 0.07739938080495357D, param0Double);
    }

    /**
     * Passes kind itself to onRepeatModeChanged as the repeat mode.
     */
    @Override
    public void invoke(Object param0Object) {
        ((Player.Listener) param0Object).onRepeatModeChanged(this.kind);
    }

    /**
     * Ignores kind; the argument must be a LorviTroActivity.
     */
    public void consume(Object param0Object) {
        ((LorviTroActivity) param0Object).playHabitFeedback(ActionType.HABIT_COMPLETE);
    }

    /**
     * Kind 5, kind 18 and every unlisted kind log and return, and kind 6 may log a warning; kinds
     * 10, 11 and 12 wrap the exception in an ApiException with a step-specific message and throw
     * it, so for them this method never returns normally.
     */
    @Override
    public void handleError(Object param0Object) {
        // The catch handles the thrown ApiException and any ClassCastException from a
        // non-Exception argument alike.
        try {
            Exception param0Exception1;
            Exception param0Exception;
            String param0String;
            int requestCode;
            switch (this.kind) {
                case 5:
                    param0Exception = (Exception) param0Object;
                    Ln.e("PurchaseTransformer", param0Exception, "Cannot store purchase payload");
                    return;
                case 6:
                    param0Exception = (Exception) param0Object;
                    // For example, an ApiException with status 500 is logged, while one with
                    // status 504, or any other exception type, is dropped silently.
                    if (param0Exception instanceof ApiException &&
                            ((ApiException) param0Exception).statusCode !=
                                    504) {
                        Ln.w("FeedApiImpl", param0Exception,
                                "Could not get cached timeline");
                    }
                    return;
                case 10:
                    param0Exception = (Exception) param0Object;
                    param0Exception1 = param0Exception;
                    param0String = "Failed to get upload url for circle photo";
                    throw new ApiException(param0String, param0Exception1);
                case 11:
                    param0Exception = (Exception) param0Object;
                    param0Exception1 = param0Exception;
                    param0String = "Failed to upload circle photo";
                    throw new ApiException(param0String, param0Exception1);
                case 12:
                    param0Exception = (Exception) param0Object;
                    param0Exception1 = param0Exception;
                    param0String = "Failed to create Circle";
                    throw new ApiException(param0String, param0Exception1);
                case 18:
                    param0Exception = (Exception) param0Object;
                    requestCode = DebugSettingsFragment.INITIAL_VALUE;
                    Ln.e("QaSettingsFragment", param0Exception, "Failed to activate gift premium");
                    return;
                default:
                    param0Exception = (Exception) param0Object;
                    requestCode = DebugSettingsFragment.INITIAL_VALUE;
                    Ln.e("QaSettingsFragment", param0Exception, "Failed to activatePremium");
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the failure unchanged without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes kind itself to drmSessionAcquired as the state.
     */
    @Override
    public void accept(Object param0Object) {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) param0Object).drmSessionAcquired(this.kind);
    }

    /**
     * Ignores kind and returns one ChallengeCardState per TimeZones.BY_ID key, each holding the
     * key, that entry's label and true, in the key set's iteration order; an empty map gives an
     * empty list.
     */
    @Override
    public ArrayList getReminders() {
        int hour = CreateHabitFragment.DEFAULT_VALUE;
        ArrayList arrayList = new ArrayList<>();
        Set<String> keyTimeZone = TimeZones.BY_ID.keySet();
        Iterator<String> iterator = keyTimeZone.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            arrayList.add(new ChallengeCardState(key,
                    TimeZones.BY_ID.get(key).label, true));
        }
        return arrayList;
    }

    /**
     * Ignores kind; the String result is stored before Analytics.update is called.
     */
    @Override
    public void onSuccess(Object param0Object) {
        String str = (String) param0Object;
        AndroidDeviceInfoProvider.firebaseAppInstanceId = str;
        Analytics.update();
    }

    @Override
    public void onInitializationComplete() {
        Ln.d("IronSourceAdSdk", "Initialization completed");
    }

    /**
     * Kind 0 checks a list for Boolean.TRUE, kind 1 answers FALSE, kind 3 converts work specs to
     * WorkInfo objects, and kind 2 with every unlisted kind parses a String through
     * LazyUtils.parse.
     */
    @Override
    public Object apply(Object param0Object) {
        switch (this.kind) {
            case 0:
                // contains compares with equals, so [false, null, true] gives true and an empty
                // list gives false.
                return ((List) param0Object).contains(Boolean.TRUE);
            case 1:
                param0Object = (TotalCaptureResult) param0Object;
                return Boolean.FALSE;
            case 2:
            default:
                return LazyUtils.parse((String) param0Object);
            case 3: {
                List list = (List) param0Object;
                androidx.arch.core.util.Function infoMapper = WorkSpec.WORK_INFO_MAPPER;
                ArrayList infos;
                // A null list yields null, not an empty list.
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    // Since a List is a Collection, collectionSizeOrDefault returns its size, so
                    // the default of 10 is never used here.
                    infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (WorkSpec.WorkInfoPojo entry : (Iterable<WorkSpec.WorkInfoPojo>) iterable) {
                        List<androidx.work.Data> progress = entry.getProgress();
                        // The first progress entry, or the empty default when there is none.
                        androidx.work.Data latestProgress = !progress.isEmpty() ? progress.get(0)
                                : androidx.work.Data.EMPTY;
                        // Each id must be a valid UUID string or UUID.fromString throws
                        // IllegalArgumentException; the output keeps the input order.
                        infos.add(new WorkInfo(UUID.fromString(entry.getId()), entry.getState(), entry.getOutput(),
                                entry.getTags(), latestProgress, entry.getRunAttemptCount(), entry.getGeneration()));
                    }
                } else {
                    infos = null;
                }
                return infos;
            }
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, even a checked one, is thrown unchanged;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
