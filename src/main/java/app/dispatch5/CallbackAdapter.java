/*
 * Routes many single-method callback interfaces through one class: each instance pairs a target
 * object with an int type, and the callback that fires casts target to the class that type expects
 * and runs a short body against it. Methods shared by several interfaces (accept, apply,
 * attachCompleter, onResult, invoke) switch on type, while the rest ignore type and assume one
 * target class. A target that does not match its type fails with a ClassCastException at the first
 * cast. accept hands type 14 to onSkillSyncFinished and type 11 to onResult, so those switch cases
 * must stay in step.
 */
package app.dispatch5;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import broadcast.BroadcastRegistrar;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.PreviewView;
import androidx.camera.view.TextureViewImplementation;
import app.circles.viewmodel.EmptyFeedPlaceholderViewModel;
import app.circles.viewmodel.FeedItemViewModel;
import app.coaching5.CoachingContent;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import databinding.FragmentBoldOnboardingJourneyPlanBinding;
import app.dispatch.CallbackDispatcher;
import callbacks.Consumer2;
import events.NotificationEvent;
import app.feed.NotificationItemViewModel;
import app.circles.viewmodel.TortaNoAdapter;
import app.feed3.PostListFragmentBase;
import kotlin.jvm.functions.Function1;
import app.repository.Callback;
import app.onboarding2.BoldOnboardingJourneyPlanFragment;
import mvp.BasePresenter;
import rx.functions.ThrowingConsumer;
import rx.functions.ThrowingFunction;
import app.keyword.KeywordResolver;
import app.tasks2.ActionListener;
import app.tasks3.CopyUriPresenter;
import app.tasks3.CopyUriToCacheUseCase;
import app.ui.completehabit.CompleteHabitView;
import app.ui.util.DimensionUtils;
import androidx.core.view.ViewCompat;
import coaching.video.CynoDexEventHandler.ApplyContentReducer;
import coaching.video.CynoDexViewModel;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment;
import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity;
import co.sylavik.app.ui.screen.createhabit.CreateMedFragment;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.views.CustomGridLayout;
import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.SkillSyncOperation;
import co.sylavik.shared.util.InstanceConsumers;
import co.sylavik.shared.util.RuntimeAssert;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.Optional;
import java.util.function.DoubleUnaryOperator;

public final class CallbackAdapter
    implements
    CallbackToFutureAdapter.Resolver,
    Function1,
    Callback,
    Consumer2,
    InstanceConsumers.Consumer,
    ThrowingConsumer,
    ThrowingFunction,
    CustomGridLayout.AfterLayoutListener,
    SwipeRefreshLayout.OnRefreshListener,
    me.tatarka.bindingcollectionadapter2.OnItemBind,
    NestedScrollView.OnScrollChangeListener,
    OnBoardingActivity.AnimationEndAction,
    DoubleFunction,
    tasks.Continuation<Void, Void> {

    /**
     * Receives the callback's work; its runtime class must match the class that the invoked method
     * casts to for this type.
     */
    public final Object target;
    // Selects which body the shared callback methods run.
    public final int type;

    /**
     * Both values are stored without checks; a wrong pairing only shows up when a callback fires
     * and casts target.
     */
    public CallbackAdapter(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Type 23: the 500 ms wait of CompleteHabitView.showNextStep ran out without a dialog
     * cancelling it (deferUntilReady cancels it), so the view exits.
     */
    @Override
    public final Void then(tasks.Task<Void> task) {
        CompleteHabitView view = (CompleteHabitView) target;
        // Both conditions must hold: a cancelled wait or an unset exitAction leaves the view as it
        // is.
        if (!task.isCancelled() && view.exitAction != null) {
            view.exitAction.invoke();
        }
        // Continuation<Void, Void> requires a Void result, so null is the only value that can be
        // returned.
        return null;
    }

    /**
     * Type 21: a pull on a post list asks its presenter to reload.
     */
    @Override
    public final void onRefresh() {
        ((PostListFragmentBase) target).getReportViewModel().onRefresh();
    }

    /**
     * Ignores type and slides the content layout by at most 12 dp as the scroll view nears its
     * bottom.
     */
    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        var fragment = (BoldOnboardingJourneyPlanFragment) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrollView, "scrollView");
        // Distance still left to scroll: content bottom plus bottom padding, minus the viewport's
        // bottom edge. For child bottom 2000, padding 40, height 1000 and scrollY 500 it is 540
        // px; at scrollY 1040 it reaches 0.
        int yScroll= scrollView.getChildAt(0).getBottom()+ scrollView.getPaddingBottom()-(scrollView.getHeight()+scrollY);
        float maxTranslation = DimensionUtils.dpToPx(12);
        // Caps the translation at 12 dp, so with 540 px left it stays at the cap and only shrinks
        // toward 0 during the last 12 dp of scrolling.
        float newTranslationY = Math.min(maxTranslation, yScroll);
        FragmentBoldOnboardingJourneyPlanBinding dialogBinding = fragment.binding;
        if (dialogBinding != null) {
            ViewCompat.setTranslationY(dialogBinding.contentLayout, newTranslationY);
        } else {
            // A null binding raises UninitializedPropertyAccessException from this intrinsic; the
            // throw null after it is never reached and only ends the branch for the compiler.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void accept(Object result) {
        if (type == 14) {
            onSkillSyncFinished(result);
            return;
        }
        if (type == 11) {
            // The purchase cancel's error consumer (Task.subscribe hands its error to accept).
            onResult(result);
            return;
        }
        ((NewHabitNameFragment) this.target).setRitualName((String) result);
    }

    @Override
    public final Object apply(Object obj) {
        // Type 4 builds the camera provider from a config, 5 receives that provider, 6 reacts to a
        // Void completion, and any other type delegates to a Function1 target.
        switch (type) {
            case 4:
                Context context = (Context) target;
                Object config = obj;
                androidx.camera.lifecycle.c_2 cameraProvider = androidx.camera.lifecycle.c_2.f;
                // The config goes into the shared provider instance before its context is set.
                // The same shared instance is returned to every caller.
                cameraProvider.e = config;

                // getApplicationContext keeps the shared provider from holding on to an Activity
                // or other short-lived context passed in as target.
                cameraProvider.context = context.getApplicationContext();

                return cameraProvider;
            case 5:
                CameraController cameraSetup = (CameraController) target;
                cameraSetup.cameraProvider = (androidx.camera.lifecycle.c_2) obj;
                // The provider is assigned before startCameraAndTrackStates is called, so that
                // call sees this provider on cameraSetup.
                cameraSetup.startCameraAndTrackStates(null);
                return null;
            case 6:
                PreviewStreamStateObserver cameraStateHolder = (PreviewStreamStateObserver) target;
                Void unused = (Void) obj;
                // obj is a Void and carries nothing; only the arrival of the callback matters, and
                // it marks the preview STREAMING.
                cameraStateHolder.updatePreviewStreamState(PreviewView.StreamState.STREAMING);
                return null;
            default:
                Function1 activityConsumer = (Function1) target;
                int resultCode = FeedMemberListActivity.RESULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityConsumer, "$tmp0");
                // The target's result is cast to String, so a target returning any other type
                // fails here with ClassCastException.
                return (String) activityConsumer.invoke(obj);
        }
    }

    @Override
    public final void onAfterLayout(int i) {
        // Ignores type and forwards each layout pass's int to updatePageCount on the pager
        // adapter.
        CreateMedFragment.IconPagerAdapter.updatePageCount((CreateMedFragment.IconPagerAdapter) this.target, i);
    }

    @Override
    public final void onItemBind(ItemBinding holder, int position, Object o) {
        TortaNoAdapter adapter = (TortaNoAdapter) this.target;
        FeedItemViewModel item = (FeedItemViewModel) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Chooses the layout by the item's runtime class; variable id 73 and extra id 39 are the
        // same for both supported kinds.
        if(item instanceof NotificationItemViewModel) {
            holder.variableId(73);
            holder.layoutRes(co.thefab.mind.R.layout.card_feed_notification_text_and_photo);
            holder.bindExtra(39, adapter.getListener());
        } else if(item instanceof EmptyFeedPlaceholderViewModel) {
            holder.variableId(73);
            holder.layoutRes(co.thefab.mind.R.layout.layout_loading_feed_failed);
            // The placeholder gets a null extra, so its layout receives no listener.
            holder.bindExtra(39, null);
        } else {
            // Any other item leaves layout and variable unset and is reported through
            // RuntimeAssert.crashInDebug with the item's string form.
            String str= "Cannot bind item on Post List. Item: "+item;
            RuntimeAssert.crashInDebug(str);
        }
    }

    /**
     * obj must be a SkillSyncOperation; its getDravoVioId value travels as the extra of a
     * BROADCAST_SKILL_SYNC_OPERATION_FINISHED intent sent through the registrar.
     */
    public final void onSkillSyncFinished(Object obj) {
        BroadcastRegistrar registrar = (BroadcastRegistrar) target;
        SkillSyncOperation operation = (SkillSyncOperation) obj;
        Intent intent = new Intent("BROADCAST_SKILL_SYNC_OPERATION_FINISHED");
        intent.putExtra("BROADCAST_SKILL_SYNC_OPERATION_FINISHED_EXTRA", operation.getDravoVioId());
        registrar.sendBroadcast(intent);
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Stores the completer where the target can later finish the future, and returns a label
        // that CallbackToFutureAdapter keeps as the future's tag for its string form.
        switch (type) {
            case 2:
                DeferrableSurface surface = (DeferrableSurface) target;
                Object mLock = surface.a;
                // The completer is assigned while holding the lock object taken from surface.a;
                // type 3 follows the same pattern with processor.b.
                synchronized (mLock) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ')';
            case 3:
                g0.k_2 processor = (g0.k_2) target;
                synchronized (processor.b) {
                    processor.i = completer;
                }
                return "YuvToJpegProcessor-close";
        }
        // Any type other than 2 and 3 falls through to the texture view, whose frameRef receives
        // the completer without a lock.
        TextureViewImplementation helper= (TextureViewImplementation) target;
        helper.frameRef.set(completer);
        return "textureViewImpl_waitForNextFrame";
    }

    @Override
    public final void onResult(Object obj) {
        // i doubles as a flag for case 22: it becomes 1 only for a non-empty path.
        int i = 0;
        switch(type) {
            case 11:
                // Reached directly or from accept with type 11; the exception only gets its
                // non-null check, and then onConfirm runs.
                ActionListener listener = (ActionListener) target;
                Exception it = (Exception) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            case 13:
                DeepLinkHandlerActivity.handleLinkResult((DeepLinkHandlerActivity) target, (Optional) obj);
                return;
            case 16:
                CopyUriToCacheUseCase.CopyRequest copyRequest = (CopyUriToCacheUseCase.CopyRequest) target;
                Uri uri = (Uri) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(copyRequest, "$copySettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "it");
                Ln.i("CopyUriToCacheUseCase", "Copy succeed: " + uri + " to " + copyRequest.getFileName());
                return;
            case 17:
                // The exception is checked for null and then dropped; the view is reached through
                // runOnView with a CallbackDispatcher built from 9.
                BasePresenter presenter = (CopyUriPresenter) target;
                Exception e = (Exception) obj;
                Bitmap.CompressFormat compressFormat = CopyUriPresenter.Companion.getOutputFormat();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "it");
                presenter.runOnView(new CallbackDispatcher(9));
                return;
            case 22:
                CreatePostFragment fragment = (CreatePostFragment) target;
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                if (str.length() > 0) {
                    i = 1;
                }
                // Skips the photo for an empty path or for a fragment that is detached or being
                // removed, so no view is touched after the fragment leaves.
                if (i != 0 && !fragment.isDetached() && !fragment.isRemoving()) {
                    Uri parse = Uri.parse("file://" + str);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                    fragment.showPostPhoto(parse);
                    return;
                }
                return;
            default:
                // Any type not listed only null-checks the view and the event and does nothing
                // else.
                CompleteHabitView view = (CompleteHabitView) target;
                NotificationEvent event = (NotificationEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 12 resolves a keyword string; any other type treats obj as coaching content for the
        // view model.
        switch(type) {
            case 12:
                return ((KeywordResolver)target).resolve((String) obj);
        }
        CynoDexViewModel viewModel = (CynoDexViewModel)target;
        CoachingContent content = (CoachingContent) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "it");
        // Reduces the view model's state with ApplyContentReducer and returns Unit, as a Kotlin
        // Function1 with no result expects.
        viewModel.reduce(new ApplyContentReducer(content));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final double invoke(double d) {
        // Type 8 applies the platform color space's OETF; any other type evaluates a piecewise
        // transfer function from the target's parameters.
        switch (type) {
            case 8:
                ColorSpace colorSpace = (ColorSpace) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorSpace, "$this_composeColorSpace");
                // The cast requires an RGB color space; any other ColorSpace subclass throws
                // ClassCastException here.
                DoubleUnaryOperator oetf = ((ColorSpace.Rgb) colorSpace).getOetf();
                return oetf.applyAsDouble(d);
            default:
                TransferParameters function = (TransferParameters) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$function");
                // Inputs at or above getD use the power segment (a·x + b)^gamma + e, and inputs
                // below it use the linear c·x + f. With a=1, b=0, gamma=2, e=0, c=0.1, f=0 and
                // d=0.5, x=0.8 gives 0.64 and x=0.2 gives 0.02.
                if (d >= function.getD()) {
                    final double a = function.getA();
                    final double b = function.getB();
                    return Math.pow(a * d + b, function.getGamma()) + function.getE();
                }
                return function.getC() * d + function.getF();
        }
    }

    /**
     * Runs when the onboarding animation finishes and hides its loading state; type is ignored.
     */
    @Override
    public final void show() {
        ((OnBoardingActivity)target).hideLoading();
    }
}
