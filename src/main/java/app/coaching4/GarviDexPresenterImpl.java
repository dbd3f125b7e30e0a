/*
 * Drives a series screen. It loads a series and its entries through chained background and
 * UI-thread tasks, routes entry taps by download state, and reacts to the progress, completion and
 * error calls it receives as a download callback. getItem and getSeriesItems first check id-keyed
 * maps and return a completed task on a hit, falling back to a background load. loadSeries records
 * the current series id and two flags in fields that loadNext reuses, and it empties the entry
 * lists before the chain runs. Entry actions and deleteEntry check the user storage's premium
 * status first, and only premium users go on to the fetch or tap routing.
 */
package app.coaching4;

import analytics.AnalyticsTracker;
import callbacks.Consumer2;
import app.actions.SeriesViewAction;
import app.analytics2.EventStats;
import app.analytics3.DispatchCallable;
import app.coaching4.ScriptedTask;
import app.callbacks2.CallbackDispatcher;
import app.capture.MultiActionCallback;
import app.capture.TaskDispatcher;
import app.coaching.series.GarviDexEntry;
import app.coaching7.CoachingActionDispatcher;
import app.garvidex.sync.GarviDexSync;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.dispatch5.FeedTypeUtils;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.congrat.CongratsSceneTask;
import app.feed.factory.IdMatchPredicate;
import app.feed5.FeedCallback;
import app.format.MessageFormatter;
import app.language.BooleanObservable;
import app.localization.LocalizedStrings;
import mvp.View2;
import app.purchase.SwitchTask;
import app.repository.RepositoryProvider;
import reminders.TrainingReminders;
import app.settings2.ActionCallback;
import app.storage2.UserStorage;
import app.store.MultiCaseCallable;
import app.inappmessage.BackgroundTask;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import app.tasks3.TaskCallable;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.enums.VideoOrientation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public final class GarviDexPresenterImpl extends GarviDexPresenter implements DownloadManagerBase.DownloadCallback {

    /**
     * Starts true; only unlockEntry clears it, and only when the download manager still holds
     * downloads.
     */
    public boolean initialLoad = true;
    public final int viewType = 1;

    public final HashMap<String, GarviDex> entryCache = new HashMap<>();
    public final HashMap<String, co.sylavik.shared.data.GarviDexEntry> itemCache = new HashMap<>();
    public final HashMap<String, List<co.sylavik.shared.data.GarviDexEntry>> seriesItemsCache = new HashMap<>();
    public List<GarviDexEntry> seriesEntries = new ArrayList<>();
    public final ArrayList items = new ArrayList<>();

    public final RepositoryProvider userSession;
    public final TrainingReminders tracker;
    public final UserStorage networkMonitor;
    public final GarviDexEntryDownloadManager coachingRepository;
    public final AnalyticsTracker configProvider;
    public final GarviDexSync featureFlags;
    public final LocalizedStrings resourceLoader;
    public final RemoteConfigStore timeProvider;
    public final EventStats preferences;
    public final NowSource userSettings;
    public final BooleanObservable offlineChecker;
    /**
     * Current series id, written only by loadSeries and read by onViewAttached, loadNext, the
     * type-2 entry action, onComplete, lockEntry and the issue report; null until the first
     * loadSeries.
     */
    public String garviDexId;
    /**
     * ascending and locked hold the last flags given to loadSeries so loadNext can replay the same
     * request.
     */
    public boolean ascending = true;
    public boolean locked = false;
    public boolean paused = false;
    /**
     * Set by startPlayback; routeItem plays non-audio entries as video only while this is true.
     */
    public boolean playing = false;
    /** Set once the series' circle banner has been shown. */
    public boolean circleBannerShown = false;

    public GarviDexPresenterImpl(RepositoryProvider userSession,
                                    TrainingReminders tracker,
                                    UserStorage networkMonitor,
                                    GarviDexEntryDownloadManager coachingRepository,
                                    AnalyticsTracker configProvider,
                                    GarviDexSync featureFlags,
                                    LocalizedStrings resourceLoader,
                                    RemoteConfigStore timeProvider,
                                    EventStats preferences,
                                    NowSource userSettings,
                                    BooleanObservable offlineChecker) {
        this.userSession = userSession;
        this.tracker = tracker;
        this.networkMonitor = networkMonitor;
        this.coachingRepository = coachingRepository;
        this.configProvider = configProvider;
        this.featureFlags = featureFlags;
        this.resourceLoader = resourceLoader;
        this.timeProvider = timeProvider;
        this.preferences = preferences;
        this.userSettings = userSettings;
        this.offlineChecker = offlineChecker;
    }

    @Override
    public void onViewAttached(GarviDexView v) {
        // The attached view must be a GarviDexView; any other View2 fails this cast.
        GarviDexView view = (GarviDexView) v;
        // The background task receives the current series id, which is still null if no series has
        // been loaded.
        Task.callInBackground(new app.coaching5.TaskCallable(18, coachingRepository, garviDexId));
    }

    @Override public void startPlayback(String entryId) {
        paused = false;
        playing = true;
        // Both flags are passed as false, and loadSeries stores them, so a later loadNext repeats
        // this load with false flags.
        loadSeries(entryId, false, false);
    }

    @Override public void reload() {
        Task.call(new StartupCallable(this, 0), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void loadNext() {
        // Without a loaded series there is nothing to reload, so a UI-thread action runs instead.
        if (garviDexId != null) {
            loadSeries(garviDexId, ascending, locked);
        } else {
            Task.call(new BackgroundTask(this, 10), Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override public void onEntryAction(GarviDexEntryKey key) {
        String garviDexEntryId = key.entryId;
        // Branches on the enum ordinal, so reordering the key type's constants changes which
        // branch runs. Types 0 and 1 need a non-empty entry id and throw otherwise; type 2 ignores
        // it and works on the current series.
        switch (key.type.ordinal()) {
            case 0: {
                if (StringUtils.isEmpty(garviDexEntryId)) {
                    throw new RuntimeException("garviDexEntryId should be defined");
                }
                executeEntryAction(garviDexEntryId);
                break;
            }
            case 1: {
                if (StringUtils.isEmpty(garviDexEntryId)) {
                    throw new RuntimeException("garviDexEntryId should be defined");
                }
                handleEntryTap(garviDexEntryId);
                break;
            }
            case 2: {
                // If the series file is present, a UI-thread action runs. Otherwise the series
                // entries are fetched, from the map when cached, and passed through two callbacks.
                if (coachingRepository.hasFile(garviDexId)) {
                    Task.call(new SeriesViewAction(this, 11), Task.UI_THREAD_EXECUTOR);
                } else {
                    getSeriesItems(garviDexId)
                            .continueWith((Continuation) completed -> new TaskCallbacks(this, 2).then(completed.getResult()))
                            .doOnSuccess(new RitualSyncCallbacks(this, 2));
                }
                break;
            }
            default:
                throw new RuntimeException("Unhandled enum case:" + key.type.name());
        }
    }

    @Override
    public void executeEntryAction(String garviDexEntryId) {
        // Premium users get the item fetched with success and failure callbacks; everyone else
        // gets a feed action dispatched with the entry id.
        if (networkMonitor.isPremium()) {
            getItem(garviDexEntryId).subscribe(new RitualSyncCallbacks(this, 0), new ContentCallbacks(this, 0));
        } else {
            dispatch(new FeedCallback(garviDexEntryId, 3));
        }
    }

    public void prefetchItem(final co.sylavik.shared.data.GarviDexEntry entry) {
        // The item build and the download are both started here without waiting on each other; the
        // build result only reaches a callback.
        createItemSingle(entry, 0, false).doOnSuccess(new GarviDexErrorCallback(this, 4));
        String entryId = entry.getUid();
        coachingRepository.downloadWithCallback(entryId, this)
                .handle((Consumer2) value -> new MultiActionCallback(20, this, entry).onEvent(value), new CoachingActionDispatcher(5));
    }

    public Task createItemSingle(final co.sylavik.shared.data.GarviDexEntry entry, Integer position, boolean locked) {
        // Builds the item off the UI thread from the entry, position and lock flag, then hands the
        // built result to a content callback.
        EntryItemCallable callable = new EntryItemCallable(this, locked, entry, position);
        return Task.callInBackground(callable).continueWith((Continuation) completed -> new ContentCallbacks(this, 2).then(completed.getResult()));
    }

    public Task<List<co.sylavik.shared.data.GarviDexEntry>> getSeriesItems(String garviDexId) {
        // A cache hit returns an already completed task, so callers chain the same way whether or
        // not a background load was needed.
        List<co.sylavik.shared.data.GarviDexEntry> items = seriesItemsCache.get(garviDexId);
        if (items != null) return Task.forResult(items);
        return Task.callInBackground(new CachedLoadCallable(this, garviDexId, 1));
    }

    public Task<co.sylavik.shared.data.GarviDexEntry> getItem(String entryId) {
        co.sylavik.shared.data.GarviDexEntry item = itemCache.get(entryId);
        if (item != null) return Task.forResult(item);
        return Task.callInBackground(new app.ui.dialogs.TaskCallable(11, this, entryId));
    }

    public void handleEntryTap(String entryId) {
        // Takes the first series entry whose id matches. With no match, a UI-thread action runs
        // and nothing else happens.
        Optional<GarviDexEntry> optional = seriesEntries.stream()
                .filter(new IdMatchPredicate(entryId, 3))
                .findFirst();
        if (!optional.isPresent()) {
            Task.call(new DispatchCallable(this, 7), Task.UI_THREAD_EXECUTOR);
            return;
        }
        GarviDexEntry coachingEntry = optional.get();
        // A non-null download progress takes precedence: the entry goes to a UI-thread action and
        // its status is never checked.
        if (coachingEntry.getDownloadProgress() != null) {
            Task.call(new CachedLoadCallable(this, entryId, 0), Task.UI_THREAD_EXECUTOR);
            return;
        }
        // Status ordinals 0 and 2 fetch the item, and 1 runs a UI-thread action with the entry.
        // Any other value is logged by name and then triggers a startup action.
        switch (FeedTypeUtils.ordinal(coachingEntry.getDownloadStatus())) {
            case 0:
            case 2: {
                getItem(entryId).subscribe(new RitualSyncCallbacks(this, 1),
                        new ContentCallbacks(this, 1));
                break;
            }
            case 1:
                Task.call(new TaskCallable(6, this, coachingEntry), Task.UI_THREAD_EXECUTOR);
                break;
            default:
                Ln.e("GarviDexPresenter", "Unhandled enum case: %s", MessageFormatter.toName(coachingEntry.getDownloadStatus()));
                Task.call(new StartupCallable(this, 1), Task.UI_THREAD_EXECUTOR);
                break;
        }
    }

    public void loadSeries(String seriesId, boolean asc, boolean paginate) {
        // The fields are set before any task starts, so loadNext can replay this exact call even
        // while the load is still running.
        garviDexId = seriesId;
        ascending = asc;
        locked = paginate;
        Task.callInBackground(new CongratsSceneTask(3, coachingRepository, seriesId, this));
        // Both lists are emptied synchronously, so they stay empty while the asynchronous chain
        // below runs.
        seriesEntries.clear();
        items.clear();

        // Holders carry values between the chained steps and the final callbacks. The two Boolean
        // holders start false and the other two start unset.
        ValueHolder entryFlag = new ValueHolder<>();
        ValueHolder itemFlag = new ValueHolder<>();
        ValueHolder<Boolean> downloadFlag = new ValueHolder<>(false);
        ValueHolder<Boolean> paginateFlag = new ValueHolder<>(false);

        // A cached series skips the background fetch; the continuation chain below is the same in
        // both cases.
        GarviDex entry = entryCache.get(seriesId);

        Task<GarviDex> entryTask;
        if (entry != null) {
            entryTask = Task.forResult(entry);
        } else {
            entryTask = Task.callInBackground(new MultiCaseCallable(8, this, seriesId));
        }

        // Order of steps: SwitchTask sets the download holder, the next two steps fill the entry
        // and item holders, and the subscribe callbacks read those holders.
        entryTask.continueWithTask(new SwitchTask(this, downloadFlag, seriesId, 5))
                .onSuccessTask((Continuation) completed -> (Task) new CallbackDispatcher(9, this, entryFlag, seriesId).apply(completed.getResult()))
                .onSuccessTask((Continuation) completed -> (Task) new ScriptedTask(this, paginateFlag, entryFlag, itemFlag, seriesId, 0).then(completed.getResult()))
                .subscribe(new app.dispatch5.TaskDispatcher(this, downloadFlag, paginateFlag, entryFlag, 1),
                        new GarviDexLoadCallback(this, downloadFlag, 1));
    }

    public void routeItem(final co.sylavik.shared.data.GarviDexEntry entry, GarviDexView coachingView) {
        // Shows an offline error when the entry is not downloadable and the offline observable's
        // current value is false.
        boolean shouldShowError = !coachingRepository.isDownloadable(entry) && !offlineChecker.currentValue();
        if (shouldShowError) {
            coachingView.showOfflineError(entry.getUid());
        } else if (entry.getMediaType() != co.sylavik.shared.data.enums.MediaType.AUDIO && playing) {
            final String entryId = entry.getUid();
            final String rawOrientation = entry.get(co.sylavik.shared.data.GarviDexEntry.VIDEO_ORIENTATION);
            final VideoOrientation orientation = rawOrientation == null ? VideoOrientation.LANDSCAPE :
                    VideoOrientation.valueOf(rawOrientation);
            coachingView.playVideo(entryId);
        } else {
            coachingView.openEntry(entry.getUid());
        }
    }

    @Override
    public void onProgress(int progress, String seriesId, Integer entryId) {
        // The string argument is the id for getItem. The progress value goes to the transform, and
        // the integer id goes to the success dispatcher.
        getItem(seriesId)
                .onSuccessTask((Continuation) completed -> (Task) new DailyCoachingFunction(progress, 0, this).apply(completed.getResult()))
                .subscribe(new TaskDispatcher(26, this, entryId),
                        new GarviDexErrorCallback(this, 3));
    }

    @Override
    public void onComplete(String entryId) {
        // This holder starts true, whereas lockEntry's starts false; each is handed to the delete
        // step and then read by the final callbacks.
        ValueHolder<Boolean> downloading = new ValueHolder<>(true);
        ValueHolder itemFlag = new ValueHolder<>();
        getSeriesItems(garviDexId)
                .onSuccessTask(new EntryDeleteFunction(this, downloading, entryId))
                .onSuccessTask((Continuation) completed -> (Task) new GarviDexLoadCallback(this, itemFlag, 2).apply(completed.getResult()))
                .subscribe(new CallbackDispatcher(10, this, itemFlag, downloading), new TaskCallbacks(this, 0));
    }

    @Override
    public void onError(String entryId) {
        getItem(entryId).subscribe(new GarviDexErrorCallback(this, 2), new TaskCallbacks(this, 1));
    }

    @Override
    public void unlockEntry(String entryId) {
        Task.callInBackground(new CongratsSceneTask(3, coachingRepository, entryId, this));
        getSeriesItems(entryId)
                .onSuccessTask((Continuation) completed -> (Task) new RitualSyncCallbacks(this, 3).then(completed.getResult()))
                .subscribe(new GarviDexErrorCallback(this, 1), (Consumer2) error -> Ln.e("GarviDexPresenter", (Exception) error, "Cannot unlock entry %s", entryId));
        // This check runs right after the unlock chain is started, not after it finishes. With no
        // downloads the method returns and initialLoad is left unchanged.
        if (coachingRepository.downloads.isEmpty()) return;
        initialLoad = false;
    }

    @Override
    public void lockEntry(String seriesId) {
        ValueHolder<Boolean> downloading = new ValueHolder<>(false);
        // Entries come from the current series rather than from the argument, and the delete step
        // runs on the UI thread.
        getSeriesItems(garviDexId)
                .onSuccessTask(new EntryDeleteFunction(this, seriesId, downloading), Task.UI_THREAD_EXECUTOR)
                .subscribe(new GarviDexLoadCallback(this, downloading, 0),
                        new GarviDexErrorCallback(this, 0));
    }

    @Override
    public void deleteEntry(String seriesId) {
        // Premium users go through the same routing as an entry tap; everyone else gets a settings
        // action dispatched with the id.
        if (networkMonitor.isPremium()) {
            handleEntryTap(seriesId);
        } else {
            dispatch(new ActionCallback(seriesId, 2));
        }
    }

    @Override
    public void onReportIssueTapped() {
        // The id is copied now, so the report names the series that was current at tap time even
        // if the view runs the action later.
        final String seriesId = garviDexId;
        runOnView(view -> ((GarviDexView) view).reportIssue("GarviDex", "garviDexId=" + seriesId));
    }
}
