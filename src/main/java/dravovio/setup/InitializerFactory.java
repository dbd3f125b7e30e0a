/*
 * Holds one set of shared services and builds a new JourneyInitializer from them on each
 * createJourneyInitializer call, so only the skill and journey ids differ between initializers.
 * The fields are passed on unchanged, and every initializer built here shares the same service
 * instances.
 */
package dravovio.setup;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import co.sylavik.shared.config.Feature;
import onboarding4.OnboardingStrings;

public final class InitializerFactory {
    public final RepositoryProvider dataManager;
    public final UserStorage userPrefs;
    public final Feature feature;
    public final ReminderManager alarmScheduler;
    public final SkillManager goalManager;
    public final RitualCreator ritualFactory;
    public final NowSource timeSource;
    public final OnboardingStrings notificationFactory;
    public final BooleanProperty onboardingFlag;
    public final BooleanProperty alarmFlag;
    /**
     * Handed to each initializer, which calls initializeHabits on it during initialize.
     */
    public final UserHabitInitializer habitInitializer;

    public InitializerFactory(RepositoryProvider dataManager,
                              UserStorage userPrefs,
                              Feature feature,
                              ReminderManager alarmScheduler,
                              SkillManager goalManager,
                              RitualCreator ritualFactory, NowSource timeSource,
                              OnboardingStrings notificationFactory,
                              BooleanProperty onboardingFlag,
                              BooleanProperty alarmFlag, UserHabitInitializer habitInitializer) {
        this.dataManager = dataManager;
        this.userPrefs = userPrefs;
        this.feature = feature;
        this.alarmScheduler = alarmScheduler;
        this.goalManager = goalManager;
        this.ritualFactory = ritualFactory;
        this.timeSource = timeSource;
        this.notificationFactory = notificationFactory;
        this.onboardingFlag = onboardingFlag;
        this.alarmFlag = alarmFlag;
        this.habitInitializer = habitInitializer;
    }

    public final JourneyInitializer createJourneyInitializer(String skillId, String journeyId) {
        // The JourneyInitializer constructor takes journeyId before habitInitializer and skillId
        // last, the reverse of this method's parameter order. Both are strings, so the compiler
        // would not catch the two ids being swapped.
        return new JourneyInitializer(dataManager, userPrefs, feature, alarmScheduler, goalManager, ritualFactory, timeSource, notificationFactory, onboardingFlag, alarmFlag, journeyId, habitInitializer, skillId);
    }
}
