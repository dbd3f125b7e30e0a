/*
 * Loads config values asynchronously as a Task, taking remote flags as input.
 */
package app.config;

import java.util.Map;

import tasks.Task;

public interface ConfigLoader {

	Task<Map<String, String>> load(Map<String, String> remoteConfigFlags);

}
