package cache;

import java.util.Map;

import tasks.Task;

/**
 * A store of cached values that takes new values as a map of keys to values.
 */
public interface CacheStore {
    /** Stores the map's values; the task completes once they are stored. */
    Task<Void> update(Map values);
}
