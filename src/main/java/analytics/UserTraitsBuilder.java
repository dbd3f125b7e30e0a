/*
 * Builds the analytics user traits, gathering values from user preferences, device and app info,
 * locale, repositories, auth and circle storage into a PropertyMap. The outer class holds the
 * injected sources and can split one trait source's feature map into size-limited chunks of
 * "key:value" strings. The inner PropertyCollector owns a single map and fills it, with
 * collectCore as the entry point that runs the other collectors in a fixed order. Puts here take
 * the value first and the trait name second.
 */
package analytics;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.PropertyMap;
import co.sylavik.shared.util.RuntimeAssert;

import app.datetime.DateTimes;
import app.config4.ServiceRegistry;
import app.core.BaseLayer;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.language.StateListener;
import app.circles5.JoinedCirclesStorage;
import app.storage2.BooleanProperty;
import app.storage2.StorageDependencies;
import app.storage2.StorageWithTracker;
import app.storage2.UserStorage;
import app.support3.DeviceIdConsumer;
import app.support3.DeviceInfoConsumer;
import app.support3.PredicateDispatcher;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import auth.UserAuthManager;
import dateformat.DateFormats;
import holdout.HoldoutPrefs;
import reflect.FeatureFlags;
import text.StringUtils;
import com.google.common.base.CaseFormat;
import com.google.common.base.Splitter;
import kotlin.text.StringsKt;
import org.joda.time.DateTimeZone;
import traits.DeviceInfoSource;
import traits.ProfileInfoSource;
import traits.UserInfoSource;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * Holds every source the collectors read from; the fields are public and final, so they are fixed
 * once the constructor has run.
 */
public final class UserTraitsBuilder {
    public final UserStorage user;
    public final HoldoutPrefs holdouts;
    public final StorageDependencies dbStore;
    public final BooleanProperty onboardingStore;
    public final LanguageSettingsScreen appInfo;
    public final DaysSinceOnboarding dayOfUseTracker;
    public final StateListener watchInfo;
    public final ExtraTraitsProvider extraTraits;
    public final RepositoryProvider goldenTriangle;
    public final StorageWithTracker deviceStore;
    public final ServiceRegistry rcFetchTimes;
    public final UserAuthManager profile;
    public final JoinedCirclesStorage circles;
    public final LanguageManager locale;
    /**
     * Soft size limit for one chunk, counted in characters of the joined "key:value" strings; a
     * chunk is closed once adding the next property would reach it.
     */
    final static private int MAX_CHARS_PER_CHUNK = 1024;
    /**
     * Hard limit on the characters kept across all chunks of one trait; later properties are
     * dropped.
     */
    final static private int MAX_TOTAL_CHARS = 10000;

    /**
     * Only stores the dependencies; no source is read until a collector method runs.
     */
    public UserTraitsBuilder(final UserStorage user,
                          final StorageWithTracker deviceStore,
                          final StorageDependencies dbStore,
                          final LanguageSettingsScreen appInfo,
                          final DaysSinceOnboarding dayOfUseTracker,
                          final StateListener watchInfo,
                          final ExtraTraitsProvider extraTraits,
                          final RepositoryProvider goldenTriangle,
                          final UserAuthManager profile,
                          final JoinedCirclesStorage circles,
                          final ServiceRegistry rcFetchTimes,
                          final HoldoutPrefs holdouts,
                          final LanguageManager locale,
                          final BooleanProperty onboardingStore) {
        this.user = user;
        this.deviceStore = deviceStore;
        this.dbStore = dbStore;
        this.appInfo = appInfo;
        this.dayOfUseTracker = dayOfUseTracker;
        this.watchInfo = watchInfo;
        this.extraTraits = extraTraits;
        this.goldenTriangle = goldenTriangle;
        this.rcFetchTimes = rcFetchTimes;
        this.profile = profile;
        this.circles = circles;
        this.holdouts = holdouts;
        this.locale = locale;
        this.onboardingStore = onboardingStore;
    }

    /**
     * Splits the entries of baseLayer.getFontFeatures() into lists of "key:value" strings and
     * stores them in map under baseLayer.getText(). Entries are first filtered through a
     * PredicateDispatcher. For example, properties of lengths 600 and 500 give 600, then 1100 >=
     * 1024, so [p1] is closed and p2 starts a new chunk, giving [[p1],[p2]].
     */
    public final void putTraitChunks(BaseLayer baseLayer, PropertyMap map) {
        // Checked before any source is read, so a call on the wrong thread fails before the map is
        // touched.
        RuntimeAssert.assertInBackground();
        List<String> properties = ((Map<?, ?>) baseLayer.getFontFeatures()).entrySet().stream()
                .filter(new PredicateDispatcher(3)::test)
                .map((entry) -> entry.getKey() + ":" + entry.getValue())
                .collect(Collectors.toList());

        List<List<String>> chunks = new ArrayList<>();
        List<String> latestChunk = new ArrayList<>();
        String traitName = baseLayer.getText();
        int sizeInCurrentChunk = 0;
        int totalSize = 0;

        for (String property : properties) {
            // The running size includes the current property before the limit test, so a chunk
            // never reaches 1024 characters unless it holds a single longer property.
            sizeInCurrentChunk += property.length();
            if (sizeInCurrentChunk >= MAX_CHARS_PER_CHUNK) {
                // The new chunk starts with the size of the property that overflowed, because that
                // property is added to it below. A single 1500-character property ends up alone in
                // its own chunk.
                sizeInCurrentChunk = property.length(); //to keep carry over
                // Skips pushing an empty list, which happens when the first property on its own is
                // 1024 characters or longer.
                if (!latestChunk.isEmpty()) {
                    chunks.add(latestChunk);
                }
                latestChunk = new ArrayList<>();
            }
            totalSize += property.length();
            // The total counts every kept property. The property that crosses 10000 is not added,
            // and neither is any property after it, but the chunk built so far is still added
            // after the loop.
            if (totalSize > MAX_TOTAL_CHARS) {
                Ln.wtf("TraitsBuilder", "%s property exceeded %d char and will be truncated", traitName, MAX_TOTAL_CHARS);
                break;
            }
            latestChunk.add(property);
        }
        // The last, partly filled chunk is added when it has entries, and chunks still holds at
        // least one list even when properties is empty.
        if (!latestChunk.isEmpty() || chunks.isEmpty()) {
            chunks.add(latestChunk);
        }

        // After the step above, chunks holds at least one list, and the trait name is the key it
        // is stored under.
        if (MiscUtils.isNotEmpty(chunks)) {
            map.put(chunks, traitName);
        }
    }

    /**
     * Non-static, so each collector reads the outer builder's sources directly. Its properties map
     * builds up across calls and is never cleared, so calling a collector twice writes the same
     * keys again.
     */
    public final class PropertyCollector {
        public final PropertyMap properties = new PropertyMap();

        /**
         * The order is fixed. Identity, user and device traits go first, then the three chunked
         * trait sources, then the database-init values, tracker params, referrer campaign data and
         * the remote config version. A later put with the same key comes after an earlier one.
         */
        public final void collectCore() {
            collectIdentity();
            collectUser();
            collectDevice();
            putTraitChunks(new DeviceInfoSource(deviceStore), properties);
            putTraitChunks(new UserInfoSource(user), properties);
            putTraitChunks(new ProfileInfoSource(user), properties);
            collectDbInit();
            properties.putAll(user.getTrackerParams());
            collectFacebook();
            //Remote config version
            String rcVersion = user.preferences.getString("rcVersion", "");
            // A blank or missing version adds no remoteConfigVersion key at all.
            if (StringUtils.isNotBlank(rcVersion)) {
                properties.put(rcVersion, "remoteConfigVersion");
            }

        }

        /**
         * Copies the locale languages recorded at database initialisation. Both are put even when
         * empty, with the default "" as their value.
         */
        public final void collectDbInit() {
            String appLanguage = dbStore.storage.getString("dbInit_appLanguage", "");
            properties.put(appLanguage, "appLocaleLanguageDuringDbInit");
            String deviceLanguage = dbStore.storage.getString("dbInit_deviceLanguage", "");
            properties.put(deviceLanguage, "deviceLocaleLanguageDuringDbInit");
            final String eventsValue = dbStore.storage.getString("contentUrls", "");
            // A non-blank value is wrapped in braces, so "a,b" becomes "{a,b}". A blank value is
            // stored as "".
            String url = StringUtils.isNotBlank(eventsValue) ? '{' + eventsValue + '}' : "";
            properties.put(url, "contentUrls");
        }

        public final void collectDevice() {
            final PropertyMap deviceTraits = appInfo.getNavigator();

            properties.putAll(deviceTraits);

            // Pull all extra traits from providers
            properties.putAll(extraTraits.getTraits());

            // Timezone
            final DateTimeZone tz = DateTimes.now().getZone();
            // Joda's getOffset with a null instant uses the current moment, so the offset is in
            // milliseconds and follows daylight saving. For example, UTC+2 gives 7200000.
            properties.put(tz.getID(), "timezone");
            properties.put(tz.getOffset(null), "timezoneOffset");

            //Application signature
            final String defaultLabel = appInfo.getDefaultLabel();
            // The signature hash is only reported when the label is non-empty.
            if (!defaultLabel.isEmpty())
                properties.put(defaultLabel, "appSignatureHash");

            // This availability check runs before initDeviceInfo in the same call. Each Optional's
            // consumer writes into properties and runs only when a value is present.
            if (FeatureFlags.isDeviceInfoAvailable()) {
                appInfo.getDefaultPosition().ifPresent(new DeviceInfoConsumer(properties, 1));
                appInfo.getDefaultOption().ifPresent(new DeviceIdConsumer(properties, 1));
            }
            FeatureFlags.initDeviceInfo();
            // The watch listener calls run in this order, one before each of the three traits.
            if (FeatureFlags.watchEnabled) {
                // Watch traits are always reported as false
                watchInfo.onError();
                properties.put(Boolean.FALSE, "isWatchOwner");
                watchInfo.onStart();
                properties.put(Boolean.FALSE, "hasWatchAppInstalled");
                watchInfo.onStop();
                properties.put(Boolean.FALSE, "hasComplicationEnabled");
            }
        }

        /**
         * Reports the referrer campaign only when a publisher platform is stored. A blank or
         * missing platform returns before any of the three keys are written.
         */
        public final void collectFacebook() {
            String platform = user.preferences.getString("facebookReferrerPublisherPlatform", null);

            if (StringUtils.isBlank(platform)) {
                return;
            }
            final String lowerPlatform = platform.toLowerCase(Locale.ROOT);
            // Checked in this order, so a value containing both "instagram" and "facebook" becomes
            // "Instagram Installs". Values matching none of the three keep their stored text and
            // casing.
            if (lowerPlatform.contains("instagram")) {
                platform = "Instagram Installs";
            } else if (lowerPlatform.contains("facebook")) {
                platform = "Facebook Installs";
            } else if (lowerPlatform.contains("audience")) {
                platform = "Audience Network";
            }
            final String adGroupName = user.preferences.getString("facebookReferrerAdgroupName", null);
            // Formats as "name (id)", so "  Spring " with id 42 becomes "Spring (42)". A missing
            // name and id give " (0)", because the id defaults to 0.
            final String adGroup = String.format("%s (%s)", (adGroupName == null ? "" : adGroupName).trim(),
                    user.preferences.getLong("facebookReferrerAdgroupId", 0L));
            final String campaignName = user.preferences.getString("facebookReferrerCampaignName", null);
            final String campaign = String.format("%s (%s)", (campaignName != null ? campaignName : "").trim(),
                    user.preferences.getLong("facebookReferrerCampaignId", 0L));

            properties.put(platform, "network");
            properties.put(adGroup, "adGroup");
            properties.put(campaign, "campaign");
        }

        /**
         * Writes the bulk of the profile, purchase, onboarding, referrer, ritual and config
         * traits. Most optional values are skipped when they are blank or equal a sentinel
         * default.
         */
        public final void collectUser() {
            String currentSkillLevel = user.getCurrentSkillLevelId();

            properties.put(user.isPremium(), "isPremium");
            properties.put(user.preferences.containsKey("gift_premium_valid_until"), "isGiftPremium");
            properties.put(user.isWebSubscriber(), "isWebSubscriber");

            String campaign = user.preferences.getString("campaign", null);
            // True when no campaign is stored or it is blank.
            properties.put(StringUtils.isBlank(campaign), "isOrganic");

            // Get application locale
            properties.put(locale.getCurrentLocale().getLanguage().toUpperCase(), "appLocaleLanguage");
            properties.put(locale.getCurrentLocale().getCountry().toUpperCase(), "appLocaleCountry");

            properties.put(user.getFirstAppVersion(), "firstAppVersion");

            properties.put(onboardingStore.getValue(), "isOnboardingCompleted");

            appInfo.onPause();

            final String gender = user.preferences.getString("gender", "");
            if (!StringUtils.isBlank(gender)) {
                properties.put(gender.toUpperCase(), "gender");
            }

            // A stored year of 0 is the absent default, so no birthYear key is written for it.
            final int birthYear = user.preferences.getInt("birthyear", 0);
            if (birthYear != 0) {
                properties.put(birthYear, "birthYear");
            }

            //Email
            final String email = user.getUserMail();
            if (StringUtils.isNotBlank(email)) {
                List<String> emails = Splitter.on("@").splitToList(email);
                if (emails.size() > 1) {
                    properties.put(emails.get(1), "emailDomain");
                }
            }

            String source = user.getUserSource();
            if (!StringUtils.isBlank(source)) {
                properties.put(source, "source");
            }

            properties.put(dayOfUseTracker.getDaysSinceOnboarding(), "dayOfUse");
            properties.put(user.preferences.getBoolean("shouldSendEmails", true), "shouldSendEmails");


            if (!StringUtils.isBlank(user.getLatestPurchasedProduct())) {
                properties.put(user.getLatestPurchasedProduct(), "SubscriptionCurrentProductId");
            }


            // Both keys feed SubscriptionInitialProductId; when both are stored, the
            // initialPurchasedProduct value is written second.
            if (user.preferences.getString("oldPurchasedProduct", null) != null) {
                properties.put(user.preferences.getString("oldPurchasedProduct", null), "SubscriptionInitialProductId");
            }
            if (user.preferences.getString("initialPurchasedProduct", null) != null) {
                properties.put(user.preferences.getString("initialPurchasedProduct", null), "SubscriptionInitialProductId");
            }
            properties.put(user.preferences.getInt("currentDravoVioCardsNumber", 0), "cardsCount");
            if (!StringUtils.isBlank(user.preferences.getString("onboardingId", ""))) {
                properties.put(user.preferences.getString("onboardingId", ""), "onboardingId");
            }

            if (!StringUtils.isBlank(user.preferences.getString("onboardingManagerConfigId", ""))) {
                properties.put(user.preferences.getString("onboardingManagerConfigId", ""), "onboardingManagerConfigId");
            }

            // Each "ua_" entry is renamed from lower underscore to lower camel case, so
            // "ua_first_goal" becomes "firstGoal". Its value is put unchanged.
            Map userAttributes = user.getEntriesWithPrefix("ua_");
            if (userAttributes.size() != 0) {
                for (Object attribute : userAttributes.entrySet()) {
                    Map.Entry entry = (Map.Entry) attribute;
                    String key = StringsKt.removePrefix((String) entry.getKey(), (CharSequence) "ua_");
                    key = CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, key);
                    properties.put(entry.getValue(), key);
                }
            }

            properties.put(user.preferences.getInt("onboardingHour", 0), "onboardingHour");
            properties.put(user.preferences.getInt("onboardingMinute", 0), "onboardingMinute");

            if (StringUtils.isNotBlank(user.preferences.getString("senseOfProgressId", null))) {
                properties.put(user.preferences.getString("senseOfProgressId", null), "senseOfProgressId");
            }

            if (StringUtils.isNotBlank(user.preferences.getString("challengeSenseOfProgressId", null))) {
                properties.put(user.preferences.getString("challengeSenseOfProgressId", null), "challengeSenseOfProgressId");
            }

            // The default of -1 marks an absent count, so 0 is still reported.
            if (user.preferences.getInt("habitCountFirstDay", -1) != -1) {
                properties.put(user.preferences.getInt("habitCountFirstDay", -1), "habitCountFirstDay");
            }
            // The referrer and UTM values are always written, using "" when they are not stored.
            properties.put(user.preferences.getString("referrer", ""), "referrer");
            properties.put(user.preferences.getString("referrerUtmCampaign", ""), "referrerUtmCampaign");
            properties.put(user.getReferrerUtmSource(), "referrerUtmSource");
            properties.put(user.preferences.getString("referrerUtmMedium", ""), "referrerUtmMedium");
            properties.put(user.preferences.getString("referrerUtmTerm", ""), "referrerUtmTerm");
            properties.put(user.preferences.getString("referrerUtmContent", ""), "referrerUtmContent");

            //Push notifications
            Set<String> pushIdsSet = user.preferences.getStringSet("receivedPushIds", new HashSet<>());
            if (!pushIdsSet.isEmpty()) {
                // The set is copied into a list before being stored.
                properties.put(new ArrayList<>(pushIdsSet), "receivedPushIds");
            }

            if (!StringUtils.isBlank(currentSkillLevel)) {
                properties.put(currentSkillLevel, "currentSkillLevelId");
            }

            if (!StringUtils.isBlank(user.preferences.getString("lastJourneyStarted", ""))) {
                properties.put(user.preferences.getString("lastJourneyStarted", ""), "lastJourneyStarted");
            }

            if (!StringUtils.isBlank(user.preferences.getString("challengePicture", ""))) {
                properties.put(user.preferences.getString("challengePicture", ""), "challengePicture");
            }

            // The date is stored as text through the shared DATE_TIME format.
            if (user.getDate("lastJourneyStartedDate") != null) {
                final DateTime time = user.getDate("lastJourneyStartedDate");
                properties.put(DateFormats.DATE_TIME.print(time), "lastJourneyStartedDate");
            }

            if (!StringUtils.isBlank(user.preferences.getString("firstSeenDay", null))) {
                properties.put(user.preferences.getString("firstSeenDay", null), "firstSeenDay");
            }
            if (!StringUtils.isBlank(user.preferences.getString("onboardingCompleteDay", null))) {
                properties.put(user.preferences.getString("onboardingCompleteDay", null), "onboardingCompleteDay");
            }
            // Golden triangle is activated when every non-custom ritual has an active alarm
            RitualRepository eventRepo = goldenTriangle.getEventRepository();
            ScheduleRepository preferences = goldenTriangle.getPreferences();
            boolean goldenTriangleActivated = true;
            // With no non-custom rituals the trait stays true. The loop stops at the first ritual
            // without an active alarm.
            for (final Ritual ritual : eventRepo.findNonCustomRituals()) {
                if (!preferences.hasActiveAlarm(ritual)) {
                    goldenTriangleActivated = false;
                    break;
                }
            }
            properties.put(goldenTriangleActivated, "goldenTriangleActivated");

            // A stored install time of 0 means unknown. The fetch differences below then become -1
            // instead of a raw timestamp.
            long installDateInMillis = user.preferences.getLong("firstrun_date", 0L);
            long rcPrimaryFetchMillis = rcFetchTimes.ritualsLazy.get().getLastFetchTime();
            // A fetch time of 0 means no fetch, and the trait is skipped. With an install time of
            // 1000 and a fetch at 5000, the trait is 4000.
            if (rcPrimaryFetchMillis != 0) {
                long diff = installDateInMillis == 0 ? -1 : rcPrimaryFetchMillis - installDateInMillis;
                properties.put(diff, "lastSecondaryRcFetchSinceInstall");
            }
            long rcMessageFetchMillis = rcFetchTimes.ritualConfigLazy.get().getLastFetchTime();
            if (rcMessageFetchMillis != 0) {
                long diff = installDateInMillis == 0 ? -1 : rcMessageFetchMillis - installDateInMillis;
                properties.put(diff, "lastHoldoutRcFetchSinceInstall");
            }

            properties.put(profile.isProfileSetUp(), "isProfileCreated");
            properties.put(profile.isAuthenticated(), "isLoggedIn");

            final List<String> joinedCircleIds = circles.getJoinedCircleIds();
            // A null list skips both circle traits. An empty list gives 0 and "", and ["a","b"]
            // gives 2 and "a,b".
            if (joinedCircleIds != null) {
                properties.put(joinedCircleIds.size(), "nbCircleFollowed");
                properties.put(joinedCircleIds.stream().collect(Collectors.joining(",")), "circlesFollowed");
            }

            final float salesSuccessProbability = user.preferences.getSalesSuccessProbability();
            // -1 marks an unknown probability, so it is not reported.
            if (salesSuccessProbability != -1) {
                properties.put(salesSuccessProbability, "salesSuccessProbability");
            }

            if (user.preferences.getInt("conversionValueMax", -1) != -1) {
                properties.put(user.preferences.getInt("conversionValueMax", -1), "conversionValueMax");
            }

            // The holdout group is read from the holdout settings rather than the user
            // preferences.
            final String holdoutGroup = holdouts.settings.getString("holdout_key", null);
            if (StringUtils.isNotBlank(holdoutGroup)) {
                properties.put(holdoutGroup, "holdoutGroup");
            }
        }

        /**
         * Adds personal identity fields, each only when it is non-blank. The email is put here
         * whole, while collectUser only derives its domain.
         */
        public final void collectIdentity() {
            final String email = user.getUserMail();
            if (!StringUtils.isBlank(email)) {
                properties.put(email, "email");
            }

            final String fullName = user.getFullName();
            if (!StringUtils.isBlank(fullName)) {
                properties.put(fullName, "name");
            }

            final String displayName = user.getDisplayName();
            if (!StringUtils.isBlank(displayName)) {
                properties.put(displayName, "displayName");
            }

            final String birthday = user.preferences.getString("birthday", "");
            if (!StringUtils.isBlank(birthday)) {
                properties.put(birthday, "birthday");
            }
        }
    }
}
