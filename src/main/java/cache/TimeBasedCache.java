/*
 * Each entry stores the clock time at which it goes stale. get drops a stale entry only when it
 * reads it, and put replaces any earlier entry for the key and restarts its timer. Both methods
 * lock the instance, because the HashMap is shared between them.
 */
package cache;

import app.datetime.NowSource;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache whose entries expire a fixed time after they were put, measured on the given clock.
 */
public final class TimeBasedCache<K, V> implements KeyValueCache<K, V> {
    /** How long an entry stays valid: 30 minutes. */
    public static final long DEFAULT_TTL_MILLIS = 30L * 60L * 1000L;

    public final NowSource clock;
    public final long ttlMillis;
    private final Map<K, Entry<V>> entries = new HashMap<>();

    public TimeBasedCache(NowSource clock) {
        this(clock, DEFAULT_TTL_MILLIS);
    }

    public TimeBasedCache(NowSource clock, long ttlMillis) {
        this.clock = clock;
        this.ttlMillis = ttlMillis;
    }

    public final synchronized V get(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        // An entry is stale from expiresAt on. With the 30-minute default, a put at 1000 gives an
        // expiresAt of 1801000, so a get at 1801000 already answers null.
        if (clock.now().getMillis() >= entry.expiresAt) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    public final synchronized void put(K key, V value) {
        entries.put(key, new Entry<>(value, clock.now().getMillis() + ttlMillis));
    }

    private static final class Entry<V> {
        final V value;
        final long expiresAt;

        Entry(V value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
