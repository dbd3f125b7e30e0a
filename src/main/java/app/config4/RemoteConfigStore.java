package app.config4;

import tasks.Task;

import co.sylavik.shared.util.ValueSupplier;

import java.util.Set;

/**
 * Remote config access: value lookups, fetch, activate, clear and listener registration.
 */
public interface RemoteConfigStore {

    enum ScriptName {

        RITUAL_REMINDER("script_ritual_reminder"),
        RITUAL_RESUME_REMINDER("script_ritual_resume_reminder"),
        RANDOM_DAILY_REMINDER("script_random_daily_reminder"),
        CONGRAT_REINFORCE("script_congrat_reinforce"),
        TUTORIAL_CONGRAT_REINFORCE("script_tutorial_congrat_reinforce"),
        SELFCARE_MOMENT("script_selfcare_moment"),
        DAILY_COACHING("script_daily_coaching"),
        DAILY_PLEDGE_CONGRAT_REINFORCE("script_daily_pledge"),
        WELCOME_HEADER("script_welcome_header"),
        WRITE_IN_JOURNAL_PROMPT("script_write_in_journal_prompt"),
        RITUAL_NOTE("script_ritual_note"),
        HOME_TOP_IMAGE("script_home_top_image");

        /**
         * Can differ from the constant name: DAILY_PLEDGE_CONGRAT_REINFORCE holds
         * "script_daily_pledge".
         */
        public final String scriptName;

        ScriptName(String scriptName) {
            this.scriptName = scriptName;
        }
    }

    enum Tab2 {
        TODAY,
        STAT,
        SKILLS,
        TRAINING,
        SPHERE,
        EDITORIAL,
        EDITORIAL_1,
        EDITORIAL_2,
        CIRCLES,
        ROUTINES,
        JOURNAL,
        CENTRAL,
        WEB;

        /**
         * Matches constant names ignoring case; a null or unknown name returns null.
         */
        public static Tab2 fromName(final String name) {
            for (final Tab2 state : values()) {
                if (state.name().equalsIgnoreCase(name)) {
                    return state;
                }
            }
            return null;
        }
    }


    long getCacheExpiration();

    long getLastFetchTime();

    Task<Void> activateAsync();

    Task<Void> fetchAsync();

    Task<Void> clearAsync();

    boolean containsKey(String key);

    String getString(String key);

    Boolean getBooleanValue(String key, Boolean defaultValue);

    Integer getIntegerOrDefault(String key, Integer defaultValue);

    Set<String> getKeysWithPrefix(String prefix);

    void registerListener(ConfigListener configListener);

    void removeListener(ConfigListener listener);

    String getStringWithRule(String key, ValueSupplier<String> ruleEngineEvaluator);

    String getString(String key, String defaultValue);

    Integer getIntegerValue(String key);

    boolean hasKey(String key);

    void addListener(ConfigListener listener);

    public interface ConfigListener {
        /**
         * ConfigProvider reads this flag as whether values were activated, FeatureFetchListener as
         * a first fetch.
         */
        void onConfigFetched(boolean firstFetch);
    }
}
