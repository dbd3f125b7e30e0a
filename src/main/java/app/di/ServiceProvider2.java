/*
 * Builds one of many app objects on demand from four suppliers, picking which by the id fixed at
 * construction. get() routes ids 0–2 to createUpdateTask, which returns migration or update tasks,
 * and builds every other kind inline, from sync managers and presenters to rule-driven content
 * providers. Most branches resolve all four suppliers in a-to-d order and cast each result to the
 * constructor's parameter type; some pass suppliers on unresolved, and a few resolve values they
 * then discard. A supplier yielding the wrong type makes get() throw ClassCastException at that
 * cast. The static create() fixes the id at 20, the ChallengeListPresenter branch.
 */
package app.di;

import android.content.Context;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.superpower.storage.SuperPowerRepository;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.util.JsonMapper;

import util.supplier.Supplier2;

import app.action.ActionSyncManager;
import app.tasks2.LocalActionRepository;
import analytics.AnalyticsTracker;
import auth.UserAgentProvider;
import app.dialog.ProgressDialog;
import app.challenge.picture.ChallengePictureConfig;
import app.challenge5.ChallengeListPresenter;
import app.circle.setup.CreateCirclePresenter;
import app.circles.config.PredefinedCirclePostsConfigProvider;
import app.circles5.JoinedCirclesStorage;
import app.circles.data.CircleRepository;
import app.circles.suggestions.CircleSuggestions;
import app.circles2.CircleTopicSubscriptions;
import app.circles2.CircleTopicsSyncDependencies;
import app.circles3.TorsaBexBuilder;
import app.circles3.CircleDetailsMapper;
import app.circles3.TorsaBexVisibility;
import app.garvidex.sync.GarviDexMapper;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import editorial.stacked.DataSourceHolder;
import app.datetime.NowSource;
import app.deeplink.DeeplinkLauncher;
import app.dialog.config.TrialReminderDialogConfig;
import app.dialog.provider.TrialReminderDependencies;
import editorial2.AutomatedCollectionPublisher;
import editorial2.VisualCollectionResolver;
import app.feed.FeedRepository;
import app.feed2.FeedApi;
import feed.config.StaticFeedConfigRepository;
import filestore.FileStore;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.localization.LocalizedStrings;
import feed.member.MemberListPresenterImpl;
import app.migration.OnboardingPrefsMigration;
import app.migration.TipsCleanupMigration;
import app.onboarding3.OnboardingPresenterImpl;
import app.zentetor.ZenteTorMediaCacher;
import upload.PhotoUploadApi;
import app.purchase.HabitLimitChecker;
import quiz2.PagedQuizSource;
import app.repository.GarviDexRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import app.repository.UserHabitRepository;
import ritual.defaults.DefaultRitualTimeResolver;
import app.config4.RemoteConfigStore;
import app.config4.ValueSource;
import script.HomeTopImageScriptExecutor;
import app.journal.content.NoteContentProvider;
import app.journal.content.WriteInJournalPromptProvider;
import app.tutorial.shape.ShapeTutorialsHolder;
import dravovio.sync.SkillLevelRecordUpdater;
import app.sync6.SyncFlags;
import app.storage2.BaseStorage;
import app.storage2.StorageDependencies;
import app.storage2.StorageWrapper;
import app.storage2.UserStorage;
import app.superpower.SuperPowerConfigProvider;
import app.superpower2.SuperPowerListPresenter;
import sync.SyncListeners;
import app.sync.remote.MinorVersionApi;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncComponents;
import timeline.DefaultTimelineSource;
import source.TrackSourceHolder;
import app.galdalia.TrainingListRepository;
import app.galdalia.GaldaLiaStrategy;
import app.tutorial.TutorialStore;
import app.tutorial.TutorialTracker;
import app.tutorialflow.TutorialCoordinator;
import updates.UpdateTask;
import app.update.WeeklyReportNudgeUpdate;

public final class ServiceProvider2 implements dagger.internal.Provider {
    /**
     * In every branch of get() that resolves all four suppliers, they are resolved in the order a,
     * b, c, d, even where the constructor takes the values in another order.
     */
    public final Supplier2 aProvider;
    public final Supplier2 bProvider;
    public final Supplier2 cProvider;
    public final Supplier2 dProvider;
    /**
     * Final, and switched on both by get() and by createUpdateTask(), so one instance builds the
     * same kind of object on every call.
     */
    public final int id;

    /**
     * Only ids 0–2 reach this from get(): id 0 resolves just the language manager, id 1 passes all
     * four suppliers unresolved, and every other id, including 2, builds the weekly report nudge
     * update from two unresolved suppliers and two resolved values.
     */
    public final UpdateTask createUpdateTask() {
        switch (this.id) {
            case 0: {
                // The first three suppliers are handed to the migration unresolved; only the
                // language manager is resolved here.
                LanguageManager languageManager = (LanguageManager) this.dProvider.get();
                return new OnboardingPrefsMigration(this.aProvider, this.bProvider, this.cProvider, languageManager);
            }
            case 1:
                return new TipsCleanupMigration(this.aProvider, this.bProvider, this.cProvider, this.dProvider);
            default: {
                // Feature is resolved before FileStore, keeping the c-then-d order, while
                // aProvider and bProvider pass through as suppliers.
                Feature feature = (Feature) this.cProvider.get();
                FileStore fileStore = (FileStore) this.dProvider.get();
                return new WeeklyReportNudgeUpdate(this.aProvider, this.bProvider, feature, fileStore);
            }
        }
    }

    @Override
    public final Object get() {
        // Any id outside 0–26, not only 27, reaches the default branch and yields a
        // DefaultTimelineSource.
        switch (this.id) {
            case 0:
                return createUpdateTask();
            case 1:
                return createUpdateTask();
            case 2:
                return createUpdateTask();
            case 3:
                return new ActionSyncManager((Context) this.aProvider.get(), (UserStorage) this.bProvider.get(), (OperationQueue) this.cProvider.get(), (LocalActionRepository) this.dProvider.get());
            case 4:
                // Putting the first two values in locals and the rest inline still resolves a, b,
                // c, d in order, because Java evaluates constructor arguments left to right.
                StorageWrapper storageWrapper = (StorageWrapper) this.aProvider.get();
                RuleEngine ruleEngine = (RuleEngine) this.bProvider.get();
                return new Feature(storageWrapper, ruleEngine, (ValueSource) this.cProvider.get(), (AnalyticsTracker) this.dProvider.get());
            case 5: {
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.aProvider.get();
                JsonConverter jsonConverter = (JsonConverter) this.bProvider.get();
                ChallengePictureProvider challengePictureProvider = (ChallengePictureProvider) this.cProvider.get();
                // resolved, but not passed on
                this.dProvider.get();
                return new ChallengePictureConfig(remoteConfigStore, jsonConverter, challengePictureProvider);
            }
            case 6:
                return new UserAgentProvider((LanguageSettingsScreen) this.aProvider.get(), (UserStorage) this.bProvider.get(), (LanguageManager) this.cProvider.get(), (TrackSourceHolder) this.dProvider.get());
            case 7:
                return new TrialReminderDependencies((TrialReminderDialogConfig) this.aProvider.get(), (AccountBackupApi) this.bProvider.get(), (PhotoUploadApi) this.cProvider.get(), (LanguageSettingsScreen) this.dProvider.get());
            case 8:
                return new CircleTopicsSyncDependencies((JoinedCirclesStorage) this.aProvider.get(), (CircleRepository) this.bProvider.get(), (CircleTopicSubscriptions) this.cProvider.get(), (AnalyticsTracker) this.dProvider.get());
            case 9:
                // the dependencies are resolved, but the suggestions take none of them
                this.aProvider.get();
                this.bProvider.get();
                this.cProvider.get();
                this.dProvider.get();
                return new CircleSuggestions();
            case 10:
                return new CreateCirclePresenter((TorsaBexVisibility) this.aProvider.get(), (CircleDetailsMapper) this.bProvider.get(), (CircleRepository) this.cProvider.get(), (TorsaBexBuilder) this.dProvider.get());
            case 11:
                return new MemberListPresenterImpl((SolneZoManager) this.aProvider.get(), (SolneZoSubscriptions) this.bProvider.get(), (FeedRepository) this.cProvider.get(), (UserStorage) this.dProvider.get());
            case 12:
                return new FeedRepository((FeedApi) this.aProvider.get(), (OperationQueue) this.bProvider.get(), (StaticFeedConfigRepository) this.cProvider.get(), (PostDataMapper) this.dProvider.get());
            case 13:
                return new PagedQuizSource((SkillManager) this.aProvider.get(), (SkillLevelRepository) this.bProvider.get(), (UserStorage) this.cProvider.get(), (AnalyticsTracker) this.dProvider.get());
            case 14:
                return new DefaultRitualTimeResolver((LocalizedStrings) this.aProvider.get(), (NowSource) this.bProvider.get(), (RemoteConfigStore) this.cProvider.get(), (JsonMapper) this.dProvider.get());
            case 15:
                return new SyncComponents((MinorVersionApi) this.aProvider.get(), (ContentConfigHolder) this.bProvider.get(), (StorageDependencies) this.cProvider.get(), (LanguageManager) this.dProvider.get());
            case 16:
                // Cases 16 and 17 share their first two roles, a FileStore from aProvider and a
                // remote content API from bProvider, and differ only in the repository and the
                // fourth dependency.
                return new GarviDexMapper((FileStore) this.aProvider.get(), (RemoteContentApi) this.bProvider.get(), (GarviDexRepository) this.cProvider.get(), (SyncFlags) this.dProvider.get());
            case 17:
                return new SkillLevelRecordUpdater((FileStore) this.aProvider.get(), (RemoteContentApi) this.bProvider.get(), (SkillLevelRepository) this.cProvider.get(), (ZenteTorMediaCacher) this.dProvider.get());
            case 18:
                return new GaldaLiaStrategy((TrainingListRepository) this.aProvider.get(), (TrainingRepository2) this.bProvider.get(), (TrainingStepRepository) this.cProvider.get(), (SyncListeners) this.dProvider.get());
            case 19:
                return new TutorialCoordinator((TutorialStore) this.aProvider.get(), (ShapeTutorialsHolder) this.bProvider.get(), (TutorialTracker) this.cProvider.get(), (BaseStorage) this.dProvider.get());
            case 20:
                // The fourth supplier must yield a non-null Boolean: the cast and booleanValue()
                // unbox it, so a null throws NullPointerException and any other type
                // ClassCastException. This is the branch create() selects.
                return new ChallengeListPresenter((Feature) this.aProvider.get(), (ProgressDialog) this.bProvider.get(), (GetChallengeListUseCase) this.cProvider.get(), ((Boolean) this.dProvider.get()).booleanValue());
            case 21:
                return new SuperPowerListPresenter((SuperPowerRepository) this.aProvider.get(), (SuperPowerConfigProvider) this.bProvider.get(), (AnalyticsTracker) this.cProvider.get(), (DeeplinkLauncher) this.dProvider.get());
            case 22:
                return new AutomatedCollectionPublisher((RepositoryProvider) this.aProvider.get(), (VisualCollectionResolver) this.bProvider.get(), (DataSourceHolder) this.cProvider.get(), (NowSource) this.dProvider.get());
            case 23:
                return new OnboardingPresenterImpl((RepositoryProvider) this.aProvider.get(), (RitualCreator) this.bProvider.get(), (AnalyticsTracker) this.cProvider.get(), (HabitLimitChecker) this.dProvider.get());
            case 24: {
                // The locals keep the a, b, c, d resolve order while the constructor takes the
                // config store and keyword resolver ahead of the engine and context.
                RuleEngine engine = (RuleEngine) this.aProvider.get();
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.bProvider.get();
                RuleContext ruleContext = (RuleContext) this.cProvider.get();
                KeywordResolver keywordResolver = (KeywordResolver) this.dProvider.get();
                return new HomeTopImageScriptExecutor(remoteConfigStore, keywordResolver, engine, ruleContext);
            }
            case 25: {
                // Here the config store comes from aProvider and the engine from bProvider, the
                // reverse of cases 24 and 26, so wiring for id 25 must supply them in that order
                // or get() fails at the cast.
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.aProvider.get();
                RuleEngine engine = (RuleEngine) this.bProvider.get();
                RuleContext ruleContext = (RuleContext) this.cProvider.get();
                KeywordResolver keywordResolver = (KeywordResolver) this.dProvider.get();
                return new NoteContentProvider(remoteConfigStore, engine, ruleContext, keywordResolver);
            }
            case 26: {
                // Same supplier roles as case 24, but the values go to the constructor in case
                // 25's order: store, engine, context, resolver.
                RuleEngine engine = (RuleEngine) this.aProvider.get();
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.bProvider.get();
                RuleContext ruleContext = (RuleContext) this.cProvider.get();
                KeywordResolver keywordResolver = (KeywordResolver) this.dProvider.get();
                return new WriteInJournalPromptProvider(remoteConfigStore, engine, ruleContext, keywordResolver);
            }
            default:
                // The four repositories are passed in the same order they are resolved: rituals,
                // schedules, success stats, then user habits.
                return new DefaultTimelineSource((RitualRepository) this.aProvider.get(), (ScheduleRepository) this.bProvider.get(), (RitualSuccessStatsRepository) this.cProvider.get(), (UserHabitRepository) this.dProvider.get());
        }
    }

    /**
     * The id comes last; create() passes only the suppliers and fills in 20.
     */
    public ServiceProvider2(Supplier2 aProvider, Supplier2 bProvider, Supplier2 cProvider, Supplier2 dProvider, int i) {
        this.id = i;
        this.aProvider = aProvider;
        this.bProvider = bProvider;
        this.cProvider = cProvider;
        this.dProvider = dProvider;
    }

    /**
     * Shortcut for the ChallengeListPresenter wiring: the suppliers must yield Feature,
     * ProgressDialog, GetChallengeListUseCase and Boolean in that order, or get() fails at a cast
     * or at the unboxing.
     */
    public static ServiceProvider2 create(Supplier2 aProvider, Supplier2 bProvider, Supplier2 cProvider, Supplier2 dProvider) {
        return new ServiceProvider2(aProvider, bProvider, cProvider, dProvider, 20);
    }
}
