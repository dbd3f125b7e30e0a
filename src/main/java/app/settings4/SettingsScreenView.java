/*
 * View calls that the settings screen presenter makes: render sections, show page, time zone and
 * language text, open links, toggle progress and the loader, and show the offline, save-success
 * and rate messages.
 */
package app.settings4;

import mvp.View2;
import app.settings.items.SettingsSections;

public interface SettingsScreenView extends View2 {
    void showFacebookPage(String facebookPageInfo);

    void showTimeZone(String timeZoneName);

    void dismissLoader();

    void renderSections(final SettingsSections settingsSections);

    void showLanguageName(String language);

    void showProgress();

    void openExternalLink(String url, String str);

    void openUrl(String url, String str);

    void hideProgress();

    void showOfflineMessage();

    void showSaveSuccess();

    void showRateDialog();
}
