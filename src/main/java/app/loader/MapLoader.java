/*
 * Loads a task of a string map from a given string map.
 */
package app.loader;

import java.util.Map;

import tasks.Task;

public interface MapLoader {
    Task<Map<java.lang.String, String>> load(Map<java.lang.String, String> journalDayLruCache);
}
