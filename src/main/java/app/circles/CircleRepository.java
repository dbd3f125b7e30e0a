/*
 * Keeps up to three cached circle-list tasks under string keys and converts stored circle rows
 * into CircleConfig objects. Key lookup works on a copy of the cache snapshot, and eviction
 * removes every key that lookup returns, both holding the instance lock and then the cache lock.
 */
package app.circles;

import app.circles.data.CircleMapper;
import app.circles.db.CachedCircle;
import app.datetime.NowSource;

import android.util.LruCache;

import events.NotificationEvent;

import circle.CircleConfig;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.domain.DomainValidationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Gets circles from the remote api and maps them to local domain objects.
 */
public final class CircleRepository {

    public final CircleApi cachedKeys;
    public final CircleSyncer syncer;
    public final NowSource clock;
    public final CircleMapper mapper;
    /**
     * Capacity 3: putting a fourth key drops the least recently used entry.
     */
    public final LruCache<String, Task<List<CircleConfig>>> cache = new LruCache<>(3);
    public final Object cacheLock = new Object();
    public DateTime lastSync;
    public Task<NotificationEvent> circlesFlow = Task.forResult(null);

    public CircleRepository(CircleApi circleApi,
                            CircleSyncer circleSyncer,
                            NowSource clock,
                            CircleMapper circlesMapper) {
        this.cachedKeys = circleApi;
        this.syncer = circleSyncer;
        this.clock = clock;
        // lastSync starts one day before the clock's time at construction, e.g. built at 10:00
        // gives 10:00 the previous day.
        lastSync = clock.now().minusDays(1);
        this.mapper = circlesMapper;
    }

    public final synchronized List<String> matchingKeys(String key) {
        List list;
        synchronized (cache) {
            LinkedHashMap map;
            synchronized (cache) {
                map = new LinkedHashMap<>(cache.snapshot());
            }
            // StringMatchPredicate with mode 6 decides which keys match; collecting into a new
            // list means callers may remove from the cache while walking it.
            list = (List) map.keySet().stream().filter(new StringMatchPredicate(key, 6)).collect(Collectors.toList());
        }
        return list;
    }

    public final ArrayList<CircleConfig> mapRemoteCircles(List<CachedCircle> remote) {
        ArrayList<CircleConfig> circles = new ArrayList<>();
        for (CachedCircle circle : remote) {
            try {
                // A circle that fails validation is logged and skipped, so the result can be
                // shorter than the input. Admins are split on ";", so "a;b" becomes [a, b].
                circles.add(CircleConfig.create(circle.getCircleId(), circle.get(CachedCircle.DISPLAY_NAME), circle.get(CachedCircle.DESCRIPTION),
                        mapper.resolveName(circle.get(CachedCircle.COVER_PHOTO_URL), circle.getCircleId()), null,
                        null, null, false, true, true, false, "USER_CIRCLE".equals(circle.get(CachedCircle.TYPE)), 0,
                        Arrays.asList(circle.get(CachedCircle.ADMIN_USERS).split(";"))));
            } catch (DomainValidationException e) {
                Ln.e("CirclesMapper", e, "Cannot map remote circle model: " + circle.getCircleId());
            }
        }
        // An empty input list gives an empty list, never null.
        return circles;
    }

    public final synchronized void evictCircle(String circleKey) {
        synchronized(cache) {
            // Runs with this and cache already held; matchingKeys takes both again, which Java
            // monitors allow, and returns a separate list, so removals do not disturb the loop.
            matchingKeys(circleKey).forEach(cache::remove);
        }
    }
}
