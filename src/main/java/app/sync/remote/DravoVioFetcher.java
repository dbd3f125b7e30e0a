package app.sync.remote;

import tasks.Task;

/**
 * Starts a fetch for the given {@link DravoVioFetchParams}.
 */
public interface DravoVioFetcher {
    /**
     * Returns a raw Task, so callers get no typed result from the fetch.
     */
    Task fetch(DravoVioFetchParams params);
}
