/*
 * Routes many unrelated callback interfaces through one object. Each instance holds a target and
 * an integer type, both fixed at construction. Each interface method casts the target to the class
 * its branch expects and hands the incoming value to it. The methods with a switch
 * (onActivityResult, run, onResult, invoke, transform) pick their branch by type, and any type
 * they do not list falls to their default branch. The other methods ignore type and assume one
 * target class. A type paired with a target of another class fails with a ClassCastException at
 * the cast, not at construction.
 */
package app.callback;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import analytics.Analytics;

import auth.UserAuthManager;

import async.ResultFunction;
import app.repository.Callback;

import changes.ChangePresenter;
import changes.ChangeView;

import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment;
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity;
import co.sylavik.app.ui.screen.feedback.FreshBotActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment;
import co.sylavik.app.ui.screen.profile.edit.EditProfileFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.SecondaryTabConfigJson;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabDependencies;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.mvp.tabs.domain.model.TabTooltip;
import co.sylavik.shared.operation.ForceUserSignOutIfNeededOperation;

import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import content.ContentSyncHelper;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import crashreport.CrashReporter;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import detail.DetailPresenter;
import detail.DetailView;

import app.today2.DispatchConsumer;

import com.google.firebase.encoders.DataEncoder;

import app.home.HomeView;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import app.journeys.SkillTracksView;

import loading.Loadable;
import com.google.android.exoplayer2.util.Consumer;

import com.google.android.exoplayer2.video.VideoSize;

import notificationstep.NotificationStepViewModel;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import nativeconfig.ConfigHolder;

import app.onboarding2.NotificationAlertFragment;

import app.dispatch2.LorviTroPresenter;
import app.dispatch2.LorviTroView;
import app.dispatch2.SwitchingHandler;

import mvp.BasePresenter;
import mvp.View2;

import app.profile.edit.ProfilePresenterImpl;

import sessions.SessionEvent;
import sessions.SessionEvents;

import app.settings4.ConfigSettingPresenter;
import app.settings4.ScreenPresenter;
import app.settings4.SettingsItemView;

import app.syvalix.DravoVioPresenter;

import trackitems.SkillTrackData;

import app.settings.items.UpgradeSubscriptionData;

import app.config4.RemoteConfigStore;

import app.tabs.navigation.TabsView;
import presenter.PresenterView;

import presenter.SessionPresenter;

import com.google.common.base.Charsets;

import toggle.TogglePresenter;
import toggle.ToggleView;

import app.tabs4.TopBarView;
import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;
import app.presenter.feature.SkillLevelRepositoryPresenter;

import app.tabs2.TabDeps;

import com.google.android.datatransport.Transformer;

import app.storage2.UserStorage;

import text.StringUtils;

/**
 * Shared callback implementation; {@link #type} selects the behaviour run for {@link #target}.
 */
public final class CallbackDispatcher implements ActivityResultCallback, BasePresenter.ViewAction, Callback,
        ResultFunction, p_2.a_2, s_2.a_2, Loadable.Callback, Consumer, BreadcrumbSource, Deferred.DeferredHandler, Continuation,
        Transformer {
    /**
     * Selects the branch in the switching methods. Values that match no case reach each switch's
     * default branch, so one number can mean different things in different methods: 3 is a login
     * check in onActivityResult but a subscription-free presenter callback in onResult.
     */
    public final int type;
    /**
     * The object every branch acts on. Its runtime class must match the class that the branch
     * chosen by type casts it to.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the order the fields are declared
     * in.
     */
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The result's class depends on the branch: a String post id for type 0, a Uri array for type
     * 2, a Boolean permission flag for type 4 and an ActivityResult for the default. Types 1 and 3
     * do not read it.
     */
    @Override
    public void onActivityResult(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                TortaNoFragment tortaNoFragment = (TortaNoFragment) target;
                // The post id is stored even when null, which clears any pending scroll. Only a
                // non-null id resets the already-scrolled flag, so the feed scrolls to that post
                // again.
                tortaNoFragment.setPostIdToScroll((String) o);
                if (o != null) {
                    tortaNoFragment.setAlreadyScrolled(false);
                }
                return;
            case 1:
                {
                    GarviDexActivity activity = (GarviDexActivity) target;
                    // Reloads the series by the activity's current id, whatever result came back.
                    activity.getViewModel().getStore().loadSeries(activity.getSeriesId());
                    return;
                }
            case 2:
                {
                    FreshBotActivity activity = (FreshBotActivity) target;
                    Uri[] uris = (Uri[]) o;
                    // The web file chooser callback may be absent, and then the chosen URIs are
                    // dropped. When a callback is present, a null array is passed to it unchanged.
                    ValueCallback callback = activity.getFilePathCallback();
                    if (callback != null) {
                        callback.onReceiveValue(uris);
                    }
                    return;
                }
            case 3:
                {
                    InterstitialLifeSumFragment fragment = (InterstitialLifeSumFragment) target;
                    UserAuthManager userAuthManager = fragment.userAuthManager;
                    // Only an authenticated user moves the fragment on to its logged-in step;
                    // otherwise the returned result changes nothing.
                    if (userAuthManager.isAuthenticated()) {
                        fragment.onLoggedIn();
                    }
                    return;
                }
            case 4:
                {
                    NotificationAlertFragment fragment = (NotificationAlertFragment) target;
                    Boolean granted = (Boolean) o;
                    NotificationStepViewModel host = fragment.notificationAlertMviHost;
                    // Analytics is tracked only when permission was granted, but onboarding
                    // continues either way, provided the host activity is the onboarding activity.
                    if (granted) {
                        host.analytics.track("Allow Notifications Onboarding");
                    }
                    if (fragment.getActivity() instanceof OnBoardingActivity) {
                        ((OnBoardingActivity) fragment.getActivity()).continueOnboarding();
                    }
                    return;
                }
            default:
                {
                    EditProfileFragment editProfileFragment = (EditProfileFragment) target;
                    ActivityResult activityResult = (ActivityResult) o;
                    // -1 is Activity.RESULT_OK. Any other code, such as a cancelled capture,
                    // leaves the profile photo as it was.
                    if (activityResult.getResultCode() == -1) {
                        // The same temp image URI is both displayed and saved as the photo URL,
                        // and both use its encoded path string rather than the full URI.
                        String encodedPath = editProfileFragment.createTempImageUri().getEncodedPath();
                        editProfileFragment.loadProfilePicture(encodedPath);
                        editProfileFragment.setPhotoUrl(encodedPath);
                    }
                    return;
                }
        }
    }

    /**
     * Ignores type. The target holds the exception and the argument is the event dispatcher, so
     * one instance reports its stored DRM session error to whichever dispatcher it is handed.
     */
    @Override
    public void accept(Object o) {
        Exception exception = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) o).drmSessionManagerError(exception);
    }

    /**
     * Ignores type and target. It serializes a session event with the shared encoder into text and
     * returns the UTF-8 bytes; for example, an encoding of 12 ASCII characters yields a 12-byte
     * array.
     */
    @Override
    public Object apply(Object o) {
        SessionEvent sessionEvent = (SessionEvent) o;
        DataEncoder encoder = SessionEvents.SESSION_EVENT_ENCODER;
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(sessionEvent, stringWriter);
        } catch (IOException e) {
            // Encoding failures leave whatever was written so far.
        }
        String encoded = stringWriter.toString();
        byte[] bytes = encoded.getBytes(Charsets.UTF_8);
        return bytes;
    }

    /**
     * Runs against the presenter's attached view, and the classes of both the view and the target
     * depend on type. An unlisted type, such as 3 or 7, reaches the change-list branch.
     */
    @Override
    public void run(View2 view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Type 0 never reads the target.
            case 0:
                ((HomeView) view).showDone();
                return;
            case 1:
                {
                    TopBarConfig.ButtonConfig config = (TopBarConfig.ButtonConfig) target;
                    TopBarView topBarView = (TopBarView) view;
                    // Only the notification feed button opens that feed in place. Every other
                    // button type is treated as a link and opens its deeplink.
                    if (config.getButtonType() == TopBarConfig.ButtonType.NOTIFICATION_FEED) {
                        topBarView.showCyvoNia();
                    } else {
                        topBarView.openLink(config.getDeeplink());
                    }
                    return;
                }
            case 2:
                {
                    LorviTroState state = (LorviTroState) target;
                    ((LorviTroView) view).showStepInfo(state.getRitualIdentifier());
                    return;
                }
            case 5:
                {
                    DetailPresenter detailPresenter = (DetailPresenter) target;
                    ((DetailView) view).showDetails(detailPresenter.primaryValue, detailPresenter.secondaryValue);
                    return;
                }
            case 6:
                {
                    ConfigSettingPresenter configSettingPresenter = (ConfigSettingPresenter) target;
                    ((SettingsItemView) view).showCount(configSettingPresenter.settingsRepository.getValue());
                    return;
                }
            case 9:
                {
                    SkillTrackData dravoVioData = (SkillTrackData) target;
                    SkillTracksView skillTracksView = (SkillTracksView) view;
                    // A track that is still downloading gets the download progress display instead
                    // of the normal one; the same data object is passed either way.
                    if (dravoVioData.downloading) {
                        skillTracksView.showTrackDownloading(dravoVioData);
                    } else {
                        skillTracksView.showDravoVio(dravoVioData);
                    }
                    return;
                }
            case 10:
                {
                    TogglePresenter togglePresenter = (TogglePresenter) target;
                    ToggleView toggleView = (ToggleView) view;
                    if (togglePresenter.enabled) {
                        toggleView.showEnabled();
                    } else {
                        toggleView.showDisabled();
                    }
                    return;
                }
            case 11:
                {
                    TabTooltip tabTooltip = (TabTooltip) target;
                    ((TabsView) view).showTooltip(tabTooltip.tab(), tabTooltip.title(), tabTooltip.isDismissable());
                    return;
                }
            default:
                {
                    ChangePresenter changePresenter = (ChangePresenter) target;
                    ((ChangeView) view).showChanges(changePresenter.changes);
                    return;
                }
        }
    }

    /**
     * Locks on the reporter so that the storage check, the listener list and the registration all
     * see the same storage. While storage is still the disabled source, the listener is also
     * recorded in the reporter's list. In both cases it is registered with the current storage.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler listener) {
        CrashReporter crashReporter = (CrashReporter) this.target;
        synchronized (crashReporter) {
            if (crashReporter.storage instanceof DisabledBreadcrumbSource) {
                crashReporter.listeners.add(listener);
            }
            crashReporter.storage.registerBreadcrumbHandler(listener);
        }
    }

    @Override
    public s_2 createProgressiveMediaExtractor() {
        return u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.target);
    }

    /**
     * The target is a map entry whose key is a Class, and the instance is built through that
     * class's declared no-argument constructor. A missing constructor, or one that throws, is
     * logged and yields null. Access and instantiation errors, such as those from an abstract
     * class, still reach the caller.
     */
    public Object instantiateModel() throws IllegalAccessException, InstantiationException {
        Map.Entry entry = (Map.Entry) this.target;
        try {
            return ((Class) entry.getKey()).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException | NoSuchMethodException e) {
            Ln.wtf("Update16PreserveRemotePaths", e, "Cannot instantiate model " + ((Class) entry.getKey()).getSimpleName());
            return null;
        }
    }

    /**
     * Receives async results. The value is an Optional for types 3 and 7, a Boolean for 8 and 15,
     * and unused otherwise. Any type not listed reaches the default branch, which queues a forced
     * sign-out check.
     */
    @Override
    public void onResult(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 3:
                {
                    LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) target;
                    Optional optional = (Optional) o;
                    // Only a present value is forwarded, wrapped in a consumer that calls back
                    // into the same presenter.
                    optional.ifPresent(new DispatchConsumer(lorviTroPresenter, 21));
                    return;
                }
            case 4:
                {
                    BasePresenter presenter = (ProfilePresenterImpl) target;
                    // Two view actions are queued on the presenter in this order.
                    presenter.runOnView(new SwitchingHandler(3));
                    presenter.runOnView(new MultiTaskHandler(8));
                    return;
                }
            case 7:
                {
                    ScreenPresenter subscriptionPresenter = (ScreenPresenter) target;
                    Optional optional = (Optional) o;
                    // Opening the manage-subscription deeplink needs three things: present upgrade
                    // data, a premium user and the stored can_manage_subscription flag, which
                    // counts as true when it was never written. Failing any of them falls through
                    // to the view action queued below.
                    if (optional.isPresent()) {
                        UserStorage userStorage = subscriptionPresenter.networkClient;
                        if (userStorage.isPremium() && userStorage.preferences.getBoolean("can_manage_subscription", true)) {
                            // Web subscribers and store subscribers are told apart only in the
                            // analytics Type property.
                            String subscriberType = userStorage.isWebSubscriber() ? "Web Subscriber" : "Store Subscriber";
                            Analytics.Properties properties = new Analytics.Properties("Type", subscriberType, "Id",
                                    userStorage.getUserId());
                            subscriptionPresenter.clock.track("Manage Subscription Clicked", properties);
                            String deeplink = ((UpgradeSubscriptionData) optional.get()).upgradeDeepLink;
                            subscriptionPresenter.eventPublisher.launchDeeplink(deeplink);
                            // Returns early so that the fallback view action below is not queued
                            // as well.
                            return;
                        }
                    }
                    subscriptionPresenter.runOnView(new MultiTaskHandler(13));
                    return;
                }
            case 8:
                {
                    BasePresenter presenter = (SkillLevelRepositoryPresenter) target;
                    Boolean value = (Boolean) o;
                    if (value) {
                        presenter.runOnView(new SettingsHandler(17));
                    }
                    return;
                }
            case 15:
                {
                    SessionPresenter presenter = (SessionPresenter) target;
                    Boolean value = (Boolean) o;
                    if (value) {
                        // The title and subtitle are read from the presenter when the action runs
                        // on the view, not when the result arrived.
                        presenter.runOnView(view -> ((PresenterView) view).showMessage(presenter.title, presenter.subtitle));
                    }
                    return;
                }
            default:
                {
                    ContentSyncHelper contentSyncHelper = (ContentSyncHelper) target;
                    ForceUserSignOutIfNeededOperation operation = new ForceUserSignOutIfNeededOperation();
                    // Each call enqueues a new operation instance, so repeated results queue
                    // repeated sign-out checks.
                    contentSyncHelper.operationRunner.enqueue(operation);
                    return;
                }
        }
    }

    /**
     * Every type other than 18 treats the target as the new video size and notifies the given
     * player listener of it.
     */
    @Override
    public void invoke(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 18:
                com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            default:
                {
                    VideoSize sink = (VideoSize) target;
                    com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) o;
                    listener.onVideoSizeChanged(sink);
                    return;
                }
        }
    }

    /**
     * Called once the deferred provider is available. It resolves the provider and stores the
     * native component in the holder's reference.
     */
    @Override
    public void handle(Provider provider) {
        ConfigHolder configHolder = (ConfigHolder) this.target;
        CrashlyticsNativeComponent config = (CrashlyticsNativeComponent) provider.get();
        configHolder.reference.set(config);
    }

    /**
     * Type 12 tracks badge analytics and returns the Boolean unchanged. Every other type builds a
     * map from primary tabs to their secondary tabs.
     */
    public Object transform(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 12:
                {
                    EditorialBadgeStatusProvider provider = (EditorialBadgeStatusProvider) target;
                    Boolean conditionMet = (Boolean) o;
                    // A false config condition only downgrades the not-read-content status. Every
                    // other status is left as it is before the event is chosen below.
                    if (!conditionMet) {
                        EditorialBadgeStatusProvider.EditorialStatus status = provider.status;
                        if (status == EditorialBadgeStatusProvider.EditorialStatus.NOT_READ_CONTENT_PRESENT) {
                            provider.setStatus(EditorialBadgeStatusProvider.EditorialStatus.NOT_READ_CONFIG_CONDITION_FALSE);
                        }
                    }
                    // This branch depends on the declaration order of Status. Ordinals 1 to 4 each
                    // track one event, and ordinal 0 or anything above 4 tracks nothing, so
                    // reordering the enum changes which event fires. Only ordinals 3 and 4 attach
                    // the downloaded-content percentage as the event value.
                    int ordinal = provider.status.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    provider.trackStatusEvent("Editorial Badge Shown", Optional.of(provider.downloadPercent));
                                }
                            } else {
                                provider.trackStatusEvent("Editorial Badge Not Shown No Content", Optional.of(provider.downloadPercent));
                            }
                        } else {
                            provider.trackStatusEvent("Editorial Badge Not Shown Cond False", Optional.empty());
                        }
                    } else {
                        provider.trackStatusEvent("Editorial Badge Not Shown No Updates", Optional.empty());
                    }
                    // The input is returned so the chain continues with the same condition value.
                    return conditionMet;
                }
            default:
                {
                    TabDependencies tabDependencies = (TabDependencies) target;
                    Optional optional = (Optional) o;
                    TabDeps configProvider = tabDependencies.configRepository;
                    Optional secondaryTabConfig;
                    // Falls back to an empty config when the remote value is missing or cannot be parsed.
                    parse: {
                        try {
                            // A non-empty string is deserialized, and a null result from the
                            // deserializer also becomes empty through ofNullable. An empty string
                            // ends, like any exception, in Optional.empty().
                            String json = configProvider.resources.getString("config_secondary_tabs");
                            if (StringUtils.isNotEmpty(json)) {
                                secondaryTabConfig = Optional.ofNullable((SecondaryTabConfigJson) configProvider.storage
                                        .deserialize(json, SecondaryTabConfigJson.class));
                                break parse;
                            }
                        } catch (Exception e) {
                            Ln.e("TopBarSecondaryTabConfigProvider", e, "Fetching top bar config failed.");
                        }
                        secondaryTabConfig = Optional.empty();
                    }
                    // With no parsed config, a default-constructed config supplies the tabs. A
                    // null or empty tab map then yields an empty result.
                    Map<String, String> secondaryTabs = ((SecondaryTabConfigJson) secondaryTabConfig
                            .orElse(new SecondaryTabConfigJson())).getSecondaryTabs();
                    Map map;
                    if (secondaryTabs != null && !secondaryTabs.isEmpty()) {
                        // When the data is absent, the mapper receives null.
                        DravoVio dravoVio = (DravoVio) optional.orElse(null);
                        HashMap tabMap = new HashMap<>();
                        map = tabMap;
                        for (Map.Entry<String, String> entry : secondaryTabs.entrySet()) {
                            // Each config entry pairs a primary tab name with a secondary tab
                            // name, so an entry from name A to name B becomes toTab(A) mapped to
                            // toTab(B). A pair is dropped if either name maps to no tab. A later
                            // entry whose primary resolves to the same Tab overwrites the earlier
                            // one.
                            RemoteConfigStore.Tab2 tabType = RemoteConfigStore.Tab2.fromName(entry.getKey());
                            TabMapper tabMapper = tabDependencies.tabSettings;
                            Tab tab = tabMapper.toTab(tabType, dravoVio);
                            Tab secondaryTab = tabMapper.toTab(RemoteConfigStore.Tab2.fromName(entry.getValue()), dravoVio);
                            if (tab != null && secondaryTab != null) {
                                tabMap.put(tab, secondaryTab);
                            }
                        }
                    } else {
                        // This path returns an immutable empty map, while the other path returns a
                        // mutable HashMap.
                        map = Collections.emptyMap();
                    }
                    return map;
                }
        }
    }

    /**
     * Copies a finished task's outcome into the completion source, and the trySet calls leave an
     * already-completed source unchanged instead of throwing. A failed task with no exception,
     * such as a cancelled one, completes nothing. The continuation's own result is always null.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
