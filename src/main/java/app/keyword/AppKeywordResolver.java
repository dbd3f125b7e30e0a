/*
 * Acts as the root of a resolver chain and fills each known placeholder from app info, user
 * storage, an instance-id factory, the locale manager or a date template resolver. Keywords are
 * matched exactly and case-sensitively, except those containing "today|" in any case, which go
 * whole to the date resolver. An unknown keyword leaves the text unchanged, so resolve later
 * reports it. The with* methods wrap this resolver in a MapKeywordResolver, which answers its own
 * keywords first and falls back to this one.
 */
package app.keyword;

import timeformat.DateTimeFormatHelper;

import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.purchase.TodayTemplateResolver;
import app.storage2.UserStorage;
import app.util2.AppInstanceIdFactory;

import java.util.HashMap;

import org.joda.time.DateTime;

import reflect.FeatureFlags;

public final class AppKeywordResolver extends KeywordResolver {

    public final LanguageSettingsScreen app;
    public final UserStorage user;
    public final AppInstanceIdFactory tracking;
    public final LanguageManager locale;
    public final TodayTemplateResolver dateResolver;

    public AppKeywordResolver(LanguageSettingsScreen app,
                              UserStorage user,
                              AppInstanceIdFactory tracking,
                              LanguageManager locale,
                              TodayTemplateResolver dateResolver) {
        this.app = app;
        this.user = user;
        this.tracking = tracking;
        this.locale = locale;
        this.dateResolver = dateResolver;
    }

    @Override
    public boolean isSkipped(String keyword) {
        return false;
    }

    @Override
    public String replaceKeyword(String text, String keyword, String charset) {
        if (keyword.equals("{{APPLICATION_ID}}")) {
            app.hideError();
            text = text.replace("{{APPLICATION_ID}}", app.getPackageId());

        } else if (keyword.equals("{{NAME}}")) {
            // Only the name and the tracking id are URL-encoded when a charset is set; with UTF-8,
            // a name of "a b" becomes "a+b". Every other value is inserted raw.
            text = text.replace("{{NAME}}", urlEncodeIfNeeded(user.getDisplayName(), charset));

        } else if (keyword.equals("{{PLATFORM}}")) {
            FeatureFlags.ensureInitialized();
            text = text.replace("{{PLATFORM}}", FeatureFlags.isIos ? "ios" : "android");

        } else if (keyword.equals("{{TRACKING_ID}}")) {
            text = text.replace("{{TRACKING_ID}}", urlEncodeIfNeeded(tracking.createInstanceId(), charset));

        } else if (keyword.equals("{{WAKE_UP_TIME}}")) {
            // Hour and minute default to 0, which gives midnight when nothing is stored. Joda
            // throws if the stored hour falls outside 0 to 23 or the minute outside 0 to 59. The
            // fixed calendar day only carries that time into a DateTime for locale-aware
            // formatting.
            int wakeUpTimeHourOfDay = user.preferences.getInt("onboardingHour", 0);
            int wakeUpTimeMinuteOfHour = user.preferences.getInt("onboardingMinute", 0);
            DateTime wakeUpTime = new DateTime(
                    2019,
                    1,
                    1,
                    wakeUpTimeHourOfDay,
                    wakeUpTimeMinuteOfHour);
            text = text.replace("{{WAKE_UP_TIME}}",
                    wakeUpTime.toString(
                            DateTimeFormatHelper.forStyle(4, 3)
                                    .withLocale(locale.getCurrentLocale())));
        } else if (keyword.equals("{{LANGUAGE}}")) {
            text = text.replace("{{LANGUAGE}}", locale.getLanguageTag());
        } else if (keyword.equals("{{USER_ID}}")) {
            text = text.replace("{{USER_ID}}", user.getUserId());
        } else if (keyword.equals("{{APP_VERSION}}")) {
            app.refresh();
            // The version written here is a fixed literal and is not read from the app object.
            text = text.replace("{{APP_VERSION}}", Integer.toString(38102));
        } else if (keyword.equals("{{APP_NAME}}")) {
            text = text.replace("{{APP_NAME}}", app.getPlaceholder());
        } else if (keyword.toLowerCase().contains("today|")) {
            // The whole matched keyword serves both as the search text and as the date resolver's
            // input, so only its own occurrences are replaced.
            text = text.replace(keyword, dateResolver.resolve(keyword));
        }
        return text;
    }

    @Override
    public MapKeywordResolver withKeyword(String key, String value) {
        return new MapKeywordResolver(this, key, value);
    }

    @Override
    public MapKeywordResolver withKeywords(HashMap<String, String> keywords) {
        return new MapKeywordResolver(this, keywords);
    }

    @Override
    public MapKeywordResolver withStartDate() {
        return new MapKeywordResolver(this);
    }
}
