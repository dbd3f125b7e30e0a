/*
 * Each instance pairs an int tag with a target object and serves as one of many single-method
 * callbacks: camera session start-up and future completers, list item layout binding, navigation
 * intents, a floating menu toggle, video playback, color transfer curves and holdout config
 * updates. Methods that serve several roles switch on the tag to choose a branch, cast the target
 * to the type that branch expects and act on it. Methods with one role ignore the tag and cast the
 * target directly. The caller must pair each tag with a target of the matching type, or the cast
 * fails with ClassCastException when the callback fires.
 */
package app.dispatch5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.q_2;
import androidx.fragment.app.FragmentActivity;

import app.days.DayItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import logging.LazyUtils;
import app.circles.value.CircleValueAdapter;
import app.circles.value.CircleValueHeader;
import app.circles.value.CircleItemViewModel;
import circles.CircleSection;
import circles.CircleSectionItems;
import circles.DiscoverHeader;
import circles.SectionHeader;
import app.ui.completehabit.CompleteHabitView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.runtime.Camera2ControlState;
import app.chain.Camera2Options;
import app.capture.TaskDispatcher;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import app.curve.TransferFunction;
import app.circles.pick.PickCirclesViewModel;
import callbacks.ResultListener;
import app.ui.dialogs2.MainFabController;
import rx.functions.ThrowingConsumer;
import app.tasks3.UriPickView;
import app.circles.viewmodel.InviteItemViewModel;
import app.congrat.layerscene.LayerSceneFragment;
import mvp.BasePresenter;
import mvp.View2;
import notifications.RandomNotificationScheduler;
import output.SurfaceOutputImpl;
import app.solvivex.SolviVexCardViewModel;
import app.solvivex.SolviVexHeader;
import app.solvivex.SolviVexListViewModel;
import app.postdetails.state.PostDetailsViewModel;
import app.circles.viewmodel.CommentFromApiViewModel;
import app.circles.viewmodel.OutgoingCommentViewModel;
import app.circles.viewmodel.PostListener;
import app.circles.viewmodel.PostViewModel;
import processing.SessionProcessorSurface;
import app.sound.LorviTroSoundManager;
import tasks.TaskListener;
import onboarding.trainingdata.TrainingDataItem;
import app.util.AppUtilsKt;
import app.video.player.StreamingVideoPlayer;

import camera.WaitForRepeatingRequestStart;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment;
import co.sylavik.app.ui.screen.language.LanguageChangeActivity;
import co.sylavik.app.ui.screen.login.GoogleClientHelper;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.galnolia.GalnoLiaActivity;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.app.ui.views.FloatingActionMenu;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.TrainingDataId;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.InstanceConsumers;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.linearlistview.LinearListView;

import holdout.HoldoutConfig;
import holdout.HoldoutRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Shared callback implementation: the tag selects which behaviour runs against the target.
 */
public final class TaggedDispatcher implements
        CallbackToFutureAdapter.Resolver,
        TaskListener,
        DoubleFunction,
        ThrowingConsumer,
        BasePresenter.ViewAction,
        OnItemBind,
        GoogleClientHelper.ConnectionHost,
        LinearListView.OnItemClickListener,
        FloatingActionMenu.MenuStateListener,
        InstanceConsumers.Consumer,
        CompleteHabitView.UserActionCallback,
        ResultListener {
    /**
     * Chooses the branch in accept, onItemBind, attachCompleter, dispatch and invoke; every other
     * method ignores it.
     */
    public final int tag;
    /**
     * The object each callback acts on; its runtime type must match the cast made by the method
     * and branch the tag selects.
     */
    public final Object target;

    /**
     * Arguments come target first and tag second, the reverse of the field order above.
     */
    public TaggedDispatcher(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public final void onUserAction(UserAction userAction, DayItem actionCallback) {
        // The tag is not checked here and both arguments are unused; the target must be a
        // GoalFragment, whose presenter reloads by the fragment's skillLevelId.
        GoalFragment goalFragment = (GoalFragment) this.target;
        goalFragment.presenter.loadByKey(goalFragment.skillLevelId);
    }

    @Override
    public final void accept(Object obj) {
        // Only tag 14 uses the NewHabitNameFragment path; any other tag forwards the argument
        // unchanged to onActivityReady, which casts it to LorviTroActivity.
        if (this.tag != 14) {
            // As the InstanceConsumers.Consumer of the host LorviTroActivity.
            onActivityReady(obj);
            return;
        }
        NewHabitNameFragment newHabitNameFragment = (NewHabitNameFragment) this.target;
        // The argument must be a Boolean; a null would throw NullPointerException on unboxing.
        // true disables the call-to-action and false enables it.
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            newHabitNameFragment.disableCta();
        } else {
            newHabitNameFragment.enableCta();
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The argument is ignored, the target must be a ProcessingCaptureSession, and every path
        // returns null.
        ProcessingCaptureSession captureSession = (ProcessingCaptureSession) this.target;
        ProcessingCaptureSession.SessionProcessor sessionProcessor = captureSession.processor;
        // Starting is only valid from SESSION_INITIALIZED; the check message carries the state
        // actually found.
        LazyUtils.checkState(captureSession.state == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED, "Invalid state state:" + captureSession.state);
        List<DeferrableSurface> surfaces = captureSession.surfaceProvider.getSurfaces();
        ArrayList arrayList = new ArrayList();
        for (DeferrableSurface deferrableSurface : surfaces) {
            // Every surface from the provider must be a SessionProcessorSurface, and the whole
            // list is built before the request processor is created, so the processor receives the
            // full set at once.
            LazyUtils.checkState(deferrableSurface instanceof SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            arrayList.add((SessionProcessorSurface) deferrableSurface);
        }
        // The request processor is stored on the session before onCaptureSessionStart is called,
        // and the state is advanced only afterwards, so the config and request replay below run
        // once the state is ON_CAPTURE_SESSION_STARTED.
        captureSession.surfaceProcessor = new ProcessingCaptureSession.RequestProcessor(sessionProcessor, arrayList);
        sessionProcessor.onCaptureSessionStart(captureSession.surfaceProcessor);
        captureSession.state = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED;
        // A config recorded while the session was still starting is applied now; this method does
        // not clear pendingConfig.
        q_2 pendingConfig = captureSession.pendingConfig;
        if (pendingConfig != null) {
            captureSession.applyConfig(pendingConfig);
        }
        if (captureSession.pendingRequest != null) {
            // The pending request is wrapped in a one-element list and the field is cleared before
            // submitting, so this method submits it only once.
            List asList = Arrays.asList(captureSession.pendingRequest);
            captureSession.pendingRequest = null;
            captureSession.submitRequests(asList);
            return null;
        }
        return null;
    }

    @Override
    public final void run(View2 baseView) {
        // The target must be the Uri of the copied image, and the view must be a UriPickView or
        // the cast throws.
        Uri uri = (Uri) this.target;
        ((UriPickView) baseView).showCopiedImage(uri);
    }

    @Override
    public final void onItemBind(ItemBinding itemBuilder, int position, Object obj) {
        // Tags 16, 17, 18 and 20 have their own branches; any other tag falls to the default
        // SolviVexListViewModel branch.
        int i = this.tag;
        Object obj2 = this.target;
        switch (i) {
            case 16:
                InviteItemViewModel circleInviteOption = (InviteItemViewModel) obj2;
                // Tag 16 sets the same layout for every item under variable id 14, where the other
                // branches use 73, and binds the target's listener under 39.
                itemBuilder.set(14, R.layout.layout_circle_invite_option_item);
                itemBuilder.bindExtra(39, (Object) circleInviteOption.getListener());
                return;
            case 17:
                CircleValueAdapter circleCreateAdapter = (CircleValueAdapter) obj2;
                // Tag 17: a CircleValueHeader gets only the header layout. A CircleItemViewModel
                // also gets the adapter's listener and the inverse of its enabled flag under id
                // 27, so enabled true binds false. Any other type goes to errorUnhandledType.
                if (obj instanceof CircleValueHeader) {
                    itemBuilder.set(73, R.layout.layout_circle_create_value_header);
                    return;
                } else if (obj instanceof CircleItemViewModel) {
                    itemBuilder.set(73, R.layout.layout_circle_value_item);
                    itemBuilder.bindExtra(39, (Object) circleCreateAdapter.listener);
                    itemBuilder.bindExtra(27, Boolean.valueOf(!circleCreateAdapter.enabled));
                    return;
                } else {
                    AppUtilsKt.errorUnhandledType(obj);
                    throw null;
                }
            case 18:
                PickCirclesViewModel pickCirclesViewModel = (PickCirclesViewModel) obj2;
                // Tag 18 casts the item to CircleSection before any check, so an item of another
                // class throws ClassCastException, not the IllegalStateException below.
                CircleSection circleSection = (CircleSection) obj;
                if (circleSection instanceof SectionHeader) {
                    itemBuilder.set(73, R.layout.layout_circles_discover_top_bar);
                    return;
                } else if (circleSection instanceof DiscoverHeader) {
                    itemBuilder.set(73, R.layout.layout_circles_discover_section_header);
                    return;
                } else if (circleSection instanceof CircleSectionItems) {
                    itemBuilder.set(73, R.layout.layout_circles_discover_tile_row);
                    itemBuilder.bindExtra(39, (Object) pickCirclesViewModel.getListener());
                    return;
                } else {
                    throw new IllegalStateException(("Unhandled item=" + circleSection.getClass().getSimpleName()).toString());
                }
            case 20:
                PostDetailsViewModel postDetailsAdapter = (PostDetailsViewModel) obj2;
                // Tag 20: a PostViewModel with a circle gets the daily pledge layout and its
                // pledge view model under id 47. Any other PostViewModel gets the main layout,
                // with the post listener bound under both 39 and 28.
                boolean z = obj instanceof PostViewModel;
                PostListener postListener = postDetailsAdapter.getPostListener();
                if (z && ((PostViewModel) obj).getHasCircle()) {
                    itemBuilder.set(73, R.layout.layout_post_details_daily_pledge);
                    itemBuilder.bindExtra(47, ((PostViewModel) obj).getDailyPledgeViewModel());
                    itemBuilder.bindExtra(39, postListener);
                    return;
                } else if (z) {
                    itemBuilder.set(73, R.layout.layout_post_details_main);
                    itemBuilder.bindExtra(39, postListener);
                    itemBuilder.bindExtra(28, (Object) postListener);
                    return;
                } else {
                    // Comment rows bind showDivider under id 33. Incoming comments use the post
                    // listener, while outgoing ones use the separate outgoing-comment listener.
                    boolean z2 = obj instanceof CommentFromApiViewModel;
                    boolean z3 = postDetailsAdapter.showDivider;
                    if (z2) {
                        itemBuilder.set(73, R.layout.layout_post_details_comment);
                        itemBuilder.bindExtra(39, postListener);
                        itemBuilder.bindExtra(33, Boolean.valueOf(z3));
                        return;
                    } else if (obj instanceof OutgoingCommentViewModel) {
                        itemBuilder.set(73, R.layout.layout_post_details_outgoing_comment);
                        itemBuilder.bindExtra(39, (Object) postDetailsAdapter.getOutgoingCommentListener());
                        itemBuilder.bindExtra(33, Boolean.valueOf(z3));
                        return;
                    } else {
                        // Other item types return without a layout being set.
                        return;
                    }
                }
            default:
                // The default branch covers every tag not matched above, so its target must be a
                // SolviVexListViewModel. Cards get the item click handler, headers get only their
                // layout, and other types go to errorUnhandledType.
                SolviVexListViewModel solviVexListViewModel = (SolviVexListViewModel) obj2;
                if (obj instanceof SolviVexCardViewModel) {
                    itemBuilder.set(73, R.layout.card_pick_interest);
                    itemBuilder.bindExtra(39, (Object) solviVexListViewModel.getItemClickHandler());
                    return;
                } else if (obj instanceof SolviVexHeader) {
                    itemBuilder.set(73, R.layout.layout_pick_interest_header);
                    return;
                } else {
                    AppUtilsKt.errorUnhandledType(obj);
                    throw null;
                }
        }
    }

    /**
     * The adapter item at position i must be an ImmutablePair whose right side is a Ritual. Its id
     * and the fragment's current period go to GalnoLiaActivity under "ritualId" and "period".
     */
    @Override
    public final void onItemClick(LinearListView view, android.view.View itemView, int i, long id) {
        StatFragment statFragment = (StatFragment) this.target;
        ImmutablePair item = (ImmutablePair) view.getAdapter().getItem(i);
        // The activity fetched here is only used as the Intent's context; the start call below
        // fetches it from the fragment again.
        FragmentActivity activity = statFragment.getActivity();
        long ritualId = ((Ritual) item.second).getId();
        PurchaseType period = statFragment.period;
        Intent intent = new Intent(activity, GalnoLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ritualId", ritualId);
        // The period goes in as Serializable, so the receiver has to read it back with
        // getSerializable.
        bundle.putSerializable("period", period);
        intent.putExtras(bundle);
        statFragment.getActivity().startActivity(intent);
    }

    /**
     * Only an opening reloads which menu items show; closing does not.
     */
    public final void onMenuToggle(boolean opened, boolean animated) {
        MainFabController mainFabController = (MainFabController) this.target;
        if (opened) {
            mainFabController.presenter.loadRituals();
        }
        // Without animation the icon is left unchanged, but both overlays are still toggled below.
        if (animated) {
            if (opened) {
                // The icon's drawable is swapped before start is called, so the animation that
                // plays is the one just shown on the icon.
                mainFabController.fabMenu.getMenuIconView().setImageDrawable(mainFabController.openIconAnimation);
                mainFabController.openIconAnimation.start();
            } else {
                mainFabController.fabMenu.getMenuIconView().setImageDrawable(mainFabController.closeIconAnimation);
                mainFabController.closeIconAnimation.start();
            }
        }
        mainFabController.setOverlayVisible(mainFabController.overlayLayout, opened);
        mainFabController.setOverlayVisible(mainFabController.secondOverlayLayout, opened);
    }

    public final void onActivityReady(Object obj) {
        // The target must be a TrainingDataItem and the argument a LorviTroActivity. Only content
        // of kind TRAINING goes on. Any other kind reports through crashInDebug and returns
        // without starting anything.
        TrainingDataItem trainingDataItem = (TrainingDataItem) this.target;
        LorviTroActivity lorviTroActivity = (LorviTroActivity) obj;
        if (trainingDataItem.getTrainingData().contentType != TrainingDataId.Kind.TRAINING) {
            RuntimeAssert.crashInDebug("Unhandled content type: %s", trainingDataItem.getTrainingData().contentType);
            return;
        }
        String str = trainingDataItem.getTrainingData().id;
        // The activity's lastRitualTimestamp value is sent under the "RitualId" extra, next to the
        // training id and the lorviTroCall flag.
        long id = lorviTroActivity.lastRitualTimestamp;
        Intent intent = new Intent(lorviTroActivity, TrainingActivity.class);
        intent.putExtra("trainingId", str);
        intent.putExtra("lorviTroCall", true);
        intent.putExtra("RitualId", id);
        LorviTroSoundManager lorviTroSoundManager = lorviTroActivity.soundManager;
        // The sound manager may be null, and then the stop is skipped; otherwise stopSound gets
        // 4000.
        if (lorviTroSoundManager != null) {
            lorviTroSoundManager.stopSound(4000);
        }
        // ritualInProgress is cleared before TrainingActivity starts. Its result comes back with
        // request code 1.
        lorviTroActivity.ritualInProgress = false;
        lorviTroActivity.startActivityForResult(intent, 1);
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string labels the future. z starts true and case 2 reuses it as the flag
        // telling whether no release completer was held yet.
        boolean z = true;
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Tag 0: the completer is set to null only after updateSessionConfigSynchronous
                // has returned on the control's executor. If that call throws, the completer is
                // not set there.
                Camera2CameraControlImpl cameraControl = (Camera2CameraControlImpl) obj;
                // The session config is updated on the control's executor, which then completes
                // the completer.
                cameraControl.executor.execute(() -> {
                    cameraControl.updateSessionConfigSynchronous();
                    completer.set(null);
                });
                return "updateSessionConfigAsync";
            case 1:
                ((Camera2CapturePipeline.ResultListener) obj).completer = completer;
                return "waitFor3AResult";
            case 2:
                CaptureSessionImpl sessionProcessor = (CaptureSessionImpl) obj;
                // Under the session lock, an existing releaseCompleter makes z false and fails the
                // check, so a second release cannot replace a pending completer.
                synchronized (sessionProcessor.lock) {
                    if (sessionProcessor.releaseCompleter != null) {
                        z = false;
                    }
                    LazyUtils.checkCondition("Release completer expected to be null", z);
                    sessionProcessor.releaseCompleter = completer;
                    return "Release[session=" + sessionProcessor + "]";
                }
            case 5:
                WaitForRepeatingRequestStart waitForRepeatingRequestStart = (WaitForRepeatingRequestStart) obj;
                // Tag 5 stores the completer for the waiter to complete later; the label includes
                // the waiter's toString.
                waitForRepeatingRequestStart.completer = completer;
                return "WaitForRepeatingRequestStart[" + waitForRepeatingRequestStart + "]";
            case 6:
                Camera2ControlState camera2ControlState = (Camera2ControlState) obj;
                // The options are cleared and then applied on the control's executor.
                camera2ControlState.executor.execute(() -> {
                    // The options builder is replaced under the state's lock, then
                    // updateSessionCompleter receives the completer outside that lock but still on
                    // the executor.
                    synchronized (camera2ControlState.lock) {
                        camera2ControlState.optionsBuilder = new Camera2Options.Builder();
                    }
                    camera2ControlState.updateSessionCompleter(completer);
                });
                return "clearCaptureRequestOptions";
            // The default covers tags 3, 4 and any other unmatched tag, so their target must be a
            // SurfaceOutputImpl that keeps the completer for its close future.
            default:
                ((SurfaceOutputImpl) obj).completer = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    /**
     * Tags 12, 19 and 21 are handled; any other tag treats the target as StreamingVideoPlayer and
     * the argument as a media URL string.
     */
    @Override
    public final void dispatch(Object obj) {
        // The argument's type depends on the tag: an Exception for 12, ignored for 19 and 21, and
        // a URL String for the default.
        int i = this.tag;
        Object obj2 = this.target;
        switch (i) {
            case 12:
                RandomNotificationScheduler randomNotificationScheduler = (RandomNotificationScheduler) obj2;
                Exception exc = (Exception) obj;
                Object[] objArr = new Object[0];
                // Tag 12 only logs the exception under the scheduler's own log tag with an empty
                // format-argument array; nothing is retried here.
                Ln.e(randomNotificationScheduler.tag, exc, "Unable to re-schedule random notification", objArr);
                return;
            case 19:
                LayerSceneFragment layerSceneFragment = (LayerSceneFragment) obj2;
                layerSceneFragment.dismissScene();
                return;
            case 21:
                LanguageChangeActivity languageChangeActivity = (LanguageChangeActivity) obj2;
                Intent intent = new Intent(languageChangeActivity, MainActivity.class);
                // The intent gets a fixed set of flags from this integer before MainActivity
                // starts. The language activity is not finished in this method.
                intent.addFlags(872448000);
                languageChangeActivity.startActivity(intent);
                return;
            default:
                StreamingVideoPlayer videoPlayerWrapper2 = (StreamingVideoPlayer) obj2;
                String str = (String) obj;
                MediaItem.Builder builder = new MediaItem.Builder();
                // The URL is marked with the DASH MIME type so the player reads it as a DASH
                // manifest, not by file extension.
                builder.setUri(Uri.parse(str));
                builder.setMimeType("application/dash+xml");
                MediaItem mediaItem = builder.build();
                Player player = videoPlayerWrapper2.getPlayer();
                player.setMediaItem(mediaItem);
                // The player seeks to the stored resume position before prepare. With
                // playWhenReady set, playback begins once preparation completes, so a fresh stream
                // resumes where it stopped.
                player.seekTo(videoPlayerWrapper2.getResumePosition());
                player.setPlayWhenReady(true);
                player.prepare();
                return;
        }
    }

    @Override
    public final Object onResult(Object obj) {
        // The target must be a HoldoutRepository and the argument the Map of new values; the
        // result is the mapped update, not the raw map.
        HoldoutRepository holdoutRepository = (HoldoutRepository) this.target;
        Map map = (Map) obj;
        // The cached config is read before the store update is called, so the continuation
        // receives the config as it stood before this map was applied. The assignment the update
        // gives is mapped (TaskDispatcher's kind 8 is a mapping step) into the stored holdout.
        HoldoutConfig readCachedConfig = holdoutRepository.readCachedConfig();
        return holdoutRepository.store.update(map).map(new TaskDispatcher(8, holdoutRepository, readCachedConfig));
    }

    @Override
    public final double invoke(double d) {
        // Tag 9 delegates to the Rgb color space; every other tag evaluates the inverse curve held
        // in a TransferFunction.
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 9:
                // The color space's opto-electronic transfer function, clamped to its range.
                Rgb clampedCurve = (Rgb) obj;
                return clampedCurve.getOetf().invoke(d);
            default:
                TransferFunction transferFunction = (TransferFunction) obj;
                // The curve is piecewise and split at threshold times slope. Example with
                // threshold 0.1 and slope 2: the boundary is 0.2. Input 0.1 is below it and takes
                // the linear part, (0.1 - 0) / 2 = 0.05 when linearOffset is 0. Input 0.5 takes
                // the power part; with inputOffset 0, gamma 0.5, offset 0 and scale 1 it gives 0.5
                // squared = 0.25.
                double threshold = transferFunction.threshold;
                double slope = transferFunction.slope;
                return d >= threshold * slope
                        ? (Math.pow(d - transferFunction.inputOffset, 1.0d / transferFunction.gamma) - transferFunction.offset) / transferFunction.scale
                        : (d - transferFunction.linearOffset) / slope;
        }
    }
}
