/*
 * Drives the editorial tab's badge from content readiness as well as from the remote badge config.
 * Once a presenter subscribes, it observes the DravoVio and Training tables and remote config
 * fetches. Successful fetches reach the overriding notifyStatusChanged, which starts a fresh
 * evaluateBadge and handles its outcome with the status captured beforehand. Evaluation runs as
 * chained tasks. isContentThresholdMet measures how much referenced content is stored locally,
 * setStatus persists the resulting EditorialStatus, and applyStatusAndEvaluate combines a status
 * update with the base config-rule evaluation. unsubscribe must come before a second
 * setStatusListener.
 */
package co.sylavik.shared.mvp.tabs.badge;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.callback.CallbackDispatcher;
import app.changeobserver.SquidbChangeObserver;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.dispatch5.FragmentTransactions;
import app.inappmessage.BackgroundTask;
import app.repository.RepositoryProvider;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.tabs.navigation.TabsPresenter;
import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.ValueExtractor;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableSet;

import editorial3.EditorialChallengeCollector;
import editorial3.EditorialConfigProvider;
import editorial3.EditorialMapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import login.LoginChainFunction;

import mapping.ItemMapper;

import tasks.Continuation;
import tasks.Task;

/**
 * Editorial tab provider. It also watches the DravoVio and Training tables, and keeps an
 * EditorialStatus that is persisted on every change.
 */
public final class EditorialBadgeStatusProvider extends DefaultBadgeStatusProvider implements SquidbChangeObserver.ChangeListener {

    /**
     * Outcome of the last editorial evaluation; UNCLEAR is the starting value and also the value
     * after unsubscribe or after setStatus(null).
     */
    public enum EditorialStatus {
        UNCLEAR,
        READ,
        NOT_READ_CONFIG_CONDITION_FALSE,
        NOT_READ_CONTENT_MISSING,
        NOT_READ_CONTENT_PRESENT
    }

    private static final String TAG = "EditorialBadgeStatusProvider";
    public final RepositoryProvider dataStore;
    /**
     * Both observers report back to this provider: one for DravoVio table changes, one for
     * Training table changes.
     */
    public final SquidbChangeObserver contentStatusListener = new SquidbChangeObserver(DravoVio.TABLE, this);
    public final SquidbChangeObserver configStatusListener = new SquidbChangeObserver(Training.table, this);
    public final EditorialConfigProvider cacheManager;
    public final EditorialBadgeDependencies dependencies;
    public final UserStorage preferences;
    public final AnalyticsTracker analytics;
    /**
     * Read and written without the lock; notifyStatusChanged takes a snapshot of it before
     * starting an evaluation.
     */
    public EditorialStatus status = EditorialStatus.UNCLEAR;
    /**
     * Last event id sent by trackStatusEvent, used to drop consecutive repeats.
     */
    public String lastEventId;
    /**
     * Sent as the Id property with every tracked status event.
     */
    public String configId;
    /**
     * Guards reads and writes of statusListener2 only.
     */
    public final Object lock = new Object();
    /**
     * Presenter for this provider, kept apart from the inherited statusListener; it turns non-null
     * on the call that registers the observers.
     */
    public BadgeStatusListener statusListener2;
    /**
     * Percentage from the latest isContentThresholdMet run, from 0 to 100.
     */
    public int downloadPercent;

    public EditorialBadgeStatusProvider(RepositoryProvider dataStore,
                                        RemoteConfigStore badgeManager,
                                        EditorialConfigProvider cacheManager,
                                        EditorialBadgeDependencies dependencies,
                                        TabBadgeConfigDefinition configDefinition,
                                        UserStorage preferences,
                                        UiStorage dataSource,
                                        RuleEngine ruleEngine,
                                        AnalyticsTracker analytics,
                                        NowSource tabRepository) {
        // Fixes the tab to EDITORIAL; the base class keeps the config, the rule engine and the
        // remote config store.
        super(Tab.EDITORIAL, dataSource, configDefinition, tabRepository, ruleEngine, badgeManager);
        this.dataStore = dataStore;
        this.cacheManager = cacheManager;
        this.dependencies = dependencies;
        this.preferences = preferences;
        this.analytics = analytics;
    }

    /**
     * Persists the given status first, then runs the base class config evaluation rather than the
     * editorial chain in evaluateBadge.
     */
    public static Task<Boolean> applyStatusAndEvaluate(EditorialBadgeStatusProvider provider, EditorialStatus status) {
        provider.setStatus(status);
        return provider.evaluateDefaultBadge();
    }

    @Override
    public void setStatusListener(TabsPresenter listener) {
        RuntimeAssert.assertNonNull(listener, "onStatusChanged==null");

        boolean firstSubscription;
        synchronized (lock) {
            // Decided under the lock, so two concurrent calls cannot both see null and register
            // the observers twice.
            firstSubscription = statusListener2 == null;

            statusListener2 = listener;
        }

        // Registration happens only on the first subscription; a repeated call without unsubscribe
        // still swaps in the new presenter, but only signals a crash in debug builds.
        if (firstSubscription) {
            dataStore.getBookmarkRepository().database.registerDataChangedNotifier(contentStatusListener);
            dataStore.getTrainingRepositoryLegacy().database.registerDataChangedNotifier(configStatusListener);
            badgeManager.addListener(this);
        } else {
            RuntimeAssert.crashInDebug("OnStatusChangedListener wasn't cleared before setting it.");
        }
    }

    @Override
    public Task<Boolean> isBadgeVisible() {
        // Adds a continuation on the UI thread executor to the base visibility task; the returned
        // task carries that continuation's result.
        return super.isBadgeVisible()
                .continueWith(new LoginChainFunction(this, 13), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public Task<Boolean> evaluateBadge() {
        // Three stages: a background task; then, only if that succeeds, a TaggedCallback given its
        // result; then a CallbackDispatcher that transforms whatever the second stage produced,
        // and this last stage runs even after a failure.
        return Task.call(new BackgroundTask(this, 28))
                .onSuccessTask((Continuation) completed -> (Task) new TaggedCallback(this, 16).onResult(completed.getResult()))
                .continueWithTask((Continuation) completed -> Task.forResult(new CallbackDispatcher(this, 12).transform(completed.getResult())));
    }

    @Override
    public void unsubscribe() {
        // Unregisters unconditionally, so calling this without a prior subscription still reaches
        // both repositories and the config store.
        dataStore.getBookmarkRepository().database.unregisterDataChangedNotifier(contentStatusListener);
        dataStore.getTrainingRepositoryLegacy().database.unregisterDataChangedNotifier(configStatusListener);
        badgeManager.removeListener(this);

        // Assigned directly rather than through setStatus, so the value stored under
        // lastEditorialStatus is left as it was.
        status = EditorialStatus.UNCLEAR;

        // Cleared last; the next setStatusListener then counts as a first subscription and
        // registers again.
        synchronized (lock) {
            statusListener2 = null;
        }
    }

    @Override
    public final void notifyStatusChanged() {
        // Runs the base rebind check against the inherited statusListener before the editorial
        // evaluation.
        super.notifyStatusChanged();
        // Snapshot taken before evaluateBadge, so the success handler gets the status as it was
        // when this change arrived, even if evaluation updates the field.
        EditorialStatus status = this.status;
        final Task<Boolean> workToBeDone = evaluateBadge();
        workToBeDone.onSuccess(new FragmentTransactions(21, this, status));
    }

    /**
     * Collects the content ids referenced by the config, checks which of them are stored locally,
     * stores the percentage in downloadPercent and reports whether it is at least 60.
     */
    public final boolean isContentThresholdMet(EditorialConfig config) {
        // Runs one database count per id, so it must not be called on the UI thread.
        RuntimeAssert.assertInBackground();
        EditorialChallengeCollector collector = dependencies.editorialConfigHelper;
        Set contentIds = (Set) EditorialChallengeCollector.collectAutomatedSolneZoIds(config).stream()
                .map(new ConfigValueExtractor(19))
                .collect(Collectors.toSet());
        // An ImmutableSet, so an id listed both as automated and as manual, or repeated across
        // tabs, is counted once.
        ImmutableSet.Builder builder = new ImmutableSet.Builder<>();
        builder.addAll((Collection) contentIds);
        builder.addAll(collector.collectManualChallengeIds(config));
        Stream tabs = Arrays.stream(config.getTabs());
        builder.addAll((Collection) (Set) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(11,
                tabs.flatMap(new EditorialMapper(1)).flatMap(new ConfigValueExtractor(27)).map(new ItemMapper(24)))
                .collect(Collectors.toSet()));
        Set dravoVioIds = builder.build();
        // Training ids are kept in their own set because they are looked up in the training
        // repository.
        Set trainingIds = (Set) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(10,
                Arrays.stream(config.getTabs()).flatMap(new EditorialMapper(0)).flatMap(new ConfigValueExtractor(26)).map(new ItemMapper(23)))
                .collect(Collectors.toSet());

        // Example: 3 content ids and 2 training ids give a total of 5.
        int total = dravoVioIds.size() + trainingIds.size();
        // Nothing to download counts as fully downloaded
        int percent = 100;
        // Skipping the division when the total is zero avoids dividing by zero and keeps the 100
        // set above.
        if (total != 0) {
            RepositoryProvider repositories = dependencies.dataStore;
            int downloaded = 0;
            // Content counts as downloaded when it is stored locally
            for (String id : (Set<String>) dravoVioIds) {
                if (repositories.getBookmarkRepository().database.count(DravoVio.class, DravoVio.ID.eq(id)) > 0) {
                    downloaded++;
                }
            }
            for (String id : (Set<String>) trainingIds) {
                if (repositories.getTrainingRepositoryLegacy().database.count(Training.class, Training.idProperty.eq(id)) > 0) {
                    downloaded++;
                }
            }
            // Integer division truncates: 3 of 5 gives 60 and passes, while 17 of 29 gives 58 and
            // fails.
            percent = downloaded * 100 / total;
        }
        downloadPercent = percent;
        Ln.d(TAG, "Downloaded content from editorial: %d%%", percent);
        return percent >= 60;
    }

    public final void setStatus(EditorialStatus status) {
        // Null is stored as UNCLEAR, so a real enum name is always persisted.
        if (status == null) {
            status = EditorialStatus.UNCLEAR;
        }

        this.status = status;

        // Persisted by enum name on every call, even when the status did not change.
        preferences.preferences.putString("lastEditorialStatus", status.name());
    }

    /**
     * True when the config's version is not the one stored as last seen under
     * "lastSeenEditorialVersion", including when none is stored yet.
     */
    public final boolean hasUnseenVersion(EditorialConfig config) {
        return !config.getVersion().equals(preferences.preferences.getString("lastSeenEditorialVersion", null));
    }

    public final void trackStatusEvent(String eventId, Optional<Integer> value) {
        // Only an event id that differs from the previous one is sent; repeating the same id, even
        // with a new value, sends nothing, and eventId must be non-null.
        if (!eventId.equals(lastEventId)) {
            lastEventId = eventId;
            Analytics.EventProperties evt = new Analytics.EventProperties("Id", configId);
            if(value.isPresent()) {
                // Value is added only when present, so an event may carry the Id property alone.
                evt.put("Value", value.get());
            }

            analytics.trackEventLogged(eventId, evt);
        }
    }

    /**
     * Gives the static helper access to the base config evaluation, which the override of
     * evaluateBadge would otherwise hide.
     */
    private Task<Boolean> evaluateDefaultBadge() {
        return super.evaluateBadge();
    }
}
