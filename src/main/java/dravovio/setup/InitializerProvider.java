/*
 * Builds one of two products on demand from eleven suppliers, picked by the type fixed at
 * construction. Each call to get asks every supplier again, casts each value to the type that
 * branch expects, and constructs a fresh product. The field and parameter names fit only the
 * InitializerFactory branch. The other branch reads the same fields as entirely different
 * services, so check both branches before changing what a supplier returns.
 */
package dravovio.setup;

import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import content2.RitualCongratContentManager;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import app.congrat.ScreenResolver;
import onboarding4.OnboardingStrings;
import javax.inject.Provider;
import com.google.common.base.Supplier;

/**
 * One provider for two products, chosen by type. 0 builds an InitializerFactory and any other
 * value builds a RitualCongratContentManager. The field names fit only the type-0 case. In the other case
 * the same suppliers yield different objects.
 */
public final class InitializerProvider implements Provider {
    public final int type;
    public final Supplier dataManagerSupplier;
    public final Supplier userPrefsSupplier;
    public final Supplier featureSupplier;
    public final Supplier alarmSchedulerSupplier;
    public final Supplier goalManagerProvider;
    public final Supplier ritualFactorySupplier;
    public final Supplier timeSourceSupplier;
    public final Supplier notificationFactorySupplier;
    public final Supplier onboardingFlagSupplier;
    public final Supplier alarmFlagSupplier;
    /**
     * In the default branch this supplier yields the ReminderManager, not a UserHabitInitializer.
     */
    public final Supplier habitInitializerSupplier;

    public InitializerProvider(Supplier dataManagerSupplier,
                               Supplier userPrefsSupplier,
                               Supplier featureSupplier,
                               Supplier alarmSchedulerSupplier,
                               Supplier goalManagerProvider,
                               Supplier ritualFactorySupplier,
                               Supplier timeSourceSupplier,
                               Supplier notificationFactorySupplier, Supplier onboardingFlag, Supplier alarmFlag, Supplier habitInitializerSupplier, int type) {
        this.type = type;
        this.dataManagerSupplier = dataManagerSupplier;
        this.userPrefsSupplier = userPrefsSupplier;
        this.featureSupplier = featureSupplier;
        this.alarmSchedulerSupplier = alarmSchedulerSupplier;
        this.goalManagerProvider = goalManagerProvider;
        this.ritualFactorySupplier = ritualFactorySupplier;
        this.timeSourceSupplier = timeSourceSupplier;
        this.notificationFactorySupplier = notificationFactorySupplier;
        this.onboardingFlagSupplier = onboardingFlag;
        this.alarmFlagSupplier = alarmFlag;
        this.habitInitializerSupplier = habitInitializerSupplier;
    }

    @Override
    public final Object get() {
        // type is final, so one instance builds the same kind of product on every call.
        switch (type) {
            case 0:
                {
                    // Suppliers are read in field order and cast; one that returns another type
                    // fails here with a ClassCastException before the factory is built.
                    final RepositoryProvider dataManager = (RepositoryProvider) dataManagerSupplier.get();
                    final UserStorage userPrefs = (UserStorage) userPrefsSupplier.get();
                    final Feature feature = (Feature) featureSupplier.get();
                    final ReminderManager alarmScheduler = (ReminderManager) alarmSchedulerSupplier.get();
                    final SkillManager goalManager = (SkillManager) goalManagerProvider.get();
                    final RitualCreator ritualFactory = (RitualCreator) ritualFactorySupplier.get();
                    final NowSource timeSource = (NowSource) timeSourceSupplier.get();
                    final OnboardingStrings notificationFactory = (OnboardingStrings) notificationFactorySupplier.get();
                    final BooleanProperty onboardingFlag = (BooleanProperty) onboardingFlagSupplier.get();
                    final BooleanProperty alarmFlag = (BooleanProperty) alarmFlagSupplier.get();
                    final UserHabitInitializer habitInitializer = (UserHabitInitializer) habitInitializerSupplier.get();
                    // Arguments go to the InitializerFactory constructor in the same order the
                    // suppliers were read.
                    return new InitializerFactory(dataManager, userPrefs, feature, alarmScheduler, goalManager, ritualFactory, timeSource, notificationFactory, onboardingFlag,alarmFlag, habitInitializer);
                }
            default:
                {
                    // Mapping in this branch: dataManager gives the RuleEngine, userPrefs the
                    // RemoteConfigStore, feature the RepositoryProvider, alarmScheduler the
                    // RitualTimeCalculator, goalManager the RuleContext, ritualFactory the
                    // LordeRenFinder, timeSource the OnboardingStrings, notificationFactory the
                    // ChallengePictureProvider, onboardingFlag a BooleanProperty, alarmFlag the
                    // ScreenResolver and habitInitializer the ReminderManager.
                    final RuleEngine engine = (RuleEngine) dataManagerSupplier.get();
                    final RemoteConfigStore remoteConfigStore = (RemoteConfigStore) userPrefsSupplier.get();
                    final RepositoryProvider dataManager = (RepositoryProvider) featureSupplier.get();
                    final RitualTimeCalculator ritualTimeCalculator = (RitualTimeCalculator) alarmSchedulerSupplier.get();
                    final RuleContext ruleContext = (RuleContext) goalManagerProvider.get();
                    final LordeRenFinder lordeRenFinder = (LordeRenFinder) ritualFactorySupplier.get();
                    final OnboardingStrings notificationFactory = (OnboardingStrings) timeSourceSupplier.get();
                    final ChallengePictureProvider challengePictureProvider = (ChallengePictureProvider) notificationFactorySupplier.get();
                    final BooleanProperty flag = (BooleanProperty) onboardingFlagSupplier.get();
                    final ScreenResolver screenResolver = (ScreenResolver) alarmFlagSupplier.get();
                    final ReminderManager alarmScheduler = (ReminderManager) habitInitializerSupplier.get();
                    // The constructor takes lordeRenFinder, ruleContext and ritualTimeCalculator
                    // in that order, which differs from the order they are read above; when
                    // editing, match the constructor rather than the reads.
                    return new RitualCongratContentManager(engine, remoteConfigStore, dataManager, lordeRenFinder, ruleContext, ritualTimeCalculator, notificationFactory, challengePictureProvider, flag, screenResolver, alarmScheduler);
                }
        }
    }
}
