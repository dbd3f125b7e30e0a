/*
 * Gathers the current user's analytics properties into one string map for
 * FirebaseAnalyticsTree.identify. Values come from user storage, its preferences and tracker
 * parameters, the traits builder's user and app info, the onboarding day count, event stats and
 * the locale manager. Each value is turned into a string with Boolean.toString, Integer.toString
 * or String.valueOf, and a few entries are fixed constants. aaid and deviceLocaleLanguage appear
 * only when their Optional is present, so the key set can vary between calls.
 */
package analytics2;

import analytics.UserTraitsBuilder;

import app.analytics2.EventStats;
import app.datetime.DateTimes;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.storage2.UserStorage;
import app.ui.callbacks2.MainConsumer;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import text.StringUtils;

import org.joda.time.base.BaseDateTime;

import java.util.HashMap;
import java.util.Optional;

public final class UserPropertyProvider {
    public final AnalyticsBackend backend;
    public final DaysSinceOnboarding dayOfUse;
    public final LanguageSettingsScreen device;
    public final EventStats habitStats;
    public final LanguageManager locale;
    public final UserTraitsBuilder session;
    public final UserStorage user;

    public UserPropertyProvider(AnalyticsBackend analyticsBackend, UserTraitsBuilder traitsBuilder, UserStorage userStorage, DaysSinceOnboarding daysSinceOnboarding, LanguageSettingsScreen languageSettingsScreen, EventStats eventStats, LanguageManager languageManager) {
        this.backend = analyticsBackend;
        this.session = traitsBuilder;
        this.user = userStorage;
        this.dayOfUse = daysSinceOnboarding;
        this.device = languageSettingsScreen;
        this.habitStats = eventStats;
        this.locale = languageManager;
    }

    public HashMap buildUserProperties() {
        // Guarded by RuntimeAssert.assertInBackground, so callers such as identify are expected to
        // run on a background thread.
        RuntimeAssert.assertInBackground();
        // A raw HashMap; HashMap accepts null values, so any lookup below that yields null is
        // stored as a null entry.
        HashMap hashMap = new HashMap();
        LanguageSettingsScreen languageSettingsScreen = this.device;
        languageSettingsScreen.hideError();
        hashMap.put("applicationId", "com.example.app");
        languageSettingsScreen.refresh();
        hashMap.put("appVersion", Integer.toString(38102));
        hashMap.put("appLanguage", this.locale.getLanguageTag());
        UserStorage userStorage = this.user;
        hashMap.put("isWebSubscriber", Boolean.toString(userStorage.isWebSubscriber()));
        hashMap.put("isPremium", Boolean.toString(userStorage.isPremium()));
        hashMap.put("isGiftPremium", Boolean.toString(userStorage.preferences.containsKey("gift_premium_valid_until")));
        UserTraitsBuilder traitsBuilder2 = this.session;
        BaseDateTime firstRunDate = traitsBuilder2.user.getFirstRunDate();
        // A user counts as new during the first day after the first run
        hashMap.put("isNew", String.valueOf(firstRunDate == null || DateTimes.now().getMillis() - firstRunDate.getMillis() <= 86400000));
        hashMap.put("source", traitsBuilder2.user.getUserSource());
        languageSettingsScreen.onStart();
        languageSettingsScreen.onStart();
        hashMap.put("devUserName", "CI");
        languageSettingsScreen.onPause();
        hashMap.put("deviceId", traitsBuilder2.appInfo.getTitle());
        // Holds "true" when the stored campaign preference, read with a null default, is empty.
        hashMap.put("isOrganic", String.valueOf(StringUtils.isEmpty(traitsBuilder2.user.preferences.getString("campaign", null))));
        hashMap.put("dayOfUse", String.valueOf(this.dayOfUse.getDaysSinceOnboarding()));
        hashMap.put("shouldSendEmails", String.valueOf(userStorage.preferences.getBoolean("shouldSendEmails", true)));
        // When the value is present, it is logged, the backend is flushed, and the value is stored
        // under aaid.
        Optional<String> languageOption = traitsBuilder2.appInfo.getLanguageOption();
        if (languageOption.isPresent()) {
            Ln.v("UserPropertyProvider", "Advertising ID: %s", languageOption.get());
            this.backend.flush();
            hashMap.put("aaid", languageOption.get());
        }
        traitsBuilder2.appInfo.getSelectedLanguage().ifPresent(new MainConsumer(hashMap, 7));
        // getTrackerParams is fetched again for each of the four keys, and each value is cast to
        // String.
        hashMap.put("adgroup", (String) userStorage.getTrackerParams().get("adgroup"));
        hashMap.put("network", (String) userStorage.getTrackerParams().get("network"));
        hashMap.put("creative", (String) userStorage.getTrackerParams().get("creative"));
        hashMap.put("campaign", (String) userStorage.getTrackerParams().get("campaign"));
        hashMap.put("firstAppVersion", String.valueOf(userStorage.getFirstAppVersion()));
        hashMap.put("habitCompleteCount", String.valueOf(this.habitStats.getEventCount("Habit Complete")));
        hashMap.put("referrerUtmSource", userStorage.getReferrerUtmSource());
        // getCurrentLanguage is called twice: once to test whether a value is present and once to
        // read it.
        if (languageSettingsScreen.getCurrentLanguage().isPresent()) {
            hashMap.put("deviceLocaleLanguage", languageSettingsScreen.getCurrentLanguage().get());
        }
        return hashMap;
    }
}
