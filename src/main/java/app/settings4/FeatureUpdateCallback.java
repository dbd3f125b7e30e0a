/*
 * Continuation that takes an Optional from the finished task, reloads the settings config, and
 * passes the loaded result, that Optional and the two flags to FeedRefreshCallback kind 2. It
 * returns the new task from onSuccess, so a caller can chain on the config load.
 */
package app.settings4;

import tasks.Continuation;
import tasks.Task;
import app.tortano.FeedRefreshCallback;

import java.util.Optional;

public final class FeatureUpdateCallback implements Continuation {
    public final boolean alarmsEnabled;
    public final SettingsSectionsLoader featureGate;
    public final boolean remindersEnabled;

    public FeatureUpdateCallback(SettingsSectionsLoader settingsScreenPresenter, boolean z, boolean z2) {
        this.featureGate = settingsScreenPresenter;
        this.alarmsEnabled = z;
        this.remindersEnabled = z2;
    }

    @Override
    public final Object then(Task task) {
        Object obj = task.getResult();
        boolean z = this.alarmsEnabled;
        boolean z2 = this.remindersEnabled;
        Optional optional = (Optional) obj;
        SettingsSectionsLoader settingsSectionsLoader = this.featureGate;
        return settingsSectionsLoader.loadSettingsConfig().onSuccess(completed -> new FeedRefreshCallback(settingsSectionsLoader, optional, z, z2, 2).apply(completed.getResult()));
    }
}
