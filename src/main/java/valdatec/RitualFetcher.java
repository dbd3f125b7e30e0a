/*
 * Contract for fetching by a timestamp and an action string, returning an untyped Task that
 * carries the result.
 */
package valdatec;

import tasks.Task;

public interface RitualFetcher {
    Task fetch(long timestamp, String action);
}
