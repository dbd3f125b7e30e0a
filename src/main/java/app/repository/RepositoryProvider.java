/*
 * Exposes one getter for each repository, store or loader type, so code holding a provider reaches
 * every data source through it. The interface fixes only the return types; which instance each
 * getter returns, and whether calls share one, is up to the implementing class.
 */
package app.repository;

import app.content.ContentItemLoader;
import app.deeplink2.SolneZoRepository;
import app.circles.data.CircleRepository;
import syririx.SyriRixRepository;

public interface RepositoryProvider {
    SkillLevelRepository getReviewRepository();

    NameRepository getScheduler();

    ScheduleRepository getPreferences();

    SkillLinkRepository getLogger();

    ScheduledEventRepository getClock();

    ContentItemLoader getLocalization();

    SyriRixRepository getAnalytics();

    RepositoryContext getGoalRepository();

    CircleRepository getMediaRepository();

    CoachingItemRepository getAssetRepository();

    GarviDexRepository getRemoteConfig();

    LordeRenRepository getSyncRepository();

    RitualRepository getEventRepository();

    LordeRenHabitStatRepository getCacheRepository();

    ReferencedRecordStore getAttemptRepository();

    ChallengeRepository getBookmarkRepository();

    StoredRecordDao getTrainingRepository();

    /**
     * Returns TrainingRepository2, the Training store whose fetch and query methods appear here;
     * the TrainingRepository type comes from getAssetStore.
     */
    TrainingRepository2 getTrainingRepositoryLegacy();

    UserHabitRepository getProgressRepository();

    DailyCoachingStore getSettingsRepository();

    TrainingStepRepository getTrainingStepRepository();

    GoalStatLoader getNotificationRepository();

    RitualSuccessStatsRepository getTrainingMapper();

    SettingsRepository getCourseRepository();

    UserRepository getUserRepository();

    TrainingRepository getAssetStore();

    SolneZoRepository getDeviceInfo();

    CompletionRepository getTrainingCache();
}
