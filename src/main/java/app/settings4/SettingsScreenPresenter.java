/*
 * Contract for the settings screen presenter, bound to SettingsScreenView: click handlers, setters
 * for each toggle and for the language, plus refresh and section display.
 * SettingsScreenPresenterImpl implements every method.
 */
package app.settings4;

import mvp.BasePresenter;
import app.settings.items.PermissionStatus;

public abstract class SettingsScreenPresenter extends BasePresenter<SettingsScreenView> {
    public abstract void onAdvancedSettingsClicked();

    /**
     * The implementation stores the given items, and refreshSettings passes them back here.
     */
    public abstract void showSections(PermissionStatus settingItems);

    public abstract void onRitualAlarmsClicked();

    public abstract void onAlarmSavingModeClicked();

    public abstract void onFeedbackClicked();

    public abstract void onRateClicked();

    /**
     * In the implementation every setter calls this after writing, so the screen reloads with the
     * new value.
     */
    public abstract void refreshSettings();

    public abstract void setRemindersEnabled(boolean remindersEnabled);

    public abstract void setLanguage(String displayName);

    public abstract void setSoundEnabled(boolean soundEnabled);

    public abstract void setHapticEnabled(boolean hapticEnabled);

    public abstract void setLedEnabled(boolean ledEnabled);

    public abstract void setVibrationEnabled(boolean vibrationEnabled);

    public abstract void setDailySummaryEnabled(boolean dailySummaryEnabled);

    public abstract void onInstagramClicked();

    public abstract void onSignOutClicked();

    public abstract void onFacebookClicked();

    public abstract void onJoinCommunityClicked();

    public abstract void onTwitterClicked();

    public abstract void onYoutubeClicked();
}
