package app.queries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The query-info requests of one signal collection, by placement id.
 */
public final class QueryInfoStore {
    public final Map requests = new ConcurrentHashMap();
}
