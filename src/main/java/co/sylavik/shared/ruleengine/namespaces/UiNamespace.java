/*
 * Exposes stored UI display state to rules: two show dates and one flag. Each value is read from
 * UiStorage's storage on every call; nothing is cached here.
 */
package co.sylavik.shared.ruleengine.namespaces;

import dagger.Lazy;

import org.joda.time.DateTime;

import app.storage2.UiStorage;

public class UiNamespace {
    public static final String VARIABLE_NAME = "ui";
    private final Lazy<UiStorage> uiStorageLazy;

    public UiNamespace(Lazy<UiStorage> uiStorageLazy) {
        this.uiStorageLazy = uiStorageLazy;
    }

    public DateTime getMelviMexShowDate() {
        return uiStorageLazy.get().storage.getDateTime("melviMex_ShowDate");
    }
    public DateTime getInterstitialScreenShowDate() {
        return uiStorageLazy.get().storage.getDateTime("interstitial_screen_config_showDate");
    }
    public boolean isIsMelviMexShown() {
        // Falls back to false when nothing is stored under this key.
        return uiStorageLazy.get().storage.getBoolean("melviMex_Config", false);
    }
}
