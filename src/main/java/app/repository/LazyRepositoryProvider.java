/*
 * Hands out the app's repositories through the RepositoryProvider interface, each backed by its
 * own dagger Lazy handle given to the constructor. No repository is created along with the
 * provider; a getter's first call makes its Lazy build the instance, and every later call through
 * that handle returns the instance built then.
 */
package app.repository;

import app.content.ContentItemLoader;
import app.deeplink2.SolneZoRepository;
import app.circles.data.CircleRepository;
import syririx.SyriRixRepository;

import dagger.Lazy;

/**
 * The app's RepositoryProvider: each repository is built by the graph on its first use and the
 * same instance is handed out afterwards.
 */
public final class LazyRepositoryProvider implements RepositoryProvider {
    /**
     * Each handle is named after the getter that reads it, not after its type: scheduler holds the
     * NameRepository that getScheduler returns, clock the ScheduledEventRepository behind
     * getClock.
     */
    private final Lazy<SkillLevelRepository> reviewRepository;
    private final Lazy<NameRepository> scheduler;
    private final Lazy<ScheduleRepository> preferences;
    private final Lazy<SkillLinkRepository> logger;
    private final Lazy<ScheduledEventRepository> clock;
    private final Lazy<ContentItemLoader> localization;
    private final Lazy<SyriRixRepository> analytics;
    private final Lazy<RepositoryContext> goalRepository;
    private final Lazy<CircleRepository> mediaRepository;
    private final Lazy<CoachingItemRepository> assetRepository;
    private final Lazy<GarviDexRepository> remoteConfig;
    private final Lazy<LordeRenRepository> syncRepository;
    private final Lazy<RitualRepository> eventRepository;
    private final Lazy<LordeRenHabitStatRepository> cacheRepository;
    private final Lazy<ReferencedRecordStore> attemptRepository;
    private final Lazy<ChallengeRepository> bookmarkRepository;
    private final Lazy<StoredRecordDao> trainingRepository;
    private final Lazy<TrainingRepository2> trainingRepositoryLegacy;
    private final Lazy<UserHabitRepository> progressRepository;
    private final Lazy<DailyCoachingStore> settingsRepository;
    private final Lazy<TrainingStepRepository> trainingStepRepository;
    private final Lazy<GoalStatLoader> notificationRepository;
    private final Lazy<RitualSuccessStatsRepository> trainingMapper;
    private final Lazy<SettingsRepository> courseRepository;
    private final Lazy<UserRepository> userRepository;
    private final Lazy<TrainingRepository> assetStore;
    private final Lazy<SolneZoRepository> deviceInfo;
    private final Lazy<CompletionRepository> trainingCache;

    /**
     * Takes the handles in the same order as the fields and only stores them; nothing is built
     * here, so a repository whose getter is never called is not created by this provider.
     */
    public LazyRepositoryProvider(
            Lazy<SkillLevelRepository> reviewRepository,
            Lazy<NameRepository> scheduler,
            Lazy<ScheduleRepository> preferences,
            Lazy<SkillLinkRepository> logger,
            Lazy<ScheduledEventRepository> clock,
            Lazy<ContentItemLoader> localization,
            Lazy<SyriRixRepository> analytics,
            Lazy<RepositoryContext> goalRepository,
            Lazy<CircleRepository> mediaRepository,
            Lazy<CoachingItemRepository> assetRepository,
            Lazy<GarviDexRepository> remoteConfig,
            Lazy<LordeRenRepository> syncRepository,
            Lazy<RitualRepository> eventRepository,
            Lazy<LordeRenHabitStatRepository> cacheRepository,
            Lazy<ReferencedRecordStore> attemptRepository,
            Lazy<ChallengeRepository> bookmarkRepository,
            Lazy<StoredRecordDao> trainingRepository,
            Lazy<TrainingRepository2> trainingRepositoryLegacy,
            Lazy<UserHabitRepository> progressRepository,
            Lazy<DailyCoachingStore> settingsRepository,
            Lazy<TrainingStepRepository> trainingStepRepository,
            Lazy<GoalStatLoader> notificationRepository,
            Lazy<RitualSuccessStatsRepository> trainingMapper,
            Lazy<SettingsRepository> courseRepository,
            Lazy<UserRepository> userRepository,
            Lazy<TrainingRepository> assetStore,
            Lazy<SolneZoRepository> deviceInfo,
            Lazy<CompletionRepository> trainingCache) {
        // Every handle has a distinct type, so a swapped assignment fails to compile rather than
        // handing out the wrong repository.
        this.reviewRepository = reviewRepository;
        this.scheduler = scheduler;
        this.preferences = preferences;
        this.logger = logger;
        this.clock = clock;
        this.localization = localization;
        this.analytics = analytics;
        this.goalRepository = goalRepository;
        this.mediaRepository = mediaRepository;
        this.assetRepository = assetRepository;
        this.remoteConfig = remoteConfig;
        this.syncRepository = syncRepository;
        this.eventRepository = eventRepository;
        this.cacheRepository = cacheRepository;
        this.attemptRepository = attemptRepository;
        this.bookmarkRepository = bookmarkRepository;
        this.trainingRepository = trainingRepository;
        this.trainingRepositoryLegacy = trainingRepositoryLegacy;
        this.progressRepository = progressRepository;
        this.settingsRepository = settingsRepository;
        this.trainingStepRepository = trainingStepRepository;
        this.notificationRepository = notificationRepository;
        this.trainingMapper = trainingMapper;
        this.courseRepository = courseRepository;
        this.userRepository = userRepository;
        this.assetStore = assetStore;
        this.deviceInfo = deviceInfo;
        this.trainingCache = trainingCache;
    }

    /**
     * Returns the SkillLevelRepository; the first call builds it on the calling thread.
     */
    @Override
    public SkillLevelRepository getReviewRepository() {
        return reviewRepository.get();
    }

    /**
     * The NameRepository held in the scheduler handle.
     */
    @Override
    public NameRepository getScheduler() {
        return scheduler.get();
    }

    /**
     * The ScheduleRepository from the preferences handle, built on first use.
     */
    @Override
    public ScheduleRepository getPreferences() {
        return preferences.get();
    }

    /**
     * The SkillLinkRepository from the logger handle; repeated calls share one instance.
     */
    @Override
    public SkillLinkRepository getLogger() {
        return logger.get();
    }

    /**
     * The ScheduledEventRepository behind the clock handle, created on first request.
     */
    @Override
    public ScheduledEventRepository getClock() {
        return clock.get();
    }

    /**
     * The ContentItemLoader held in localization, built when first asked for.
     */
    @Override
    public ContentItemLoader getLocalization() {
        return localization.get();
    }

    /**
     * The SyriRixRepository from the analytics handle, built once, on the first call.
     */
    @Override
    public SyriRixRepository getAnalytics() {
        return analytics.get();
    }

    /**
     * The RepositoryContext held in goalRepository, shared by every caller.
     */
    @Override
    public RepositoryContext getGoalRepository() {
        return goalRepository.get();
    }

    /**
     * The CircleRepository from mediaRepository; later calls skip construction.
     */
    @Override
    public CircleRepository getMediaRepository() {
        return mediaRepository.get();
    }

    /**
     * The CoachingItemRepository held in assetRepository, built lazily.
     */
    @Override
    public CoachingItemRepository getAssetRepository() {
        return assetRepository.get();
    }

    /**
     * The GarviDexRepository from the remoteConfig handle, built on its first request.
     */
    @Override
    public GarviDexRepository getRemoteConfig() {
        return remoteConfig.get();
    }

    /**
     * The LordeRenRepository held in syncRepository; one instance for all calls.
     */
    @Override
    public LordeRenRepository getSyncRepository() {
        return syncRepository.get();
    }

    /**
     * The RitualRepository from eventRepository, created when first needed.
     */
    @Override
    public RitualRepository getEventRepository() {
        return eventRepository.get();
    }

    /**
     * The LordeRenHabitStatRepository behind cacheRepository, built once and then reused.
     */
    @Override
    public LordeRenHabitStatRepository getCacheRepository() {
        return cacheRepository.get();
    }

    /**
     * The ReferencedRecordStore held in attemptRepository, built on first call.
     */
    @Override
    public ReferencedRecordStore getAttemptRepository() {
        return attemptRepository.get();
    }

    /**
     * The ChallengeRepository from bookmarkRepository; the same object after the first call.
     */
    @Override
    public ChallengeRepository getBookmarkRepository() {
        return bookmarkRepository.get();
    }

    /**
     * The StoredRecordDao held in trainingRepository, not the TrainingRepository that
     * getAssetStore returns.
     */
    @Override
    public StoredRecordDao getTrainingRepository() {
        return trainingRepository.get();
    }

    /**
     * The TrainingRepository2 held in trainingRepositoryLegacy, built on first use.
     */
    @Override
    public TrainingRepository2 getTrainingRepositoryLegacy() {
        return trainingRepositoryLegacy.get();
    }

    /**
     * The UserHabitRepository behind progressRepository, built once.
     */
    @Override
    public UserHabitRepository getProgressRepository() {
        return progressRepository.get();
    }

    /**
     * The DailyCoachingStore held in settingsRepository; getCourseRepository is the one returning
     * SettingsRepository.
     */
    @Override
    public DailyCoachingStore getSettingsRepository() {
        return settingsRepository.get();
    }

    /**
     * The TrainingStepRepository; field, getter and type share a name here.
     */
    @Override
    public TrainingStepRepository getTrainingStepRepository() {
        return trainingStepRepository.get();
    }

    /**
     * The GoalStatLoader from notificationRepository, created on the first call.
     */
    @Override
    public GoalStatLoader getNotificationRepository() {
        return notificationRepository.get();
    }

    /**
     * The RitualSuccessStatsRepository held in trainingMapper, built on first request.
     */
    @Override
    public RitualSuccessStatsRepository getTrainingMapper() {
        return trainingMapper.get();
    }

    /**
     * The SettingsRepository held in courseRepository, not in settingsRepository.
     */
    @Override
    public SettingsRepository getCourseRepository() {
        return courseRepository.get();
    }

    /**
     * The UserRepository; field, getter and type share a name here too.
     */
    @Override
    public UserRepository getUserRepository() {
        return userRepository.get();
    }

    /**
     * The TrainingRepository held in assetStore; getTrainingRepository returns the StoredRecordDao
     * instead.
     */
    @Override
    public TrainingRepository getAssetStore() {
        return assetStore.get();
    }

    /**
     * The SolneZoRepository from the deviceInfo handle, built lazily.
     */
    @Override
    public SolneZoRepository getDeviceInfo() {
        return deviceInfo.get();
    }

    /**
     * The CompletionRepository held in trainingCache; later calls return the first-built instance.
     */
    @Override
    public CompletionRepository getTrainingCache() {
        return trainingCache.get();
    }
}
