/*
 * Typed reads and writes over a key-value preferences store. It covers user profile data,
 * onboarding and survey answers, daily coaching progress, tracking attributes, dates and a
 * JSON-serialised challenge ritual config. Most getters supply a default when a key is absent: an
 * empty string, null, false, 0, or -1 for dates, which then becomes a null DateTime. Some keys are
 * built from parts, such as lowercased question ids, so writers and readers must build them the
 * same way. The constructor registers the given change listener with the store at once.
 */
package app.storage2;

import app.callbacks.Strings;
import app.config4.ConfigFetchListener;
import app.language.StringProvider;
import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.joda.time.DateTime;

public final class UserStorage {
    public final BaseStorage preferences;
    public final JsonConverter jsonMapper;
    public final StringProvider nameSupplier;

    public UserStorage(BaseStorage preferences, JsonConverter jsonMapper, ConfigFetchListener configChangeListener, StringProvider nameSupplier) {
        this.preferences = preferences;
        this.jsonMapper = jsonMapper;
        this.nameSupplier = nameSupplier;
        // Attaching here means the listener is in place for the life of the instance; nothing in
        // this class removes it.
        registerListener(configChangeListener);
    }

    /**
     * Stores epoch milliseconds; getDate turns them back into a DateTime.
     */
    public void putTimestamp(String key, DateTime date) {
        preferences.putLong(key, date.getMillis());
    }

    public void setDisplayName(String name) {
        preferences.putString("display_name", name);
    }

    public void setFullName(String name) {
        preferences.putString("full_name", name);
    }

    public void setUserId(String userId) {
        preferences.putString("user_id", userId);
    }

    /**
     * Goal levels store the goal's uid and title, and store nothing when the goal is null. Content
     * levels store the level uid and content title. Any other level writes nothing.
     */
    public void saveLastUnlockedSkill(SkillLevel skillLevel) {
        if (skillLevel.getType() == SkillLevelType.GOAL) {
            LordeRen currentGoal = skillLevel.getLordeRen();
            if (currentGoal != null) {
                preferences.putString("lastUnlockedLordeRen", currentGoal.getUid());
                preferences.putString("lastUnlockedLordeRenTitle", currentGoal.getTitle());
            }
        } else if (skillLevel.isContent()) {
            preferences.putString("lastUnlockedSkillContent", skillLevel.getUid());
            preferences.putString("lastUnlockedSkillContentTitle", skillLevel.getContentTitle());
        }
    }

    /**
     * An empty value is skipped, which keeps any earlier answer. questionId is lowercased, so Mood
     * and mood share the key onboarding_question_mood. A null value throws NullPointerException.
     */
    public void saveOnboardingQuestion(String value, String questionId) {
        if (!value.isEmpty()) {
            String key = String.format("%s_%s", "onboarding_question", questionId.toLowerCase());
            preferences.putString(key, value);
        }
    }

    /**
     * Same rules as saveOnboardingQuestion, with a _value suffix: question Mood gives
     * onboarding_question_mood_value.
     */
    public void saveOnboardingQuestionValue(String value, String questionId) {
        if (!value.isEmpty()) {
            String key = String.format("%s_%s_%s", "onboarding_question", questionId.toLowerCase(), "value");
            preferences.putString(key, value);
        }
    }

    public void saveDailyCoachingProgress(int progress, DateTime date, DailyCoachingType type) {
        // Only one stored progress is kept per coaching type
        for (String key : (Set<String>) preferences.getByPrefix("dailyCoachingProgress_").keySet()) {
            // Matching is by suffix on the type name, so entries from any earlier date for this
            // type are gone before the new one is written.
            if (key.endsWith(type.name())) {
                preferences.remove(key);
            }
        }
        preferences.putInt(dailyCoachingProgressKey(date, type), progress);
    }

    /**
     * An empty answer removes the key rather than storing an empty string.
     */
    public void saveSurveyAnswer(String answer, String surveyName, String questionName) {
        if (StringUtils.isNotEmpty(answer)) {
            preferences.putString(surveyKey(surveyName, questionName), answer);
        } else {
            preferences.remove(surveyKey(surveyName, questionName));
        }
    }

    /**
     * Day and month are not zero-padded: day 5 of month 3 in year y gives
     * dailyCoachingProgress_5_3_y_ followed by the type name.
     */
    public static String dailyCoachingProgressKey(DateTime lastUpdate, DailyCoachingType type) {
        return "dailyCoachingProgress_" + lastUpdate.getDayOfMonth() + "_" + lastUpdate.getMonthOfYear() + "_" + lastUpdate.getYear() + "_" + type.name();
    }

    /**
     * Survey s and question q give the key survey_s_q.
     */
    public static String surveyKey(String surveyName, String questionName) {
        return Strings.concat("survey_", surveyName, "_", questionName);
    }

    public void registerListener(BaseStorage.ChangeListener configChangeListener) {
        preferences.addListener(configChangeListener);
    }

    /**
     * Returns a lazy Guava view: each value passes through StringifyFunction when it is read, not
     * once up front.
     */
    public Map getEntriesWithPrefix(String prefix) {
        return Maps.transformValues(preferences.getByPrefix(prefix), new StringifyFunction()::apply);
    }

    /**
     * Always holds these eight keys; any that was never stored maps to an empty string.
     */
    public ImmutableMap getTrackerParams() {
        ImmutableMap.Builder trackerParams = ImmutableMap.builder();
        trackerParams.put("trackerToken", preferences.getString("trackerToken", ""));
        trackerParams.put("trackerName", preferences.getString("trackerName", ""));
        trackerParams.put("network", preferences.getString("network", ""));
        trackerParams.put("campaign", preferences.getString("campaign", ""));
        trackerParams.put("adgroup", preferences.getString("adgroup", ""));
        trackerParams.put("creative", preferences.getString("creative", ""));
        trackerParams.put("clickLabel", preferences.getString("clickLabel", ""));
        trackerParams.put("adid", preferences.getString("adid", ""));
        return trackerParams.build();
    }

    /**
     * -1 marks an unset value and yields null.
     */
    public DateTime getFirstRunDate() {
        long value = preferences.getLong("firstrun_date", -1L);
        return value != -1L ? new DateTime(value) : null;
    }

    public String getCurrentSkillLevelId() {
        return preferences.getString("currentSKillLevelId", "");
    }

    /**
     * Absent keys read as -1 and return null, so a stored value of exactly -1 milliseconds also
     * reads as null.
     */
    public DateTime getDate(String key) {
        long value = preferences.getLong(key, -1L);
        return value != -1L ? new DateTime(value) : null;
    }

    /**
     * The supplier is called every time, even when a display name is stored, because its result is
     * evaluated as the argument to getDisplayNameOr.
     */
    public String getDisplayName() {
        return getDisplayNameOr(this.nameSupplier.get());
    }

    /**
     * An empty stored name counts as unset and falls back to defaultName.
     */
    public String getDisplayNameOr(String defaultName) {
        String displayName = preferences.getString("display_name", "");
        return !StringUtils.isEmpty(displayName) ? displayName : defaultName;
    }

    public String getUserMail() {
        return preferences.getString("user_mail", "");
    }

    public int getFirstAppVersion() {
        return preferences.getInt("firstAppVersion", 0);
    }

    /**
     * Defaults to null rather than an empty string, so callers can tell an unset id apart.
     */
    public String getFirstDravoVioId() {
        return preferences.getString("firstDravoVioId", null);
    }

    public String getFullName() {
        return preferences.getString("full_name", "");
    }

    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    /**
     * A missing or empty entry gives null, and so does JSON that fails structure or validation
     * checks; that failure is logged rather than thrown.
     */
    public ChallengeRitualConfig getLastChallengeRitual() {
        try {
            String lastChallengeRitualJson = preferences.getString("lastChallengeRitual", null);
            if (!StringUtils.isEmpty(lastChallengeRitualJson)) {
                return (ChallengeRitualConfig) jsonMapper.deserialize(lastChallengeRitualJson, ChallengeRitualConfig.class);
            }
            return null;
        } catch (JSONStructureException | JSONValidationException e) {
            Ln.e("UserStorage", e, "Failed to read last challenge ritual from storage");
            return null;
        }
    }

    public String getLatestPurchasedProduct() {
        // Throws NullPointerException if the store returns null despite the empty-string default.
        return (String) Objects.requireNonNull(preferences.getString("latestedPurchasedProduct", ""));
    }

    public String getOnboardingQuestion(String questionId) {
        String key = String.format("%s_%s", "onboarding_question", questionId.toLowerCase());
        return preferences.getString(key, null);
    }

    /**
     * An unset or empty value falls back to MORNING; a stored name that matches no RitualType
     * makes valueOf throw IllegalArgumentException.
     */
    public RitualType getOnboardingTargetRitual() {
        String targetRitualString = preferences.getString("onboardingTargetRitual", null);
        if (StringUtils.isEmpty(targetRitualString)) {
            return RitualType.MORNING;
        }
        return RitualType.valueOf(targetRitualString);
    }

    public DateTime getPremiumSubscriptionDate() {
        return getDate("premiumSubscriptionDate");
    }

    /**
     * Uses the propertyQuestion prefix with the lowercased id, a key space separate from the
     * onboarding_question keys.
     */
    public String getPropertyQuestion(String questionId) {
        String key = String.format("%s_%s", "propertyQuestion", questionId.toLowerCase());
        return preferences.getString(key, null);
    }

    public String getReferrerUtmSource() {
        return preferences.getString("referrerUtmSource", "");
    }

    public String getUserSource() {
        return preferences.getString("user_source", "");
    }

    /**
     * Defaults to false when never stored.
     */
    public boolean isPremium() {
        return preferences.getBoolean("premium", false);
    }

    /**
     * Defaults to false when never stored.
     */
    public boolean isWebSubscriber() {
        return preferences.getBoolean("web_subscriber", false);
    }

    /**
     * Pair of optional strings read through two abstract getters.
     */
    public abstract static class OptionalStringPair {
        public abstract Optional<String> getFirst();

        public abstract Optional<String> getSecond();
    }
}
