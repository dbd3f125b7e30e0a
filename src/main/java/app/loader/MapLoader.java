package app.loader;

import java.util.Map;

import tasks.Task2;

/**
 * Returns a task that yields a string-to-string map built from the given map.
 */
public interface MapLoader {
    Task2<Map<java.lang.String, String>> load(Map<java.lang.String, String> journalDayLruCache);
}
