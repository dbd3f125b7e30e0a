/*
 * Routes callbacks from many unrelated single-method listener interfaces to screen, camera,
 * notification and analytics objects, using one adapter class for all of them. Each instance pairs
 * a target object with an integer kind. Each callback method casts the target to the one type it
 * expects and acts on it. The methods invoke(double), onItemBind and dispatch switch on kind to
 * choose among several targets, while every other method ignores kind. A caller must pair each
 * target with a callback whose cast matches its type, or the cast fails with ClassCastException on
 * first use.
 */
package app.dispatch5;

import android.graphics.ColorSpace;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.camera.core.CameraControl;

import co.thefab.mind.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.dialogs.ReminderDialog;
import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.app.ui.screen.createhabit.CreateHabitFragment;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.today.viewholder.ReminderViewHolder;
import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitFragment;
import co.sylavik.app.ui.screen.skill.SkillLevelAdapter;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.skilllevel.MotivatorFragment;
import co.sylavik.app.ui.screen.skilllevel.WebViewSizeObservable;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.ui.views.CountDownTimerView;
import co.sylavik.app.ui.views.CustomGridLayout;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.ruleengine.data.NotificationContent;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import co.sylavik.shared.util.RuntimeAssert;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import org.joda.time.DateTime;

import analytics.Analytics;
import app.analytics3.AdjustTracker;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import camera.CaptureHolder;
import app.chain.Camera2Options;
import circles.CircleActionListener;
import circles.MyCirclesTopBarViewModel;
import circle2.CircleTileState;
import app.coaching5.CoachingContent;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import app.ui.completehabit.CompleteHabitView;
import callbacks.Consumer2;
import databinding.ActivityCoachingBinding;
import app.picker.DatePickerDialog;
import app.circles.viewmodel.TortaNoAdapter;
import app.circles.viewmodel.TortaNoTopBarViewModel;
import app.circles.viewmodel.TorsaBexCardViewModel;
import app.circles.viewmodel.DiscussionFeedTopBarViewModel;
import app.circles.viewmodel.EmptyFeedPlaceholderViewModel;
import app.circles.viewmodel.PostListener;
import app.circles.viewmodel.PostViewModel;
import app.circles.viewmodel.SectionHeaderViewModel;
import app.tasks3.CopyUriToCacheUseCase;
import rx.functions.ThrowingConsumer;
import co.sylavik.shared.util.Action;
import kotlin.jvm.functions.Function1;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.inappmessage.InAppMessageBuilder;
import app.congrat.layerscene.LayerSceneFragment;
import app.congrat.layerscene.LayerSceneImageProvider;
import app.congrat.layerscene.SceneRevealAction;
import notifications.RandomNotificationScheduler;
import observables.ObservableProvider;
import home.items.ReminderItem;
import app.purchase.restore.RestoreResult;
import trackadapter.BannerItem;
import trackadapter.HeaderItem;
import trackadapter.JourneyItem;
import trackadapter.TrackItem;
import trackadapter.TrackListAdapter;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import tasks.TaskListener;
import kotlin.jvm.internal.Intrinsics;
import analytics3.HmsPickerDialog;
import app.animation4.TipViewBuilder;
import ui.tooltip.ClickableAreaCallback;
import ui.tooltip.DismissCallback;
import app.util.AppUtilsKt;

/**
 * Every interface method reads only the two final fields, so an instance carries no mutable state
 * and its behaviour is fixed by the target and kind given at construction.
 */
public final class CallbackAdapter2 implements CallbackToFutureAdapter.Resolver, androidx.arch.core.util.Function, TaskListener, DoubleFunction, Consumer2, OnAttributionChangedListener, DatePickerDialog.DatePickerCallback, OnItemBind, ThrowingConsumer, CustomGridLayout.AfterLayoutListener, ObservableProvider.ProviderListener, InAppMessageBuilder.OnEventCallback, ReminderDialog.OnReminderSetListener, CountDownTimerView.Listener, HmsPickerDialog.OnPickListener, SkillLevelAdapter.ClickCallback, CompleteHabitView.ExitAction, WebViewSizeObservable.OnSizeChangeListener, ActionBarIconGlow.Listener {
    /**
     * Selector used only by the switching methods, for example 5 for the color-space transfer or
     * 20 for the post list; unknown values fall to each switch's default branch.
     */
    public final int kind;
    /**
     * Receiver of the callback; its runtime type must match the cast in whichever method gets
     * called.
     */
    public final Object target;

    /**
     * Stores the target and its kind without checking them; a mismatched pair surfaces only when
     * the callback fires.
     */
    public CallbackAdapter2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Passes the received value unchanged to the target, which must be a Kotlin Function1; the
     * function's return value is discarded.
     */
    @Override
    public final void accept(Object obj) {
        Function1 unaryAction = (Function1) this.target;
        int i11 = FeedMemberListActivity.DEFAULT_FLAG;
        unaryAction.invoke(obj);
    }

    /**
     * Converts one double through a color transfer function chosen by kind, with no clamping of
     * the input or output range.
     */
    @Override
    public final double invoke(double d) {
        int i11 = this.kind;
        Object obj = this.target;
        switch (i11) {
            // Kind 5 delegates to the electro-optical transfer function of an RGB color space, so
            // the target must be a ColorSpace.Rgb and not just any ColorSpace.
            case 5:
                ColorSpace colorSpace = (ColorSpace) obj;
                return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(d);
            default:
                // Inverse of the parametric transfer function: power segment above the breakpoint, linear below
                TransferParameters transferFunction = (TransferParameters) obj;
                double dE = transferFunction.getD();
                double d2 = transferFunction.getC();
                // The breakpoint is compared on the encoded side as d times c. With a=1, b=0, c=1,
                // d=0.5 and gamma=2, an input of 0.25 is below 0.5 and returns 0.25/1=0.25, while
                // 0.81 returns (sqrt(0.81)-0)/1=0.9.
                return d >= dE * d2 ? (Math.pow(d, 1.0 / transferFunction.getGamma()) - transferFunction.getB()) / transferFunction.getA() : d / d2;
        }
    }

    /**
     * Maps any surface to the holder's current nextAction value; the argument is only cast, so a
     * non-Surface argument throws while any Surface yields the same result.
     */
    @Override
    public final Object apply(Object obj) {
        CaptureHolder captureHolder = (CaptureHolder) this.target;
        Surface surface = (Surface) obj;
        return captureHolder.nextAction;
    }

    /**
     * Hands the icon count measured by the grid layout to the pager adapter, so paging follows the
     * measured layout rather than a fixed count.
     */
    @Override
    public final void onAfterLayout(int i11) {
        ((CreateHabitFragment.IconPagerAdapter) this.target).setIconsPerPage(i11);
    }

    /**
     * Chooses the layout and extra binding variables for one list item, using the target as the
     * source of listeners. Kind 12 binds circle tiles, kind 20 binds the post feed, and every
     * other kind binds the skill-track list.
     */
    @Override
    public final void onItemBind(ItemBinding bindingItemHolder, int position, Object obj) {
        int i11 = this.kind;
        Object obj2 = this.target;
        TipViewBuilder tipViewBuilder = null;
        switch (i11) {
            case 12:
                MyCirclesTopBarViewModel circlesTopBarViewModel = (MyCirclesTopBarViewModel) obj2;
                CircleTileState circleTileState = (CircleTileState) obj;
                bindingItemHolder.variableId(73);
                bindingItemHolder.layoutRes(R.layout.layout_circle_tile);
                bindingItemHolder.bindExtra(39, (Object) circlesTopBarViewModel.getJoinedCircleListener());
                // A tile without a tip gets a null tip extra, and the holder reference is then
                // nulled only as a flag so the tip-building block below is skipped.
                if (!circleTileState.getShowTip()) {
                    bindingItemHolder.bindExtra(68, (Object) null);
                    bindingItemHolder = null;
                }
                // Tiles that show a tip get a highlighted tip that appears after 1500 ms and
                // catches clicks, and its callback forwards clicks to the view model's tip
                // listener.
                if (bindingItemHolder != null) {
                    TipViewBuilder tileTip = new TipViewBuilder();
                    tileTip.targetRadius = 46;
                    tileTip.catchClicks = true;
                    tileTip.textResId = R.string.circles_onboarding_circle_tip;
                    tileTip.delay = 1500;
                    tileTip.tipHighlighted = true;
                    tileTip.defaultIconVisible = false;
                    tileTip.callback = new ClickableAreaCallback(circlesTopBarViewModel.getTipListener());
                    bindingItemHolder.bindExtra(68, (Object) tileTip);
                }
                break;
            case 20:
                TortaNoAdapter tortaNoAdapter = (TortaNoAdapter) obj2;
                // The instanceof result is computed once because both the daily-pledge check and
                // the generic post branch depend on it.
                boolean z10 = obj instanceof PostViewModel;
                PostListener postListener = tortaNoAdapter.getListener();
                if (z10) {
                    PostViewModel postViewModel = (PostViewModel) obj;
                    // Posts that belong to a circle take the daily-pledge card and leave the
                    // switch at once, so they never reach the generic post layout below.
                    if (postViewModel.getHasCircle()) {
                        bindingItemHolder.variableId(73);
                        bindingItemHolder.layoutRes(R.layout.card_feed_post_list_daily_pledge);
                        bindingItemHolder.bindExtra(47, (Object) postViewModel.getDailyPledgeViewModel());
                        bindingItemHolder.bindExtra(39, (Object) postListener);
                        break;
                    }
                }
                // Remaining item types are matched in order, and only the first matching branch
                // binds; the post card also receives the adapter's hasMore flag.
                if (z10) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.card_feed_post_list_item);
                    bindingItemHolder.bindExtra(39, (Object) postListener);
                    bindingItemHolder.bindExtra(28, (Object) tortaNoAdapter.getHasMore());
                } else if (obj instanceof MyCirclesTopBarViewModel) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_circles_my_circles_top_bar);
                    CircleActionListener circleActionListener = tortaNoAdapter.getFeedTracker();
                    if (circleActionListener != null) {
                        bindingItemHolder.bindExtra(39, (Object) circleActionListener);
                    }
                } else if (obj instanceof DiscussionFeedTopBarViewModel) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_discussion_top_bar);
                } else if (obj instanceof TortaNoTopBarViewModel) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_circle_top_bar);
                    bindingItemHolder.bindExtra(39, (Object) tortaNoAdapter.getFeedListener());
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_circle_top_bar);
                    // The notification tip is built only when the top bar is not pending and the
                    // model asks for it. Otherwise tipViewBuilder stays null and the layout
                    // receives a null tip extra.
                    if (!tortaNoAdapter.getTopBarPending() && ((TortaNoTopBarViewModel) obj).getShowTip()) {
                        tipViewBuilder = new TipViewBuilder();
                        tipViewBuilder.textResId = R.string.circles_onboarding_circle_notification_tip;
                        tipViewBuilder.targetRadius = 8;
                        tipViewBuilder.padding = 8;
                        tipViewBuilder.tipHighlighted = true;
                        tipViewBuilder.removeOnTargetClick = false;
                        tipViewBuilder.catchClicks = true;
                        tipViewBuilder.delay = 1000;
                        tipViewBuilder.defaultIconVisible = false;
                        tipViewBuilder.forceTop = true;
                        tipViewBuilder.closeOnTouch = true;
                        tipViewBuilder.callback = new DismissCallback(tortaNoAdapter.getTracker());
                    }
                    bindingItemHolder.bindExtra(68, (Object) tipViewBuilder);
                } else if (obj instanceof TorsaBexCardViewModel) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_circle_setup_card);
                    bindingItemHolder.bindExtra(39, (Object) tortaNoAdapter.getLoadListener());
                } else if (obj instanceof SectionHeaderViewModel) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_feed_section_header);
                } else if (obj instanceof EmptyFeedPlaceholderViewModel) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_loading_feed_failed);
                    bindingItemHolder.bindExtra(39, (Object) tortaNoAdapter.getEmptyStateModel());
                } else {
                    // An item of none of the handled types is reported through crashInDebug, and
                    // this branch sets no layout for it.
                    RuntimeAssert.crashInDebug(Intrinsics.stringPlus("Cannot bind item on Post List. Item: ", obj));
                }
                break;
            default:
                // The skill-track list accepts four item types, and only the track item binds the
                // adapter's listener.
                TrackListAdapter trackListAdapter = (TrackListAdapter) obj2;
                TrackListAdapter.Item listItem = (TrackListAdapter.Item) obj;
                if (listItem instanceof BannerItem) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_skill_track_list_section);
                } else if (listItem instanceof JourneyItem) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_skill_track_list_subsection);
                } else if (listItem instanceof HeaderItem) {
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_skill_track_list_skill_track_onboarding);
                } else {
                    // Any other item type is reported by errorUnhandledType, and the method then
                    // ends by throwing instead of returning with an incomplete binding.
                    if (!(listItem instanceof TrackItem)) {
                        AppUtilsKt.errorUnhandledType(listItem);
                        throw null;
                    }
                    bindingItemHolder.variableId(73);
                    bindingItemHolder.layoutRes(R.layout.layout_skill_track_list_skill_track);
                    bindingItemHolder.bindExtra(39, (Object) trackListAdapter.listener);
                }
                break;
        }
    }

    /**
     * Runs the target Action when the glowing action-bar icon is tapped.
     */
    @Override
    public final void onIconClicked() {
        Action action = (Action) this.target;
        action.invoke();
    }

    /**
     * Starts an auto-exposure precapture and ties the future's outcome to it. The returned string
     * serves as the future's debug label.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CaptureResultUtils.Holder holder = (CaptureResultUtils.Holder) this.target;
        CameraController cameraController = holder.owner.cameraController;
        // An inactive camera fails the future immediately with OperationCanceledException, and no
        // request is submitted.
        if (!cameraController.isActive) {
            completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
        } else {
            // The single-request builder uses the controller's current template type, so the
            // precapture runs with the same template as the camera's other requests.
            androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2();
            builder.c = cameraController.templateType;
            builder.e = true;
            androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.E();
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
            // CONTROL_AE_PRECAPTURE_TRIGGER_START
            Integer num = 1;
            // The only option set on the request is the AE precapture trigger, which asks the
            // device to start its precapture metering sequence.
            options.H(Camera2Options.captureRequestOption(key), num);
            builder.c(new Camera2Options(androidx.camera.core.impl.n_2.D(options)));
            // The completer is wrapped so the capture result or failure completes the future
            // handed out by CallbackToFutureAdapter.
            builder.b(new CompleterAdapter(completer));
            cameraController.controlCallback.submitCaptureRequests(Collections.singletonList(builder.d()));
        }
        // The precapture-requested flag is set on both paths, including when the future was
        // already failed because the camera was inactive.
        holder.state.preCaptureRequested = true;
        return "AePreCapture";
    }

    /**
     * Handles a single value pushed to a Consumer2. Kind selects the target, and the default
     * branch handles purchase-restore results on the main activity.
     */
    @Override
    public final void dispatch(Object obj) {
        int i11 = this.kind;
        Object obj2 = this.target;
        switch (i11) {
            case 7:
                RandomNotificationScheduler randomNotificationScheduler = (RandomNotificationScheduler) obj2;
                NotificationContent notificationContent = (NotificationContent) obj;
                Integer hour = notificationContent.getHour();
                Integer minute = notificationContent.getMinute();
                // A notification without both hour and minute is only logged, so nothing is
                // cancelled or scheduled.
                if (hour != null && minute != null) {
                    // The next firing time is always tomorrow at the given hour and minute, even
                    // when that time has not yet passed today.
                    DateTime dateTimeNext = randomNotificationScheduler.clock.now().plusDays(1).withHourOfDay(hour).withMinuteOfHour(minute);
                    int dayOfWeek = dateTimeNext.getDayOfWeek();
                    // The tag joins the alarm type name with the Joda weekday, which runs from 1
                    // for Monday to 7 for Sunday, so each weekday has its own tag.
                    String string = AlarmType.RANDOM_DAILY.name() + "_" + dayOfWeek;
                    String cta = notificationContent.getCta();
                    // A missing call to action falls back to the localized start string, and a
                    // missing deep link below becomes an empty string instead of null.
                    String string2 = cta == null ? randomNotificationScheduler.context.getString(R.string.start) : cta;
                    String title = notificationContent.getTitle();
                    String body = notificationContent.getBody();
                    String largeImageUrl = notificationContent.getIcon();
                    String customImage = notificationContent.getCustomImage();
                    boolean isTimeSensitive = notificationContent.isTimeSensitive();
                    String deepLink = notificationContent.getDeepLink();
                    if (deepLink == null) {
                        deepLink = "";
                    }
                    PushNotificationConfig pushNotificationConfigNewInstance = PushNotificationConfig.newInstance(string, title, body, null, null, customImage, largeImageUrl, deepLink, null, string2, null, isTimeSensitive);
                    // The loop walks weekdays 1 through 7. For example, when today is Tuesday (2)
                    // it cancels the unique work for weekdays 1 and 3 to 7 and leaves Tuesday's.
                    // Only after all seven passes does it schedule the new notification for
                    // Wednesday.
                    int dayOfWeek2 = randomNotificationScheduler.clock.now().getDayOfWeek();
                    int i12 = 1;
                    while (true) {
                        if (i12 >= 8) {
                            randomNotificationScheduler.pushScheduler.scheduleNotification(pushNotificationConfigNewInstance, dateTimeNext);
                            break;
                        } else {
                            // Cancel the pending random notification of every weekday except today
                            if (dayOfWeek2 != i12) {
                                String notificationTag = AlarmType.RANDOM_DAILY.name() + "_" + i12;
                                // The unique work name prefixes the weekday tag, so cancellation
                                // matches work registered under that same prefixed name.
                                String uniqueWorkName = "PushNotificationWorkerTag_".concat(notificationTag);
                                randomNotificationScheduler.notificationScheduler.workScheduler.getWorkManager().cancelUniqueWork(uniqueWorkName);
                            }
                            i12++;
                        }
                    }
                } else {
                    Ln.e(randomNotificationScheduler.tag, "Unable to re-schedule random notification with null hour or minute", new Object[0]);
                }
                break;
            case 11:
                CopyUriToCacheUseCase.CopyRequest copyRequest = (CopyUriToCacheUseCase.CopyRequest) obj2;
                Exception exception = (Exception) obj;
                // Copy failures are only logged with the source URI and target file name, and
                // nothing is rethrown to the caller.
                Ln.e("CopyUriToCacheUseCase", exception, "Cannot copy " + copyRequest.getUri() + " to " + copyRequest.getFileName());
                break;
            case 14:
                CoachingAudioActivity coachingAudioActivity = (CoachingAudioActivity) obj2;
                CoachingContent coachingContent = (CoachingContent) obj;
                ActivityCoachingBinding coachingAudioBinding = coachingAudioActivity.binding;
                // Loading the HTML with the content's base URL lets relative links and resources
                // in it resolve against that URL.
                coachingAudioBinding.contentWebView.loadDataWithBaseURL(coachingContent.getBaseUrl(), coachingContent.getHtml(), "text/html", "UTF-8", null);
                break;
            case 15:
                LayerSceneFragment layerSceneFragment = (LayerSceneFragment) obj2;
                Map map = (Map) obj;
                SceneRevealAction sceneReveal = new SceneRevealAction(layerSceneFragment, map);
                // The reveal is deferred until the scene-ready LiveData emits. Because the
                // fragment is the lifecycle owner, observation stops when the fragment is
                // destroyed, and every emission invokes the same reveal action.
                layerSceneFragment.getSceneReadyLiveData().observe(layerSceneFragment, ready -> sceneReveal.invoke(ready));
                break;
            case 16:
                LayerSceneImageProvider layerSceneImageProvider = (LayerSceneImageProvider) obj2;
                Map map2 = (Map) obj;
                // An empty image map is treated as a load failure and throws, so the provider
                // never receives an empty layer set.
                if (map2.isEmpty()) {
                    throw new RuntimeException("Loaded zero layer list images");
                }
                layerSceneImageProvider.setLayerBitmaps(map2);
                break;
            default:
                MainActivity mainActivity = (MainActivity) obj2;
                RestoreResult restoreResult = (RestoreResult) obj;
                int i15 = MainActivity.INITIAL_FLAG;
                // A FAILED result still refreshes the journey and premium state but shows no
                // dialog.
                if (!restoreResult.equals(RestoreResult.FAILED)) {
                    // Only a completed result can show the success dialog, and only while the
                    // activity's state value is true. Any other non-failed result changes nothing.
                    if (restoreResult instanceof RestoreResult.CompletedResult) {
                        mainActivity.navigationRouter.refreshJourney();
                        mainActivity.navigationRouter.refreshPremium();
                        if (mainActivity.state.getValue()) {
                            mainActivity.purchaseManager.showSuccessDialog(mainActivity, 14, null, null);
                        }
                    }
                } else {
                    mainActivity.navigationRouter.refreshJourney();
                    mainActivity.navigationRouter.refreshPremium();
                }
                break;
        }
    }

    /**
     * Schedules the reminder card for the chosen time only if the view holder is still bound to an
     * item; otherwise the choice is dropped.
     */
    @Override
    public final void onReminderSet(DateTime dateTime, boolean z10, String str) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) this.target;
        int i11 = ReminderViewHolder.DEFAULT_OFFSET;
        Optional<ReminderItem> optionalItem = reminderViewHolder.getItem();
        if (optionalItem.isPresent()) {
            ReminderItem reminderItem = optionalItem.get();
            reminderViewHolder.presenter.scheduleCard(reminderItem, dateTime, z10);
        }
    }

    /**
     * Closes the whole host activity, not just the fragment. requireActivity throws if the
     * fragment is no longer attached.
     */
    @Override
    public final void invoke() {
        GoalFragment goalFragment = (GoalFragment) this.target;
        int i11 = GoalFragment.DEFAULT_VALUE;
        goalFragment.requireActivity().finish();
    }

    /**
     * Records a fresh attribution from the Adjust SDK as an analytics event and saves its fields
     * in user preferences.
     */
    @Override
    public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
        AdjustTracker adjustTracker = (AdjustTracker) this.target;
        // The delay is measured from the tracker's start time. For example, a start at 10,000 ms
        // and a callback at 12,500 ms gives 2500, logged and sent as "2500".
        long millis = adjustTracker.clock.now().getMillis() - adjustTracker.startTime.getMillis();
        Ln.i("AdjustTree", "Received Adjust attribution callback: campaign: %s, delay: %d[ms]", adjustAttribution.campaign, Long.valueOf(millis));
        // The event properties are built from the raw attribution before any override, so the
        // tracked event can differ from the network and campaign stored below.
        Analytics.EventProperties eventProperties = new Analytics.EventProperties("adjustAdGroup", adjustAttribution.adgroup, "adjustCampaign", adjustAttribution.campaign, "adjustCreative", adjustAttribution.creative, "adjustNetwork", adjustAttribution.network, "adjustCallbackDelay", String.valueOf(millis));
        UserStorage userStorage = adjustTracker.session;
        String referrerUtmSource = userStorage.getReferrerUtmSource();
        String str = adjustAttribution.network;
        String str2 = adjustAttribution.campaign;
        // Facebook installs keep the campaign from the install referrer
        if ("facebook installs".equalsIgnoreCase(referrerUtmSource)) {
            // The override replaces the network with the referrer source and the campaign with the
            // stored referrer campaign, which is an empty string when none was saved.
            str2 = userStorage.preferences.getString("referrerUtmCampaign", "");
            str = referrerUtmSource;
        }
        adjustTracker.tracker.trackEvent("Adjust Attribution Fetched", eventProperties);
        String str3 = adjustAttribution.trackerToken;
        String str4 = adjustAttribution.trackerName;
        String str5 = adjustAttribution.adgroup;
        String str6 = adjustAttribution.creative;
        String str7 = adjustAttribution.clickLabel;
        String str8 = adjustAttribution.adid;
        BaseStorage baseStorage = userStorage.preferences;
        // Each attribution field overwrites its preference key, so the stored values always
        // reflect the latest callback.
        baseStorage.putString("trackerToken", str3);
        baseStorage.putString("trackerName", str4);
        baseStorage.putString("network", str);
        baseStorage.putString("campaign", str2);
        baseStorage.putString("adgroup", str5);
        baseStorage.putString("creative", str6);
        baseStorage.putString("clickLabel", str7);
        baseStorage.putString("adid", str8);
    }

    /**
     * Reacts to the confirmation in-app message shown while creating a post.
     */
    @Override
    public final void onEvent(String str) {
        CreatePostFragment createPostFragment = (CreatePostFragment) this.target;
        if ("EVENT_POSITIVE".equals(str)) {
            // The post request is built at the moment of confirmation. The SOURCE argument is
            // passed when the fragment has arguments and null when it has none.
            createPostFragment.getPresenter().createPost(createPostFragment.buildPostRequest(), createPostFragment.getArguments() != null ? createPostFragment.getArguments().getString("SOURCE") : null);
        } else {
            // Any event other than the positive one is logged as unexpected, and no post is
            // created.
            Ln.wtf("CreatePostFragment", "Unknown event='%s' received from InAppMessageBuilder while creating a post", str);
        }
    }

    /**
     * Forwards every session change to the state holder's static handler with the holder as
     * receiver.
     */
    @Override
    public final void update(CameraSession cameraSession) {
        CameraStateHolder.onSessionChanged((CameraStateHolder) this.target, cameraSession);
    }

    /**
     * Passes the web view's new height to the motivator screen, which decides from it whether to
     * show the done control.
     */
    @Override
    public final void onSizeChanged(int newHeight) {
        MotivatorFragment.showDoneIfScrolled((MotivatorFragment) this.target, newHeight);
    }

    /**
     * Stores a picked countdown on a habit, where i11 is hours and i12 is minutes; a non-Habit
     * payload is ignored.
     */
    @Override
    public final void onPicked(int i11, int i12, Object obj) {
        ReorderHabitFragment.HabitActionCallback habitTimeCallback = (ReorderHabitFragment.HabitActionCallback) this.target;
        if (obj instanceof Habit) {
            // Picked hours and minutes as milliseconds; zero turns the timer off
            int duration = i12 * 60000 + i11 * 3600000;
            boolean enabled;
            // For example, 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms and
            // enables the countdown, while 0 and 0 give 0 and disable it.
            if (duration != 0) {
                enabled = true;
            } else {
                enabled = false;
            }
            Habit timedHabit = (Habit) obj;
            // The habit is saved only when the enabled flag or the duration actually changed, so
            // picking the current value causes no repository write.
            if (timedHabit.get(Habit.countDownEnabled) != enabled || timedHabit.getCountDownValue().intValue() != duration) {
                Integer durationValue = duration;
                timedHabit.set(Habit.countDownValue, durationValue);
                Boolean enabledValue = enabled;
                timedHabit.set(Habit.countDownEnabled, enabledValue);
                habitTimeCallback.this$0.repository.save(timedHabit);
            }
        }
    }
}
