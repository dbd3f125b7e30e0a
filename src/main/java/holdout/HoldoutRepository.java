/*
 * Answers holdout queries from stored settings and refreshes them from the config repository only
 * when needed. getHoldout reads the stored config through readCachedConfig and returns it directly
 * when the fake flag is set, no name is stored, or the state is 1 or 3; otherwise it starts a
 * fetch once the stored fetch time is more than five minutes old. The method is synchronized, so
 * concurrent callers share one pending fetch task.
 */
package holdout;

import android.support.v4.media.session.FilterAndHoldoutHelpers;

import app.datetime.NowSource;
import app.storage2.BaseStorage;
import tasks.Task;

import cache.CacheStore;

import app.loader.ConfigRepository;
import app.dispatch5.TaggedDispatcher;

import org.joda.time.DateTime;

import text.StringUtils;

public final class HoldoutRepository {

    public HoldoutSource config;
    public Task<Holdout> holdoutSingle;
    /**
     * Last fetch task; reused while still running, replaced once it has finished, failed or been
     * cancelled.
     */
    public Task<Holdout> cachedSingle;
    public final HoldoutPrefs prefs;
    public final CacheStore store;
    public final ConfigRepository api;
    public final NowSource clock;

    public HoldoutRepository(CacheStore store, HoldoutPrefs prefs, ConfigRepository api, NowSource clock) {
        this.prefs = prefs;
        this.store = store;
        this.api = api;
        this.clock = clock;
    }

    public final synchronized Task<Holdout> getHoldout() {
        Task<Holdout> task = this.cachedSingle;
        // A fetch that is still pending is shared instead of starting another one.
        if (task == null || task.isCancelled() || this.cachedSingle.isFaulted() || this.cachedSingle.isCompleted()) {
            HoldoutConfig config = readCachedConfig();
            boolean fakeHoldout = this.prefs.settings.getBoolean("fake_holdout", false);
            boolean noHoldoutName = StringUtils.isEmpty(config.getHoldoutName());
            if (fakeHoldout || noHoldoutName || config.getState() == 1 || config.getState() == 3) {
                return Task.forResult(config);
            }
            DateTime lastFetchTime = config.getLastFetchTime();
            // The cached config is refreshed once it is older than five minutes.
            boolean stale = lastFetchTime == null || this.clock.now().minusMinutes(5).isAfter(lastFetchTime);
            if (stale) {
                // The fetch result passes through TaggedDispatcher, and the task is kept so calls
                // made before it completes get the same task.
                return this.cachedSingle = api.fetchConfig().then(new TaggedDispatcher(this, 1));
            }
            return Task.forResult(config);
        }
        return this.cachedSingle;
    }

    public final HoldoutConfig readCachedConfig() {
        BaseStorage baseStorage = this.prefs.settings;
        String name = baseStorage.getString("holdout_name", null);
        int state = FilterAndHoldoutHelpers.holdoutStateOf(baseStorage.getString("holdout_state", null));
        String key = baseStorage.getString("holdout_key", null);
        DateTime dateTime = baseStorage.getDateTime("holdout_fetch_time");
        // A missing name or a state of 0 yields an all-null config with state 1, which getHoldout
        // returns without fetching.
        if (StringUtils.isEmpty(name) || state == 0) {
            name = null;
            state = 1;
            key = null;
            dateTime = null;
        }
        return new HoldoutConfig(name, state, key, dateTime);
    }

    public interface HoldoutSource {
    }
}
