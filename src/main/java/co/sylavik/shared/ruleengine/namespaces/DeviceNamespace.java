/*
 * Answers two device questions for rules under the variable name "device". Each getter fetches the
 * provider through Lazy.get() on every call and returns one of its boolean values directly.
 */
package co.sylavik.shared.ruleengine.namespaces;

import dagger.Lazy;

import app.language.LanguageSettingsScreen;

public class DeviceNamespace {

    @SuppressWarnings("WeakerAccess")
    final public static String VARIABLE_NAME = "device";

    private final Lazy<LanguageSettingsScreen> deviceInfoProviderLazy;

    public DeviceNamespace(Lazy<LanguageSettingsScreen> deviceInfoProviderLazy) {
        this.deviceInfoProviderLazy = deviceInfoProviderLazy;
    }

    public boolean isAreNotificationsEnabled() {
        return deviceInfoProviderLazy.get().isBusy();
    }

    public boolean isHasAlarmIssue() {
        return deviceInfoProviderLazy.get().isVisible();
    }

}
