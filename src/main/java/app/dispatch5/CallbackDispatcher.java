/*
 * Routes callbacks from several libraries through one class: each interface method casts target to
 * the type its branch needs and acts on it. onItemBind, attachCompleter, accept and invoke switch
 * on type. The other methods ignore type and use a single fixed target class. A caller must pair
 * each type value with a target of the matching class, or the first call throws
 * ClassCastException.
 */
package app.dispatch5;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.ui.screen.ScreenView;
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity;
import co.sylavik.app.ui.screen.language.LanguageChangeActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.app.ui.screen.ritualcalendar.RitualCalendarActivity;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.views.ScaleFloatingActionButton;
import co.sylavik.app.work.worker.DailyCheckWorker;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.congrat.VideoScene;

import com.linearlistview.LinearListView;

import app.async.ContentApiMinorVersionProvider;
import app.circles.pick.PickCirclesViewModel;
import app.circles.viewmodel.CirclesInviteViewModel;
import app.circles.viewmodel.InviteItemViewModel;
import app.capture.Camera2Constants;
import app.runtime.Camera2ControlState;
import app.tasks2.ActionListener;
import app.ui.completehabit.CompleteHabitView;
import androidx.camera.core.imagecapture.RequestWithCallback;
import callbacks.Consumer2;
import callbacks.ResultListener;
import capture.ProcessingReader;
import circles.CircleSection;
import circles.CircleSectionItems;
import circles.DiscoverHeader;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import mvp.BasePresenter;
import superpowerlist.SuperPowerClickListener;
import viewmodels.SuperPowerViewModel;
import app.dispatch5.Camera2CapturePipeline;
import app.purchase.restore.PurchaseRestoreManager;
import app.purchase.restore.SubscriptionsResult;
import app.dispatch5.UriRunnable;

/**
 * Single callback object whose behaviour is selected by {@link #type}; {@link #target} is the object
 * the callback acts on.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, Camera2Constants.RequestProcessCallback, androidx.compose.ui.graphics.colorspace.DoubleFunction, Consumer2, CompleteHabitView.LordeRenCallback, me.tatarka.bindingcollectionadapter2.OnItemBind, LinearListView.OnItemClickListener, ResultListener {

    /**
     * Chooses the branch in the switching methods: 0, 1, 2, 4 and 5 in attachCompleter; 7 in
     * invoke; 9 to 26 in accept; 14 and 16 in onItemBind. Any other value reaches the default
     * branch of whichever of these methods is called.
     */
    public final int type;
    /**
     * Never reassigned. It may be null only where the branch checks for null, as type 10 does for
     * its listener.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Calls getTitle on the goal, so goal must be non-null. The fragment's isFinishRequested flag
     * is set only after the log line.
     */
    @Override
    public final void onLordeRen(LordeRen goal) {
        GoalFragment goalFragment = (GoalFragment) this.target;
        int goalDefault = GoalFragment.DEFAULT_VALUE;
        Ln.i("GoalFragment", "Goal completed callback: %s", goal.getTitle());
        goalFragment.isFinishRequested = true;
    }

    /**
     * Not part of any interface. It reads the button's animationCancelled flag at call time, so a
     * cancel set before this runs stops the animator from starting.
     */
    public final void startDelayedAnimation() {
        ScaleFloatingActionButton scaleFloatingActionButton = (ScaleFloatingActionButton) this.target;
        if (!scaleFloatingActionButton.animationCancelled) {
            ObjectAnimator objectAnimator = scaleFloatingActionButton.scaleAnimator;
            // The delay is applied just before start, so the button's current startDelay value is
            // the one used.
            objectAnimator.setStartDelay(scaleFloatingActionButton.startDelay);
            objectAnimator.start();
        }
    }

    /**
     * Chooses the variable id, layout and optional extra for each list item. Type 14 binds super
     * power cards, type 16 binds circle discover sections, and every other type binds circle
     * invite options.
     */
    @Override
    public final void onItemBind(me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding, int position, Object item) {
        switch (this.type) {
            case 14:
                SuperPowerClickListener itemClickListener = (SuperPowerClickListener) this.target;
                if (item instanceof SuperPowerViewModel) {
                    itemBinding.variableId(35);
                    itemBinding.layoutRes(R.layout.card_super_power);
                    // Extra id 39 carries the click listener in each branch that passes one.
                    itemBinding.bindExtra(39, itemClickListener);
                    return;
                }
                // Items that are not SuperPowerViewModel are left unbound and raise no error, unlike
                // the other two branches.
                return;
            case 16:
                PickCirclesViewModel discoverController = (PickCirclesViewModel) this.target;
                // The cast runs before the instanceof checks, so an item that is not a
                // CircleSection throws ClassCastException rather than the message below.
                CircleSection discoverItem = (CircleSection) item;
                // Headers and tile rows share variable id 73 but use different layouts, and only
                // tile rows receive the controller's listener.
                if (discoverItem instanceof DiscoverHeader) {
                    itemBinding.variableId(73);
                    itemBinding.layoutRes(R.layout.layout_circles_discover_section_header);
                    return;
                } else if (discoverItem instanceof CircleSectionItems) {
                    itemBinding.variableId(73);
                    itemBinding.layoutRes(R.layout.layout_circles_discover_tile_row);
                    itemBinding.bindExtra(39, discoverController.getListener());
                    return;
                } else {
                    throw new IllegalStateException(("Unhandled item=" + discoverItem.getClass().getSimpleName()).toString());
                }
            default:
                // Reached for any type other than 14 and 16, so the target must then be a
                // CirclesInviteViewModel.
                CirclesInviteViewModel inviteController = (CirclesInviteViewModel) this.target;
                if (item instanceof InviteItemViewModel) {
                    itemBinding.variableId(73);
                    itemBinding.layoutRes(R.layout.layout_circle_invite_options);
                    itemBinding.bindExtra(39, inviteController.getListener());
                    return;
                }
                app.util.AppUtilsKt.errorUnhandledType(item);
                throw null;
        }
    }

    /**
     * The position indexes monthlyAdapter.items directly. For example, a click on row 2 whose
     * ritual has id 42 starts RitualCalendarActivity with the long extra ritualId=42.
     */
    @Override
    public final void onItemClick(LinearListView linearListView, android.view.View view, int position, long id) {
        StatFragment statFragment = (StatFragment) this.target;
        Ritual ritual = statFragment.monthlyAdapter.items.get(position).ritual;
        // The fragment must be attached when the click arrives: getActivity returns null
        // otherwise, and the Intent cannot be built.
        FragmentActivity activity = statFragment.getActivity();
        long ritualId = ritual.getId();
        int calendarDefault = RitualCalendarActivity.DEFAULT_VALUE;
        Intent intent = new Intent(activity, RitualCalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ritualId", ritualId);
        intent.putExtras(bundle);
        statFragment.getActivity().startActivity(intent);
    }

    /**
     * Copies the request's rotation and JPEG quality onto the target. Each field is written in its
     * own block synchronized on the same monitor.
     */
    @Override
    public final void onPreProcessRequest(Camera2Constants.CaptureRequest info) {
        g0.k_2 holder = (g0.k_2) this.target;
        int second = info.rotationDegrees;
        synchronized (holder.b) {
            holder.c = second;
        }
        int first = info.jpegQuality;
        synchronized (holder.b) {
            holder.d = first;
        }
    }

    /**
     * Wires the completer into the object picked by type and returns a label for the resulting
     * future. The completer is completed later by whatever the branch hands it to, not by this
     * method.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                ((Camera2CapturePipeline.TorchTask) this.target).cameraControl.torchControl.enableTorchInternal(completer, true);
                return "TorchOn";
            case 1:
                Camera2ControlState requestOptions = (Camera2ControlState) this.target;
                // The options are applied on the control's executor, which completes the completer.
                requestOptions.executor.execute(() -> requestOptions.updateSessionCompleter(completer));
                // Returns before the posted task runs, so the completer is still pending when the
                // label is returned.
                return "addCaptureRequestOptions";
            case 2:
                CaptureProcessorPipeline pipeline = (CaptureProcessorPipeline) this.target;
                synchronized (pipeline.lock) {
                    // Returning inside the synchronized block still releases the lock on exit.
                    // Code that reads closeCompleter under the same lock sees the stored
                    // completer.
                    pipeline.closeCompleter = completer;
                    return "CaptureProcessorPipeline-close";
                }
            case 4:
                ProcessingReader imageReader = (ProcessingReader) this.target;
                // Same pattern as case 2, guarded by the reader's lock.
                synchronized (imageReader.lock) {
                    imageReader.closeCompleter = completer;
                    return "ProcessingImageReader-close";
                }
            case 5:
                ((RequestWithCallback) this.target).captureCompleteCompleter = completer;
                return "CaptureCompleteFuture";
            default:
                // Reached for every type not listed, including 3, so the target must then be a
                // ListenableFuture.
                ListenableFuture future = (ListenableFuture) this.target;
                // The future's outcome is passed on; cancelling the completer's future does not
                // cancel this one.
                Futures.addCallback(future, new FutureCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        completer.set(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        completer.setException(t);
                    }
                }, MoreExecutors.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
        }
    }

    /**
     * The argument's meaning depends on type: a Bitmap for 9 and a Uri for 15. Branches 10, 11,
     * 18, 19, 22, 24, 25 and 26 never read it.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 9:
                LorviTroService lorviTroService = (LorviTroService) this.target;
                Bitmap bitmap = (Bitmap) obj;
                int serviceFlags = LorviTroService.DEFAULT_FLAGS;
                // Promotes the service to the foreground, with a notification built from the
                // received bitmap.
                lorviTroService.startForeground(16044, lorviTroService.buildNotification(bitmap));
                return;
            case 10:
                ActionListener listener = (ActionListener) this.target;
                // A null listener is allowed and makes this branch do nothing.
                if (listener != null) {
                    listener.onDismiss2();
                    return;
                }
                return;
            case 11:
                ContentApiMinorVersionProvider provider = (ContentApiMinorVersionProvider) this.target;
                Ln.d("ContentApiMinorVersionProviderImpl", "Error received, clearing task");
                // The error passed in is not examined. The pending value is cleared under the
                // provider's lock, so other code holding that lock sees either the old value or
                // null.
                synchronized (provider.lock) {
                    provider.pendingMinorVersion = null;
                }
                return;
            case 15:
                nt.b_2 imageOwner = (yc.e_2) this.target;
                Uri uri = (Uri) obj;
                Bitmap.CompressFormat compressFormat = yc.e_2.e;
                imageOwner.s(new UriRunnable(uri, 15));
                return;
            case 18:
                CongratReinforceActivity congratReinforceActivity = (CongratReinforceActivity) this.target;
                // The overlay slides out only while a video scene is showing; with any other scene
                // this call does nothing.
                if (congratReinforceActivity.getCurrentScene() instanceof VideoScene) {
                    congratReinforceActivity.slideOutOverlay();
                    return;
                }
                return;
            case 19:
                Context context = (LanguageChangeActivity) this.target;
                // Opens MainActivity from the language screen, using the activity as the context;
                // obj is ignored.
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(872448000);
                context.startActivity(intent);
                return;
            case 22:
                xf.r1_2 resultOwner = (xf.r1_2) this.target;
                int ownerDefault = xf.r1_2.r;
                resultOwner.f6();
                return;
            case 24:
                ch.b_2 failureOwner = (ch.b_2) this.target;
                q9.f_2 failureCallback = failureOwner.d;
                if (failureCallback != null) {
                    failureCallback.a();
                    return;
                }
                return;
            case 25:
                BasePresenter screenPresenter = (BasePresenter) this.target;
                // The presenter's view may be null, and then nothing is refreshed. When it is
                // present it must be a ScreenView, or the cast fails.
                ScreenView screenView = (ScreenView) screenPresenter.getView();
                if (screenView != null) {
                    screenView.refresh();
                    return;
                }
                return;
            case 26:
                qh.c_2 handler = (qh.c_2) this.target;
                handler.b();
                return;
            default:
                // Every type not listed above comes here: the next daily check is scheduled.
                ((DailyCheckWorker) this.target).getDailyCheckWorkManager().schedule(true);
                return;
        }
    }

    @Override
    public final Object transform(Object obj) {
        // Example: an original with state S and extraState 0, and an upgrader whose getState
        // returns 2, give a new result with state S and extraState 2.
        PurchaseRestoreManager source = (PurchaseRestoreManager) this.target;
        // The original is left untouched; a new instance copies the subscriptions and their states
        // and takes extraState from the gift subscription state.
        SubscriptionsResult original = (SubscriptionsResult) obj;
        int extra = source.premiumUpgrader.getState();
        SubscriptionsResult.Builder builder = new SubscriptionsResult.Builder<>();
        builder.state = original.state;
        builder.storeState = original.storeState;
        builder.webSubscription = original.webSubscription;
        builder.storeSubscription = original.storeSubscription;
        builder.extraState = extra;
        return new SubscriptionsResult<>(builder);
    }

    /**
     * Maps one channel value through a transfer curve. Type 7 asks the Rgb color space for its
     * EOTF on every call, and every other type evaluates the TransferParameters curve inline.
     */
    @Override
    public final double invoke(double x) {
        switch (this.type) {
            case 7:
                androidx.compose.ui.graphics.colorspace.Rgb colorSpace = (androidx.compose.ui.graphics.colorspace.Rgb) this.target;
                return colorSpace.getEotf().invoke(x);
            default:
                androidx.compose.ui.graphics.colorspace.TransferParameters function = (androidx.compose.ui.graphics.colorspace.TransferParameters) this.target;
                // Piecewise curve: power form at or above d, linear below it. With gamma=2, a=1,
                // b=0, c=0.5, d=0.1, x=0.5 gives 0.25 and x=0.05 gives 0.025.
                return x >= function.getD() ? Math.pow(function.getA() * x + function.getB(), function.getGamma()) : x * function.getC();
        }
    }

}
