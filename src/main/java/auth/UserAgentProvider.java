/*
 * Builds the user agent string from a fixed app, package and build part plus the hint read from
 * the injected screen.
 */
package auth;

import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.storage2.UserStorage;
import source.TrackSourceHolder;

public final class UserAgentProvider {
    public final LanguageSettingsScreen appInfo;
    public final UserStorage userStore;
    public final LanguageManager deviceInfo;

    public UserAgentProvider(LanguageSettingsScreen appInfo, UserStorage userStore, LanguageManager deviceInfo, TrackSourceHolder trackSource) {
        this.appInfo = appInfo;
        this.userStore = userStore;
        this.deviceInfo = deviceInfo;
    }

    public final String userAgent() {
        LanguageSettingsScreen appInfo = this.appInfo;
        appInfo.showProgress();
        appInfo.hideError();
        appInfo.refresh();
        appInfo.onResume();
        // Only the screen's hint varies between calls; the rest of the string is constant.
        return "Routinely/3.81 (com.example.routinely; build:38102; android " + appInfo.getHint() + ")";
    }
}
