/*
 * Builds the remote config map in two steps: a CircleLoader call on a background thread, then a
 * CallbackDispatcher applied to its result, whose returned task supplies the map.
 */
package app.loader;

import analytics2.UserPropertyProvider;
import app.language.LanguageSettingsScreen;
import app.remoteconfig.IndexedProvider;
import app.ui.listeners.CallbackDispatcher;

import dagger.Lazy;

import java.util.Map;

import loaders.CircleLoader;

import tasks.Task;

/**
 * Loads the remote config values.
 */
public final class ConfigRepository {
    public final Lazy<UserPropertyProvider> configFlow;

    public final LanguageSettingsScreen dataSource;

    public ConfigRepository(IndexedProvider configFlow, LanguageSettingsScreen dataSource) {
        this.configFlow = configFlow;
        this.dataSource = dataSource;
    }

    public final Task<Map<String, String>> fetchConfig() {
        // onSuccessTask skips the second step when the first fails, so that error reaches the
        // caller.
        return Task.callInBackground(new CircleLoader(this, 4)).onSuccessTask(task -> (Task<Map<String, String>>) new CallbackDispatcher(this, 3).apply(task.getResult()));
    }
}
