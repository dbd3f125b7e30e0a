/*
 * Exposes stored user profile, attribution, progress and experiment values to the rule engine as
 * getters, under the variable name "user". Each dependency is a dagger Lazy and is fetched with
 * get() inside each method, so nothing is resolved until a getter runs. Most getters read one
 * UserStorage preference by a fixed key, and the default for a missing key ("", null, 0 or -1)
 * differs per key. A few methods derive values (age, monthly-check indices) or write state back
 * (local conditions, property answers, monthly-check start week and year). Challenge status and
 * subscription go to SolneZoManager, and gift premium goes to DeepLinkHandler.
 */
package co.sylavik.shared.ruleengine.namespaces;

import kotlin.jvm.internal.Intrinsics;

import app.dailycheck.SkillManager;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.context.StringContext;
import dagger.Lazy;
import co.sylavik.shared.util.MiscUtils;

import org.joda.time.Years;


import feed.FeedId;
import app.solnezo.notifications.SolneZoManager;

import reflect.FeatureFlags;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import app.analytics2.EventStats;

import analytics.Analytics;

import app.storage2.StorageWithTracker;
import app.storage2.UserStorage;

import app.repository.RepositoryProvider;

import auth.UserAuthManager;

import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.datetime.NowSource;

import app.onboarding.challenge.OnboardingPreferences;

import premium.DeepLinkHandler;

import app.util2.AppInstanceIdFactory;

import app.language.StateListener;

import org.joda.time.DateTime;

import uri.UriBuilder;
import uri.UriBuilderFactory;

public class UserNamespace {

    public static final String VARIABLE_NAME = "user";
    /**
     * Log tag passed to Ln.wtf when addTrackingCodeQueryParameter meets a URL it cannot handle
     * normally.
     */
    public static final String TAG = "UserNamespace";

    private final Lazy<UserStorage> userStorageLazy;
    private final Lazy<UserAuthManager> userApiLazy;
    private final Lazy<RepositoryProvider> repositoriesLazy;
    private final Lazy<SkillManager> skillManagerLazy;
    private final Lazy<EventStats> eventCounterStorageLazy;
    private final Lazy<StorageWithTracker> experimentsStorageLazy;
    /**
     * Filled from the constructor parameter wearInfoProviderLazy; only the three watch-related
     * boolean getters use it.
     */
    private final Lazy<StateListener> watchInfoProviderLazy;
    private final Lazy<SolneZoManager> liveDravoVioManagerLazy;
    private final Lazy<OnboardingPreferences> onboardingConfigStorageLazy;
    /**
     * Clock behind getAge and weeksPassed; getLastAppOpenDate uses DateTimes.now() instead.
     */
    private final Lazy<NowSource> dateTimeProviderLazy;
    private final Lazy<AppDateTime> appDateTimeLazy;
    private final Lazy<AppInstanceIdFactory> userTrackingCodeGeneratorLazy;
    /**
     * Its clock supplies the current instant for noGoalProgressSince.
     */
    private final Lazy<DelayExpressionTranslator> ruleEngineHelper;
    private final Lazy<DeepLinkHandler> setGiftPremiumForDaysUseCaseLazy;

    /**
     * Stores each Lazy without calling get(), so building this object resolves no dependency.
     */
    public UserNamespace(Lazy<UserStorage> userStorageLazy,
                         Lazy<UserAuthManager> userApiLazy,
                         Lazy<RepositoryProvider> repositoriesLazy,
                         Lazy<SkillManager> skillManagerLazy,
                         Lazy<EventStats> eventCounterStorageLazy,
                         Lazy<StorageWithTracker> experimentsStorageLazy,
                         Lazy<StateListener> wearInfoProviderLazy,
                         Lazy<SolneZoManager> liveDravoVioManagerLazy,
                         Lazy<OnboardingPreferences> onboardingConfigStorageLazy,
                         Lazy<NowSource> dateTimeProviderLazy,
                         Lazy<AppDateTime> appDateTimeLazy,
                         Lazy<AppInstanceIdFactory> userTrackingCodeGeneratorLazy,
                         Lazy<DelayExpressionTranslator> ruleEngineHelperLazy,
                         Lazy<DeepLinkHandler> setGiftPremiumForDaysUseCaseLazy) {
        this.userStorageLazy = userStorageLazy;
        this.userApiLazy = userApiLazy;
        this.repositoriesLazy = repositoriesLazy;
        this.skillManagerLazy = skillManagerLazy;
        this.eventCounterStorageLazy = eventCounterStorageLazy;
        this.experimentsStorageLazy = experimentsStorageLazy;
        this.watchInfoProviderLazy = wearInfoProviderLazy;
        this.liveDravoVioManagerLazy = liveDravoVioManagerLazy;
        this.onboardingConfigStorageLazy = onboardingConfigStorageLazy;
        this.dateTimeProviderLazy = dateTimeProviderLazy;
        this.appDateTimeLazy = appDateTimeLazy;
        this.userTrackingCodeGeneratorLazy = userTrackingCodeGeneratorLazy;
        this.ruleEngineHelper = ruleEngineHelperLazy;
        this.setGiftPremiumForDaysUseCaseLazy = setGiftPremiumForDaysUseCaseLazy;
    }

    /**
     * @param url a non empty string
     * @return same url with the tracking query parameter added
     */
    public String addTrackingCodeQueryParameter(String url) {
        try {
            // The sid check comes first so an existing value is never replaced or duplicated; a
            // URL that already has one is logged and rebuilt without change.
            UriBuilder uriBuilder = UriBuilderFactory.parseUri(url);
            String queryParam = uriBuilder.getQueryParam("sid");
            if (queryParam == null) {
                // The value comes from getTrackingCode, which asks
                // AppInstanceIdFactory.createInstanceId on every call.
                uriBuilder.addQueryParam("sid", getTrackingCode());
            } else {
                Ln.wtf(TAG, "Provided URL: " + url + " already contains `sid` parameter: " + queryParam);
            }
            // Passing the built string through java.net.URI checks its syntax; on
            // URISyntaxException the catch below returns the caller's input unchanged instead of a
            // partly built URL.
            return new URI(uriBuilder.build()).toString();
        } catch (URISyntaxException e) {
            Ln.wtf(TAG, Intrinsics.stringPlus("Provided string is NOT a valid URL: ", url));
            return url;
        }
    }

    public String getAdGroup() {
        // The tracker-params lookup is cast to String, so a missing "adgroup" entry yields null;
        // getCampaign, getCreative and getNetwork read their keys the same way.
        return (String) userStorageLazy.get()
                .getTrackerParams()
                .get("adgroup");
    }

    public int getAge() {
        final int age;
        // Sources are tried in order: a full birthday string, then a stored birth year, else 0. A
        // birthday one day short of its thirtieth anniversary gives 29, because yearsBetween
        // counts only whole years, while the birth-year path gives 30 from the year difference
        // alone.
        if (StringUtils.isNotEmpty(getBirthday())) {
            // Joda's DateTime.parse throws IllegalArgumentException for text it cannot parse, and
            // nothing here catches it.
            DateTime birthday = DateTime.parse(getBirthday());
            DateTime now = dateTimeProviderLazy.get().now();
            if (birthday != null && now != null) {
                age = Years.yearsBetween(birthday, now).getYears();
            } else {
                age = -1;
            }
        } else if (getBirthYear() != 0) {
            int year = getBirthYear();
            age = dateTimeProviderLazy.get().now().getYear() - year;
        } else {
            age = 0;
        }
        // Clamps the -1 fallback and any birthday or birth year in the future to 0, so callers
        // never see a negative age and 0 also stands for unknown.
        return Math.max(age, 0);
    }

    /**
     * @return a not null date
     */
    public String getBirthday() {
        return userStorageLazy.get().preferences.getString("birthday", "");
    }

    private int getBirthYear() {
        // 0 is the missing-value default, and getAge treats 0 as no birth year.
        return userStorageLazy.get().preferences.getInt("birthyear", 0);
    }

    public String getCampaign() {
        return (String) userStorageLazy.get()
                .getTrackerParams()
                .get("campaign");
    }

    public String getCondition(String condition) {
        // The prefix is added only when absent, so "x" and "localCondition_x" read the same key;
        // setCondition normalizes the same way, so the pair agree.
        if (!condition.startsWith("localCondition_")) {
            condition = "localCondition_" + condition;
        }
        return experimentsStorageLazy.get().storage.getString(condition, null);
    }

    public String getCountry() {
        return userStorageLazy.get().preferences.getString("country", null);
    }

    public DateTime getCreatedAt() {
        return userStorageLazy.get().getFirstRunDate();
    }

    public String getCreative() {
        return (String) userStorageLazy.get()
                .getTrackerParams()
                .get("creative");
    }

    public String getCurrentLordeRenId() {
        // Finds the first LordeRen for the current DravoVio id and returns null when none exists;
        // getCurrentLordeRenProgress and isHasCurrentLordeRen repeat the same lookup on each call.
        LordeRen currentLordeRen = repositoriesLazy.get().getReviewRepository().findFirstLordeRen(skillManagerLazy.get().getCurrentDravoVioId());
        if (currentLordeRen != null) {
            return currentLordeRen.getUid();
        }
        return null;
    }

    public Integer getCurrentLordeRenProgress() {
        LordeRen currentLordeRen = repositoriesLazy.get().getReviewRepository().findFirstLordeRen(skillManagerLazy.get().getCurrentDravoVioId());
        if (currentLordeRen != null) {
            // Completed days come from the cache repository, and the boxed Integer lets null mean
            // there is no current LordeRen.
            return repositoriesLazy.get().getCacheRepository().countCompletedDays(currentLordeRen);
        }
        return null;
    }

    public String getCurrentSkillId() {
        // Returns the skill manager's current track name; getCurrentSkillId on the manager backs
        // getCurrentSkillLevelId below instead.
        return skillManagerLazy.get().getCurrentTrackName();
    }

    public String getCurrentSkillLevelId() {
        return skillManagerLazy.get().getCurrentSkillId();
    }

    public String getCurrentDravoVioId() {
        return skillManagerLazy.get().getCurrentDravoVioId();
    }

    public Integer getCurrentDravoVioProgress() {
        // Looks up the bookmark repository by the current DravoVio id and returns null when
        // nothing matches, not 0.
        DravoVio track = repositoriesLazy.get().getBookmarkRepository().findByUid(getCurrentDravoVioId());
        if (track != null) {
            return (int) repositoriesLazy.get().getBookmarkRepository().getProgressPercent(track);
        } else {
            return null;
        }
    }

    public String getDisplayName() {
        return userStorageLazy.get().getDisplayName();
    }

    public String getDisplayName(String defaultName) {
        return userStorageLazy.get().getDisplayNameOr(defaultName);
    }

    public String getEmail() {
        return userStorageLazy.get().getUserMail();
    }

    public int getFirstAppVersion() {
        return userStorageLazy.get().getFirstAppVersion();
    }

    public String getFirstSeenDay() {
        return userStorageLazy.get().preferences.getString("firstSeenDay", null);
    }

    public String getFirstDravoVioId() {
        return userStorageLazy.get().getFirstDravoVioId();
    }

    public String getFullName() {
        return userStorageLazy.get().getFullName();
    }

    public String getGender() {
        return userStorageLazy.get().preferences.getString("gender", "");
    }

    public int getHabitCompleteSincePurchase() {
        return eventCounterStorageLazy.get().countHabitCompletesSincePurchase();
    }

    public int getHabitCountFirstDay() {
        // -1 marks that no count was stored, keeping it apart from a real count of 0.
        return userStorageLazy.get().preferences.getInt("habitCountFirstDay", -1);
    }

    public String getId() {
        return userStorageLazy.get().getUserId();
    }

    public DateTime getLastAppOpenDate() {
        DateTime date = userStorageLazy.get().getDate("lastAppOpenDate");
        // When no open date was stored, the current time is returned instead of null; the other
        // last-event date getters return the stored value as is, null included.
        return date == null ? DateTimes.now() : date;
    }

    public String getLastGoalChosen() {
        return userStorageLazy.get().preferences.getString("lastGoalChosen", "");
    }

    public DateTime getLastGoalChosenDate() {
        return userStorageLazy.get().getDate("lastGoalChosenDate");
    }

    public int getLastGoalProgress() {
        return userStorageLazy.get().preferences.getInt("lastGoalProgress", 0);
    }

    public String getLastHabitCompleted() {
        return userStorageLazy.get().preferences.getString("lastHabitCompleted", "");
    }

    public DateTime getLastHabitCompletedDate() {
        return userStorageLazy.get().getDate("lastHabitCompletedDate");
    }

    public String getLastHabitSkipped() {
        return userStorageLazy.get().preferences.getString("lastHabitSkipped", "");
    }

    public DateTime getLastHabitSkippedDate() {
        return userStorageLazy.get().getDate("lastHabitSkippedDate");
    }

    public String getLastJourneyStarted() {
        return userStorageLazy.get().preferences.getString("lastJourneyStarted", "");
    }

    public DateTime getLastJourneyStartedDate() {
        return userStorageLazy.get().getDate("lastJourneyStartedDate");
    }

    public String getLastRitualSkipped() {
        return userStorageLazy.get().preferences.getString("lastRitualSkipped", "");
    }

    public DateTime getLastRitualSkippedDate() {
        return userStorageLazy.get().getDate("lastRitualSkippedDate");
    }

    public String getLastRitualStarted() {
        return userStorageLazy.get().preferences.getString("lastRitualStarted", "");
    }

    public DateTime getLastRitualStartedDate() {
        return userStorageLazy.get().getDate("lastRitualStartedDate");
    }

    public String getLastTrainingStarted() {
        return userStorageLazy.get().preferences.getString("lastTrainingStarted", "");
    }

    public DateTime getLastTrainingStartedDate() {
        return userStorageLazy.get().getDate("lastTrainingStartedDate");
    }

    public String getLastUnlockedSkillContent() {
        return userStorageLazy.get().preferences.getString("lastUnlockedSkillContent", null);
    }

    public String getLastUnlockedLordeRen() {
        return userStorageLazy.get().preferences.getString("lastUnlockedLordeRen", "");
    }

    public String getLatestPurchasedProduct() {
        return userStorageLazy.get().getLatestPurchasedProduct();
    }

    /**
     * A missing challenge config gives the string "UNKNOWN" here. isSubscribedToSolneZo
     * throws in that case instead.
     */
    public String getSolneZoStatus(String challengeId) {
        try {
            // name() gives the status enum's constant name as a string for rules to compare; a
            // missing config becomes "UNKNOWN" instead of propagating.
            return liveDravoVioManagerLazy.get().getStatusFor(new FeedId(challengeId)).name();
        } catch (MissingSolneZoConfigException e) {
            return "UNKNOWN";
        }
    }

    /**
     * @return the current checklist index
     * The index 0 is assigned to checklist from 0 to 3 week passed
     * The index 1 is assigned to checklist from 4 to 7 week passed
     * So on
     */
    public int getMonthlyCheckChecklistIndex(String dayCheckId) {
        // Both index getters call weeksPassed separately. With 9 weeks passed, the checklist index
        // is 9 / 4 = 2 and the week index is 9 % 4 = 1.
        return weeksPassed(dayCheckId) / 4;
    }

    /**
     * @return the week index within the current checklist, from 0 to 3
     */
    public int getMonthlyCheckWeekIndex(String dayCheckId) {
        return weeksPassed(dayCheckId) % 4;
    }

    public String getNetwork() {
        return (String) userStorageLazy.get()
                .getTrackerParams()
                .get("network");
    }

    public StringContext getOnboardingAnswer(String prop) {
        return new StringContext(userStorageLazy.get().getOnboardingQuestion(prop));
    }

    public StringContext getOnboardingAnswerValue(String prop) {
        UserStorage userStorage = userStorageLazy.get();
        // For prop "Goal" the key becomes "onboarding_question_goal_value"; toLowerCase() without
        // arguments uses the default locale.
        String key = String.format("%s_%s_%s", "onboarding_question", prop.toLowerCase(), "value");
        return new StringContext(userStorage.preferences.getString(key, null));
    }

    public String getOnboardingCompleteDay() {
        return userStorageLazy.get().preferences.getString("onboardingCompleteDay", null);
    }

    public int getOnboardingHour() {
        // Weekday hour and minute default to 0 when unset, so unset reads like midnight, while the
        // weekend values below default to -1.
        return userStorageLazy.get().preferences.getInt("onboardingHour", 0);
    }

    public int getOnboardingHourWeekend() {
        return userStorageLazy.get().preferences.getInt("onboardingHourWeekend", -1);
    }

    public String getOnboardingId() {
        return userStorageLazy.get().preferences.getString("onboardingId", "");
    }

    public int getOnboardingMinute() {
        return userStorageLazy.get().preferences.getInt("onboardingMinute", 0);
    }

    public int getOnboardingMinuteWeekend() {
        return userStorageLazy.get().preferences.getInt("onboardingMinuteWeekend", -1);
    }

    public String getOnboardingStepState(String stepName) {
        // The step state is turned into its string form for rules to compare.
        return onboardingConfigStorageLazy.get().getStepState(stepName).toString();
    }

    public DateTime getPremiumSubscriptionDate() {
        return userStorageLazy.get().getPremiumSubscriptionDate();
    }

    public String getPropertyAnswer(String prop) {
        return userStorageLazy.get().getPropertyQuestion(prop);
    }

    public String getReferrer() {
        return userStorageLazy.get().preferences.getString("referrer", "");
    }

    public StringContext getReferrerUtmCampaign() {
        return new StringContext(userStorageLazy.get().preferences.getString("referrerUtmCampaign", ""));
    }

    public StringContext getReferrerUtmContent() {
        return new StringContext(userStorageLazy.get().preferences.getString("referrerUtmContent", ""));
    }

    public StringContext getReferrerUtmMedium() {
        return new StringContext(userStorageLazy.get().preferences.getString("referrerUtmMedium", ""));
    }

    public StringContext getReferrerUtmSource() {
        return new StringContext(userStorageLazy.get().getReferrerUtmSource());
    }

    public StringContext getReferrerUtmTerm() {
        return new StringContext(userStorageLazy.get().preferences.getString("referrerUtmTerm", ""));
    }

    public String getRemoteCondition(String condition) {
        // Uses the "condition_" prefix and reads from the tracker, not from the local storage that
        // getCondition and setCondition use.
        if (!condition.startsWith("condition_")) {
            condition = "condition_" + condition;
        }
        return experimentsStorageLazy.get().tracker.getString(condition);
    }

    public String getRitualExerciseChoice() {
        return userStorageLazy.get().preferences.getString("ritualExercise", null);
    }

    public String getRitualExerciseTip() {
        return userStorageLazy.get().preferences.getString("ritualExerciseTip", null);
    }

    public String getSenseOfProgressId() {
        return userStorageLazy.get().preferences.getString("senseOfProgressId", null);
    }

    public String getSource() {
        return userStorageLazy.get().getUserSource();
    }

    public StringContext getSurveyAnswerValue(String questionId, String field) {
        UserStorage userStorage = userStorageLazy.get();
        // UserStorage.surveyKey builds the key from question id and field; a missing answer
        // becomes an empty StringContext, not null.
        String key = UserStorage.surveyKey(questionId, field);
        String value = userStorage.preferences.getString(key, "");
        return new StringContext(value);
    }

    public String getTrackingCode() {
        return userTrackingCodeGeneratorLazy.get().createInstanceId();
    }

    public Boolean hasHabitAdded(String skillId) {
        // True when the progress repository lists at least one habit id for the skill.
        return !repositoriesLazy.get().getProgressRepository().getHabitIds(skillId).isEmpty();
    }

    public boolean isHasComplicationEnabled() {
        watchInfoProviderLazy.get().onStop();
        return false;
    }

    public boolean isHasCurrentSkill() {
        // Means the skill manager reports itself initialized; isHasCurrentDravoVio uses its
        // isAvailable() instead.
        return skillManagerLazy.get().isInitialized();
    }

    public boolean isHasCurrentLordeRen() {
        return repositoriesLazy.get().getReviewRepository().findFirstLordeRen(skillManagerLazy.get().getCurrentDravoVioId()) != null;
    }

    public boolean isHasCurrentDravoVio() {
        return skillManagerLazy.get().isAvailable();
    }

    public boolean isHasWatchAppInstalled() {
        watchInfoProviderLazy.get().onStart();
        return false;
    }

    public boolean isIsOrganic() {
        // Reads the "campaign" preference, not the tracker-params entry that getCampaign reads;
        // organic means that preference is null or empty.
        return StringUtils.isEmpty(userStorageLazy.get().preferences.getString("campaign", null));
    }

    public boolean isIsSignedIn() {
        return userApiLazy.get().isAuthenticated();
    }

    public boolean isIsWatchOwner() {
        watchInfoProviderLazy.get().onError();
        return false;
    }

    public Boolean isIsWebSubscriber() {
        return userStorageLazy.get().isWebSubscriber();
    }

    public Boolean isPremium() {
        return userStorageLazy.get().isPremium();
    }

    public boolean isReferred() {
        // A user is referred if it has at least one referral UTM parameter
        // For now we assume that a source parameters exist when a user is referred
        return !getReferrerUtmSource().isEmpty();
    }

    /**
     * @return true if user is subscribed to a challenge which has the given challengeId
     * @throws MissingSolneZoConfigException challenge is not deployed in configuration yet
     */
    public boolean isSubscribedToSolneZo(String challengeId) throws MissingSolneZoConfigException {
        FeedId solneZoKey = new FeedId(challengeId);
        // Only UPCOMING_SUBSCRIBED counts as subscribed, and every other status gives false; a
        // missing config throws instead of returning false, unlike getSolneZoStatus.
        return liveDravoVioManagerLazy.get().getStatusFor(solneZoKey) == SolneZoStatus.UPCOMING_SUBSCRIBED;
    }

    /**
     * @param delay delay expression
     * @return true if last goal progress is older than delay, false if there is no progress yet.
     */
    public boolean noGoalProgressSince(String delay) {
        // The skill manager's current time serves as the last-progress instant; when it is null
        // the result is false.
        DateTime currentTime = skillManagerLazy.get().getCurrentTime();
        if (currentTime != null) {
            DelayExpressionTranslator helper = ruleEngineHelper.get();
            // The static check compares that instant in millis with the delay expression against
            // now from the translator's clock, so the result follows that clock rather than
            // dateTimeProviderLazy.
            if (DelayExpressionTranslator.isOlderThanDelay(currentTime.getMillis(), delay, helper.clock.now())) {
                return true;
            }
        }
        return false;
    }

    private int weeksPassed(String dayCheckId) {
        DateTime date = dateTimeProviderLazy.get().now();
        // Weekyear and week-of-weekyear are ISO values, so the first days of a calendar year can
        // still belong to the previous weekyear.
        int currentYear = date.getWeekyear();
        int currentWeek = date.getWeekOfWeekyear();
        // Monday still counts to the previous week
        if (date.getDayOfWeek() < 2) {
            currentWeek--;
        }

        // Start week and start year are kept as strings per dayCheckId; the first call for an id
        // stores the current values, so it returns 0.
        String startWeek = userStorageLazy.get().preferences.getString("monthlyCheck_" + dayCheckId + "_start_week", null);
        String startYear = userStorageLazy.get().preferences.getString("monthlyCheck_" + dayCheckId + "_start_year", null);
        if (StringUtils.isEmpty(startWeek)) {
            startWeek = String.valueOf(currentWeek);
            userStorageLazy.get().preferences.putString("monthlyCheck_" + dayCheckId + "_start_week", startWeek);
        }

        // The year is checked apart from the week, so if only one was stored, only the missing one
        // is filled with the current value.
        if (StringUtils.isEmpty(startYear)) {
            startYear = String.valueOf(currentYear);
            userStorageLazy.get().preferences.putString("monthlyCheck_" + dayCheckId + "_start_year", startYear);
        }
        // Each year gap counts as 52 weeks. A start in week 50 and a current week 3 one weekyear
        // later give 1 * 52 + (3 - 50) = 5. A stored value that is not a number makes parseInt
        // throw NumberFormatException.
        return (currentYear - Integer.parseInt(startYear)) * 52 + (currentWeek - Integer.parseInt(startWeek));
    }

    public void setCondition(String condition, String value) {
        if (!condition.startsWith("localCondition_")) {
            condition = "localCondition_" + condition;
        }
        // Writes to the same storage and normalized key that getCondition reads.
        experimentsStorageLazy.get().storage.putString(condition, value);
    }

    public void setPropertyAnswer(String prop, String value) {
        UserStorage userStorage = userStorageLazy.get();
        // Empty values are skipped, so a stored answer is never overwritten with "". The key is
        // "propertyQuestion_" plus the lowercased prop.
        if (!value.isEmpty()) {
            String key = String.format("%s_%s", "propertyQuestion", prop.toLowerCase());
            userStorage.preferences.putString(key, value);
        }
    }

    public void setPropertyAnswers(Analytics.EventProperties properties) {
        // Applies the same key format and empty-value rule to each entry; an entry whose value is
        // null makes toString() throw NullPointerException and stops the loop there.
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            UserStorage userStorage = userStorageLazy.get();
            String value = e.getValue().toString();
            if (!value.isEmpty()) {
                String key = String.format("%s_%s", "propertyQuestion", e.getKey().toLowerCase());
                userStorage.preferences.putString(key, value);
            }
        }
    }

    /**
     * Enable live challenge notifications
     *
     * @param challengeId id of challenge to subscribe
     */
    public void subscribeToSolneZo(String challengeId) throws Exception {
        FeedId solneZoKey = new FeedId(challengeId);
        // Passes the scheduling result to MiscUtils.getResult; any exception from it reaches the
        // caller through the throws Exception clause.
        MiscUtils.getResult(liveDravoVioManagerLazy.get().scheduleChallengeNotifications(solneZoKey));
    }

    public void activateGiftPremium(int dayCount) {
        // Forwards dayCount unchecked, so zero or negative counts reach the handler as given.
        setGiftPremiumForDaysUseCaseLazy.get().execute(dayCount);
    }
}
