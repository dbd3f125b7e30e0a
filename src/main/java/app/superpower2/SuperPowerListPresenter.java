/*
 * Presents the super power list for one challenge. loadChallenge must run first: it stores the
 * challenge id, the deeplink parameter and the config that openDeeplink, trackSuperPowerOpened and
 * SuperPowerTask read later, or it skips the step when no config exists. Background work is
 * started with Task.callInBackground and continued on Task.UI_THREAD_EXECUTOR, and view updates go
 * through runOnView. Opening, showing and completing are logged to analytics with the challenge id
 * as ParentId.
 */
package app.superpower2;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.async.ContinuationDispatcher;
import app.callbacks4.JournalActionHandler;
import app.callbacks4.MultiActionHandler;
import app.deeplink.DeeplinkInputValue;
import app.deeplink.DeeplinkLauncher;
import app.dispatch3.CallbackAdapter;
import app.inappmessage.BackgroundTask;
import app.notification.feed.FieldExtractor;
import app.superpower.SuperPowerConfigProvider;
import app.support3.DispatchingCallback;
import app.ui.dialogs.TaskCallable;

import text.StringUtils;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.data.superpower.SuperPowerConfigItem;
import co.sylavik.shared.data.superpower.storage.SuperPowerRepository;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import tasks.Task;

/**
 * Allows user to select super powers
 */
public final class SuperPowerListPresenter extends SuperPowerListPresenterBase {
    private static final String TAG = "SuperPowerListPresenter";

    public final SuperPowerRepository repository;
    /**
     * Null until loadChallenge stores it.
     */
    public String challengeId;
    public final SuperPowerConfigProvider configProvider;
    public final AnalyticsTracker analytics;
    /**
     * Set only when loadChallenge finds a config, and read by trackSuperPowerOpened and
     * SuperPowerTask, so both need a successful load first.
     */
    public SuperPowerConfigItem config;
    public final DeeplinkLauncher navigator;
    public Optional<String> deeplinkParam;
    /**
     * Starts empty, so onSelectionComplete logs a Value of 0 when nothing has been selected.
     */
    public List<SuperPower> selectedSuperPowers = Collections.emptyList();

    public SuperPowerListPresenter(SuperPowerRepository superPowerRepository, SuperPowerConfigProvider configProvider, AnalyticsTracker analyticsTracker, DeeplinkLauncher navigator) {
        this.repository = superPowerRepository;
        this.configProvider = configProvider;
        this.analytics = analyticsTracker;
        this.navigator = navigator;
    }

    @Override
    public void openDeeplink(String path, AndroidDeeplinkLaunchData launchData) {
        // deeplinkParam is null until loadChallenge runs, so this must follow it; the parameter is
        // mapped through FieldExtractor before launch.
        navigator.launch(new DeeplinkInputValue(
                path,
                launchData,
                challengeId,
                deeplinkParam.map(new FieldExtractor(17))));
    }

    @Override
    public void trackSuperPowerOpened(String superPowerId) {
        // The title comes from the loaded config; the event carries the id, that title and the
        // parent challenge id.
        Optional<SuperPower> superPower = config.getSuperPowerById(superPowerId);
        Analytics.EventProperties props = new Analytics.EventProperties();
        props.put("Id", superPowerId);
        props.put("Name", superPower.get().getTitle());
        props.put("ParentId", challengeId);
        analytics.trackEventLogged("Super Power Opened", props);
    }

    @Override
    public void validateSuperPower(String superPowerId) {
        // An empty id is ignored: no task runs and no continuation fires.
        if (StringUtils.isNotEmpty(superPowerId)) {
            // Any non-zero mode makes SuperPowerTask check the id against the config and the
            // current selection. Its Boolean result then goes to a ContinuationDispatcher on the
            // UI thread executor.
            Task.callInBackground(new SuperPowerTask(this, superPowerId, 1))
                    .continueWith(new ContinuationDispatcher(24, this, superPowerId),
                            Task.UI_THREAD_EXECUTOR, null);

        }
    }

    @Override
    public void onSelectionComplete() {
        Analytics.EventProperties props = new Analytics.EventProperties();
        props.put("ParentId", challengeId);
        props.put("Value", selectedSuperPowers.size());
        analytics.trackEventLogged("Adding Super Powers Completed", props);
        // The completion event is logged before control passes to the view.
        runOnView(new CallbackAdapter(10));
    }

    @Override
    public void loadChallenge(String challengeId, Optional<String> deeplinkParam) {
        // Both values are stored before the config check, so later calls see this challenge even
        // on the skip path.
        this.challengeId = challengeId;
        this.deeplinkParam = deeplinkParam;

        Optional<SuperPowerConfigItem> superPowerItem = configProvider.getSuperPowerItem(challengeId);
        if (!superPowerItem.isPresent()) {
            // Without a config the step is skipped: the view is told through JournalActionHandler,
            // and no list update, background load or shown event follows.
            Ln.wtf(TAG, "Missing super power config for challenge id: %s, skipping SuperPowers step", challengeId);
            runOnView(new JournalActionHandler(10));
            return;
        }
        this.config = superPowerItem.get();

        runOnView(new MultiActionHandler(this, 15));

        // The load runs off the UI thread, and its result comes back through DispatchingCallback
        // on the UI thread executor.
        Task.callInBackground(new BackgroundTask(this, 18))
                .continueWith(new DispatchingCallback(this, 25),
                        Task.UI_THREAD_EXECUTOR, null);

        // Logged right away, not after the background load finishes, because continueWith only
        // registers the callback.
        Analytics.EventProperties props = new Analytics.EventProperties();
        props.put("ParentId", challengeId);
        analytics.trackEventLogged("Super Power List Shown", props);
    }

    @Override
    public void deleteSuperPowers(String challengeId) {
        // No continuation is attached, so the result and any failure of this task are not observed
        // here.
        Task.callInBackground(new TaskCallable(25, this, challengeId));
    }
}
