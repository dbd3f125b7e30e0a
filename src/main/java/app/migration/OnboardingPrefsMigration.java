/*
 * Rewrites preference entries from their old locations into scoped keys, mostly in the default
 * storage and, for onboarding steps, in the uipref storage. Old keys are deleted where they are
 * renamed, and some obsolete UI keys are removed outright. It then fills a missing premium
 * subscription date on the user profile from the last purchase-success event, or from a fixed
 * per-language date when no such event exists. Several values are written even when their source
 * key is missing, in which case the getter default (false, -1 or null) is stored. The steps run in
 * order with no rollback, so a failure part-way keeps the earlier writes.
 */
package app.migration;

import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import app.analytics2.EventStats;
import app.language.LanguageManager;
import app.storage2.AsyncMapStorage;
import app.storage2.ScopedStorage;
import app.storage2.StorageFactory;
import app.storage2.UserStorage;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Moves legacy preference entries to scoped keys and removes obsolete ones.
 */
public final class OnboardingPrefsMigration implements UpdateTask {
    public final Supplier2<StorageFactory> prefsProvider;
    public final Supplier2<UserStorage> userProvider;
    public final Supplier2<EventStats> statsProvider;
    /**
     * Unlike the other fields, this one is held directly rather than through a supplier. Only its
     * language tag is read, and only for the fallback subscription date.
     */
    public final LanguageManager localeProvider;

    public OnboardingPrefsMigration(Supplier2<StorageFactory> prefsProvider,
                                    Supplier2<UserStorage> userProvider,
                                    Supplier2<EventStats> statsProvider,
                                    LanguageManager localeProvider) {
        this.prefsProvider = prefsProvider;
        this.userProvider = userProvider;
        this.statsProvider = statsProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public void execute() throws Exception {
        StorageFactory prefs = prefsProvider.get();
        UserStorage user = userProvider.get();
        EventStats tracker = statsProvider.get();

        AsyncMapStorage scopeless = prefs.getDefaultStorage();

        AsyncMapStorage reminderManagerStates = prefs.get("ReminderManager");
        boolean alarmsStateChecked = reminderManagerStates.getBoolean("setupChecks", false);
        // This is written unconditionally, so a missing source yields false under the scoped key.
        // The source key itself is kept.
        scopeless.putBoolean(ScopedStorage.scopedKey("ReminderManager", "setupChecks"), alarmsStateChecked);

        // Each flag is read before its old key is removed, so the value survives the rename. When
        // the old key was absent, the new key is set to false.
        boolean onboardingCompleted = scopeless.getBoolean("OnboardingManager.completed", false);
        scopeless.putBoolean("onboardingCompleted", onboardingCompleted);
        scopeless.remove("OnboardingManager.completed");
        boolean firstOnboardingCompleted = scopeless.getBoolean("OnboardingManager.completedFirstOnboarding", false);
        scopeless.putBoolean("firstOnboardingCompleted", firstOnboardingCompleted);
        scopeless.remove("OnboardingManager.completedFirstOnboarding");

        AsyncMapStorage statPrefs = prefs.get("StatManager");
        long dailyCheckTime = statPrefs.getLong("lastDailyCheck", -1);
        // -1 is stored when no daily check time was recorded.
        scopeless.putLong(ScopedStorage.scopedKey("StatManager", "lastDailyCheck"), dailyCheckTime);

        AsyncMapStorage uiPrefs = prefs.get("uipref");
        if (uiPrefs.containsKey("fabulousSphereShow")) {
            uiPrefs.remove("fabulousSphereShow");
        }
        if (uiPrefs.containsKey("fabulousSphereIconPulse")) {
            uiPrefs.remove("fabulousSphereIconPulse");
        }
        if (uiPrefs.containsKey("fabulousSphereLockedClicked")) {
            uiPrefs.remove("fabulousSphereLockedClicked");
        }

        // Onboarding controller state moves from the default storage into uipref under scoped
        // keys. Each move happens only when the old key exists, so absent keys create nothing.
        if (scopeless.containsKey("SurveyOnboardingController.currentStep")) {
            String surveyOnboardingContStep = scopeless.getString("SurveyOnboardingController.currentStep", null);
            uiPrefs.putString(ScopedStorage.scopedKey("SurveyOnboardingController", "currentStep"), surveyOnboardingContStep);
            scopeless.remove("SurveyOnboardingController.currentStep");
        }
        if (scopeless.containsKey("SurveyOnboardingController.hasCompletedHabit")) {
            boolean surveyOnboardingContHabit = scopeless.getBoolean("SurveyOnboardingController.hasCompletedHabit", false);
            uiPrefs.putBoolean(ScopedStorage.scopedKey("SurveyOnboardingController", "hasCompletedHabit"), surveyOnboardingContHabit);
            scopeless.remove("SurveyOnboardingController.hasCompletedHabit");
        }
        if (scopeless.containsKey("SurveyOnboardingController.hasScheduledNotif")) {
            boolean surveyOnboardingContScheduledNotif = scopeless.getBoolean("SurveyOnboardingController.hasScheduledNotif", false);
            uiPrefs.putBoolean(ScopedStorage.scopedKey("SurveyOnboardingController", "hasScheduledNotif"), surveyOnboardingContScheduledNotif);
            scopeless.remove("SurveyOnboardingController.hasScheduledNotif");
        }

        if (scopeless.containsKey("OriginalOnboarding.currentStep")) {
            String originalOnboardingContStep = scopeless.getString("OriginalOnboarding.currentStep", null);
            uiPrefs.putString(ScopedStorage.scopedKey("OriginalOnboarding", "currentStep"), originalOnboardingContStep);
            scopeless.remove("OriginalOnboarding.currentStep");
        }
        // The old key uses the ExperimentOnboarding prefix, but the value is stored under the
        // OriginalOnboarding scope.
        if (scopeless.containsKey("ExperimentOnboarding.showedGettingStartedTip")) {
            boolean originalOnboardingShowedGettingStartedTip = scopeless.getBoolean("ExperimentOnboarding.showedGettingStartedTip", false);
            uiPrefs.putBoolean(ScopedStorage.scopedKey("OriginalOnboarding", "showedGettingStartedTip"), originalOnboardingShowedGettingStartedTip);
            scopeless.remove("ExperimentOnboarding.showedGettingStartedTip");
        }

        AsyncMapStorage skillManagerPrefs = prefs.get("SkillManager");
        // The four SkillManager ids are copied without a presence check, so a missing id is
        // written as null under its scoped key. The source entries stay in place.
        String dravoVioId = skillManagerPrefs.getString("currentDravoVio", null);
        scopeless.putString(ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), dravoVioId);
        String skillId = skillManagerPrefs.getString("currentSkill", null);
        scopeless.putString(ScopedStorage.scopedKey("SkillManager", "currentSkill"), skillId);
        String skillLevelId = skillManagerPrefs.getString("currentSkillLevel", null);
        scopeless.putString(ScopedStorage.scopedKey("SkillManager", "currentSkillLevel"), skillLevelId);
        String lordeRenId = skillManagerPrefs.getString("currentLordeRen", null);
        scopeless.putString(ScopedStorage.scopedKey("SkillManager", "currentLordeRen"), lordeRenId);

        if (skillManagerPrefs.containsKey("lastProgressDate")) {
            long skillManagerLastProgressDate = skillManagerPrefs.getLong("lastProgressDate", -1);
            // Both 0 and -1 (the default when missing) count as no date and are not copied.
            if (skillManagerLastProgressDate != 0 && skillManagerLastProgressDate != -1) {
                scopeless.putLong(ScopedStorage.scopedKey("SkillManager", "lastProgressDate"), skillManagerLastProgressDate);
            }
        }
        // Per-skill entries are matched by prefix and keep their full original key as the scoped
        // suffix, so lastUnlockDate_x is stored under the SkillManager scope with key
        // lastUnlockDate_x. The values are cast to Long and Integer, so a stored value of another
        // type throws ClassCastException.
        Set<? extends Map.Entry<String, ?>> skillManagerEntries = skillManagerPrefs.toMap().entrySet();
        for (Map.Entry<String, ?> en : skillManagerEntries) {
            String key = en.getKey();
            if (key.startsWith("lastUnlockDate_")) {
                if (en.getValue() != null) {
                    long lastUnlockDate = (Long) en.getValue();
                    scopeless.putLong(ScopedStorage.scopedKey("SkillManager", key), lastUnlockDate);
                }
            }
            if (key.startsWith("prefUnlockCount_")) {
                if (en.getValue() != null) {
                    int unlockCount = (Integer) en.getValue();
                    scopeless.putInt(ScopedStorage.scopedKey("SkillManager", key), unlockCount);
                }
            }
        }

        // Migrate purchase time to user profile

        if (user.isPremium() && user.getPremiumSubscriptionDate() == null) {
            // The date of the latest Purchase Success event, when EventStats has one, is taken as
            // the subscription date.
            DateTime lastSubscribeDate = tracker.getLastEventDate("Purchase Success");
            if (lastSubscribeDate != null) {
                user.putTimestamp("premiumSubscriptionDate", lastSubscribeDate);
            } else {
                // We don't know the real purchase date
                DateTime lastDiscountDate;
                // The fallback is chosen by language tag: one date for en, another shared by es,
                // fr and de, and null for every other tag, in which case null is stored.
                switch (localeProvider.getLanguageTag()) {
                    case "en":
                        lastDiscountDate = new DateTime(2016, 10, 15, 0, 0);
                        break;
                    case "es":
                    case "fr":
                    case "de":
                        lastDiscountDate = new DateTime(2016, 10, 28, 0, 0);
                        break;
                    default:
                        lastDiscountDate = null;
                }
                user.putTimestamp("premiumSubscriptionDate", lastDiscountDate);
            }
        }

    }
}
