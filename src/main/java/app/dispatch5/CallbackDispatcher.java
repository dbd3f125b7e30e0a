package app.dispatch5;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import account.UserHolder;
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
import co.sylavik.shared.data.Goal;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.congrat.VideoScene;

import com.linearlistview.LinearListView;

import app.async.ContentApiMinorVersionProvider;
import discover.CirclesDiscoverController;
import discover.DiscoverItem;
import discover.DiscoverSectionHeader;
import discover.DiscoverTileRow;
import invite.CircleInviteController;
import invite.InviteOptionsItem;
import presenter.ScreenPresenter;
import superpowerlist.SuperPowerClickListener;
import viewmodels.SuperPowerViewModel;
import app.dispatch5.e0_2;
import app.purchase.restore.PurchaseRestoreManager;
import app.purchase.restore.SubscriptionsResult;
import app.dispatch5.i_2;
import app.dispatch5.n_2;

/**
 * Single callback object whose behaviour is selected by {@link #type}; {@link #target} is the object
 * the callback acts on.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, a0.r0_2.j_2.c_2, androidx.compose.ui.graphics.colorspace.DoubleFunction, oj.a_2, ke.h_2.a_2, ac.f_2.a_2, me.tatarka.bindingcollectionadapter2.OnItemBind, co.sylavik.shared.util.d_2.a_2, LinearListView.OnItemClickListener, ue.c_2.b_2, dc.j_2.b_2, oj.c_2 {

    /**
     * Selects the branch in the methods that switch on it. Methods without a switch ignore it, so
     * their target must have the one type they cast to.
     */
    public final int type;
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGoalCompleted(Goal goal) {
        // The cast is not checked against type, so a target of any other class throws
        // ClassCastException here.
        GoalFragment goalFragment = (GoalFragment) this.target;
        int goalDefault = GoalFragment.DEFAULT_VALUE;
        Ln.i("GoalFragment", "Goal completed callback: %s", goal.getTitle());
        goalFragment.isFinishRequested = true;
    }

    @Override
    public final void startDelayedAnimation() {
        ScaleFloatingActionButton scaleFloatingActionButton = (ScaleFloatingActionButton) this.target;
        // A cancelled button is never started; otherwise the stored delay is reapplied before
        // every start.
        if (!scaleFloatingActionButton.animationCancelled) {
            ObjectAnimator objectAnimator = scaleFloatingActionButton.scaleAnimator;
            objectAnimator.setStartDelay(scaleFloatingActionButton.startDelay);
            objectAnimator.start();
        }
    }

    @Override
    public final void onItemBind(me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding, int position, Object item) {
        // Types 14 and 16 have their own branches; every other value is handled as the invite
        // case.
        switch (this.type) {
            case 14:
                SuperPowerClickListener itemClickListener = (SuperPowerClickListener) this.target;
                if (item instanceof SuperPowerViewModel) {
                    itemBinding.variableId(35);
                    itemBinding.layoutRes(R.layout.card_super_power);
                    itemBinding.bindExtra(39, itemClickListener);
                    return;
                }
                // Items that are not SuperPowerViewModel are left unbound and raise no error, unlike
                // the other two branches.
                return;
            case 16:
                CirclesDiscoverController discoverController = (CirclesDiscoverController) this.target;
                // The cast runs before the instanceof checks, so an item that is not a
                // DiscoverItem throws ClassCastException rather than the message below.
                DiscoverItem discoverItem = (DiscoverItem) item;
                if (discoverItem instanceof DiscoverSectionHeader) {
                    itemBinding.variableId(73);
                    itemBinding.layoutRes(R.layout.layout_circles_discover_section_header);
                    return;
                } else if (discoverItem instanceof DiscoverTileRow) {
                    itemBinding.variableId(73);
                    itemBinding.layoutRes(R.layout.layout_circles_discover_tile_row);
                    itemBinding.bindExtra(39, discoverController.itemClickListener);
                    return;
                } else {
                    // Any other DiscoverItem subclass fails fast, naming its simple class.
                    throw new IllegalStateException(("Unhandled item=" + discoverItem.getClass().getSimpleName()).toString());
                }
            default:
                CircleInviteController inviteController = (CircleInviteController) this.target;
                if (item instanceof InviteOptionsItem) {
                    itemBinding.variableId(73);
                    itemBinding.layoutRes(R.layout.layout_circle_invite_options);
                    itemBinding.bindExtra(39, inviteController.itemClickListener);
                    return;
                }
                app.util.AppUtilsKt.errorUnhandledType(item);
                // If the call above returns, throw null raises a NullPointerException, so an
                // unsupported item never returns normally.
                throw null;
        }
    }

    @Override
    public final void onItemClick(LinearListView linearListView, android.view.View view, int position, long id) {
        StatFragment statFragment = (StatFragment) this.target;
        // position indexes the monthly adapter's items; an index out of range throws before any
        // intent is built.
        Ritual ritual = statFragment.monthlyAdapter.items.get(position).ritual;
        FragmentActivity activity = statFragment.getActivity();
        long ritualId = ritual.getId();
        int calendarDefault = RitualCalendarActivity.DEFAULT_VALUE;
        Intent intent = new Intent(activity, RitualCalendarActivity.class);
        Bundle bundle = new Bundle();
        // The calendar screen receives the ritual as a long under the "ritualId" key.
        bundle.putLong("ritualId", ritualId);
        intent.putExtras(bundle);
        statFragment.getActivity().startActivity(intent);
    }

    public final void d(a0.r0_2.i_2 info) {
        g0.k_2 holder = (g0.k_2) this.target;
        a0.r0_2.h_2 defaults = a0.r0_2.H;
        int second = info.b;
        // Each field is written under the holder.b lock, but in two separate blocks, so a reader
        // can see the new c with the old d in between.
        synchronized (holder.b) {
            holder.c = second;
        }
        int first = info.a;
        synchronized (holder.b) {
            holder.d = first;
        }
    }

    @Override
    public final void onUserReady(Object obj) {
        UserHolder userHolder = (UserHolder) this.target;
        MainActivity mainActivity = (MainActivity) obj;
        int launchValue = if_.a_2.i;
        // userHolder.user must already be set; a null user throws here.
        mainActivity.onUserIdLoaded(userHolder.user.getUid());
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch stores or forwards completer and returns a fixed name string, except the
        // default, which embeds the future.
        switch (this.type) {
            case 0:
                ((e0_2.f_2) this.target).a.j.a(completer, true);
                return "TorchOn";
            case 1:
                z.c_2 requestOptions = (z.c_2) this.target;
                n_2 runnable = new n_2(3, requestOptions, completer);
                requestOptions.d.execute(runnable);
                return "addCaptureRequestOptions";
            case 2:
                a0.b0_2 pipeline = (a0.b0_2) this.target;
                // completer is stored under the pipeline's lock; returning from inside the block
                // still releases it.
                synchronized (pipeline.h) {
                    pipeline.k = completer;
                    return "CaptureProcessorPipeline-close";
                }
            case 4:
                a0.f1_2 imageReader = (a0.f1_2) this.target;
                // Same pattern as case 2, guarded by imageReader.a.
                synchronized (imageReader.a) {
                    imageReader.k = completer;
                    return "ProcessingImageReader-close";
                }
            case 5:
                ((b0.f_2) this.target).a = completer;
                return "CaptureCompleteFuture";
            default:
                x70.a_2 future = (x70.a_2) this.target;
                f0.f_2.g(false, future, completer, u50.a_2.t());
                return "nonCancellationPropagating[" + future + "]";
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 9:
                LorviTroService lorviTroService = (LorviTroService) this.target;
                Bitmap bitmap = (Bitmap) obj;
                int serviceFlags = LorviTroService.DEFAULT_FLAGS;
                // Calling again with the same id 16044 replaces the existing foreground
                // notification instead of adding a second one.
                lorviTroService.startForeground(16044, lorviTroService.buildNotification(bitmap));
                return;
            case 10:
                y7.t0_2 listener = (y7.t0_2) this.target;
                // Only this branch allows a null target; it then does nothing.
                if (listener != null) {
                    listener.b();
                    return;
                }
                return;
            case 11:
                ContentApiMinorVersionProvider provider = (ContentApiMinorVersionProvider) this.target;
                Ln.d("ContentApiMinorVersionProviderImpl", "Error received, clearing task");
                // The pending task is cleared under the provider's lock so this write cannot
                // interleave with other code that holds the same lock.
                synchronized (provider.lock) {
                    provider.pendingMinorVersion = null;
                }
                return;
            case 15:
                nt.b_2 imageOwner = (yc.e_2) this.target;
                Uri uri = (Uri) obj;
                Bitmap.CompressFormat compressFormat = yc.e_2.e;
                imageOwner.s(new i_2(uri, 15));
                return;
            case 18:
                CongratReinforceActivity congratReinforceActivity = (CongratReinforceActivity) this.target;
                if (congratReinforceActivity.getCurrentScene() instanceof VideoScene) {
                    congratReinforceActivity.slideOutOverlay();
                    return;
                }
                return;
            case 19:
                Context context = (LanguageChangeActivity) this.target;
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
                ScreenPresenter screenPresenter = (ScreenPresenter) this.target;
                ScreenView screenView = screenPresenter.view;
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
                // Every type not listed above comes here, and obj must be an oj.b_2.
                DailyCheckWorker.rescheduleOnResult((DailyCheckWorker) this.target, (oj.b_2) obj);
                return;
        }
    }

    @Override
    public final Object transform(Object obj) {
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
