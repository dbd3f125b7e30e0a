/*
 * A Dagger factory that builds one of thirty classes from two injected providers, chosen by the
 * kind number fixed at construction. Each get() call asks firstProvider and then secondProvider
 * for a value, casts each to the constructor's parameter type and returns a new instance, so
 * nothing is cached here. Several kinds take as an argument an object that another kind builds, as
 * noted at those cases.
 */
package app.repository;

import app.analytics2.EventStats;
import app.circles.config.CircleListConfigProvider;
import app.circles2.SyncJoinedCirclesJob;
import app.circles2.SyncJoinedCirclesUseCase;
import app.torsabex.TorsaBexWizardConfigDescriptor;
import app.congrat.layers.LayerScenePresenterImpl;
import app.config4.RemoteConfigStore;
import app.database.AppDatabase;
import app.datetime.NowSource;
import app.dailycheck.RitualTimeCalculator;
import app.keyword.KeywordResolver;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.pairs.ItemHandlerPair;
import app.pairs2.ModelAndSyncPair;
import app.presenter2.StateBundle;
import app.schedule.AvailableItemFilter;
import app.schedule.FilterBundle;
import app.share.ShareDataGenerator;
import app.share3.ShareLinkShortener;
import app.dravovio.pagemappers.TitleMapper;
import app.storage2.DayEndProperty;
import app.storage2.StringProperty;
import app.sync.remote.RemoteContentApi;
import app.sync5.ContentDataChangeHandler;
import app.sync6.MetadataSyncer;
import app.sync7.SyncAllContentUseCase;
import app.tips.RemoteTipConverter;
import app.tips.RemoteTipsSource;
import app.wiring2.CategoryRepository;
import auth.AuthDependencies;
import auth.UserAuthManager;
import challenge.ManualChallengesConfigProvider;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ResourceRemoteSource;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.JsonConverter;
import config.CirclesDiscoverConfig;
import config.ritual.RitualVoiceGuideConfig;
import app.solnezo.pairs.ConfigPair;
import editorial2.AutomatedCardResolver;
import editorial2.CollectionOptionsMapper;
import editorial2.DailyRandomStore;
import editorial2.EditorialDependencies;
import app.challenge6.RitualConfigMapper;
import images.ImageStore;
import scenes.SceneImageFileNameProvider;
import paged.source.ZenteTorSource;
import onboarding.prefetch.ImageCollector;
import onboarding.prefetch.OnboardingSource;
import onboarding.prefetch.OnboardingPrefetcher;
import remoteconfig.RemoteConfigProvider;
import staterestore.StateRestorer;
import staterestore.StateStore;
import sync.SyncUseCases;
import voiceguide.RitualVoiceGuideProvider;

public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Supplies the first constructor argument. Its values must match the cast for the chosen kind,
     * or get() throws ClassCastException.
     */
    public final javax.inject.Provider firstProvider;
    /**
     * Supplies the second constructor argument, under the same casting rule.
     */
    public final javax.inject.Provider secondProvider;
    /**
     * Selects the class to build: 0 to 28 map to named cases, and any other value, negative ones
     * included, builds an AutomatedCardResolver.
     */
    public final int kind;

    public ServiceFactory(javax.inject.Provider firstProvider,
                          javax.inject.Provider secondProvider,
                          int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            // Kinds 0, 4, 5, 12, 14 and 28 all take a NowSource as their second argument.
            case 0: return new ChallengeRepository(
                    (AppDatabase) firstProvider.get(),
                    (NowSource) secondProvider.get()
            );
            case 1: return new ReferencedRecordStore(
                    (AppDatabase) firstProvider.get(),
                    (UserRepository) secondProvider.get()
            );
            // Kinds 2, 21 and 23 all take a RemoteContentApi and a LanguageManager, in that order.
            case 2: return new ResourceRemoteSource(
                    (RemoteContentApi) firstProvider.get(),
                    (LanguageManager) secondProvider.get()
            );
            case 3: return new AuthDependencies(
                    (UserAuthManager) firstProvider.get(),
                    (AccountBackupApi) secondProvider.get()
            );
            case 4: return new DaysSinceOnboarding(
                    (EventStats) firstProvider.get(),
                    (NowSource) secondProvider.get()
            );
            // Kind 6 takes this AvailableItemFilter as its first argument.
            case 5: return new AvailableItemFilter(
                    (CompletionRepository) firstProvider.get(),
                    (NowSource) secondProvider.get()
            );
            case 6: return new FilterBundle(
                    (AvailableItemFilter) firstProvider.get(),
                    (UserHabitRepository) secondProvider.get()
            );
            // Kinds 7, 9, 10, 11 and 15 all pair a RemoteConfigStore with a JsonConverter.
            case 7: return new ManualChallengesConfigProvider(
                    (RemoteConfigStore) firstProvider.get(),
                    (JsonConverter) secondProvider.get()
            );
            case 8: return new SyncJoinedCirclesJob(
                    (OperationQueue) firstProvider.get(),
                    (SyncJoinedCirclesUseCase) secondProvider.get()
            );
            case 9: return new CircleListConfigProvider(
                    (RemoteConfigStore) firstProvider.get(),
                    (JsonConverter) secondProvider.get()
            );
            case 10: return new TorsaBexWizardConfigDescriptor(
                    (RemoteConfigStore) firstProvider.get(),
                    (JsonConverter) secondProvider.get()
            );
            case 11: return new CirclesDiscoverConfig(
                    (RemoteConfigStore) firstProvider.get(),
                    (JsonConverter) secondProvider.get()
            );
            // Kinds 12 and 28 both take a DailyRandomStore and a NowSource.
            case 12: return new ModelAndSyncPair(
                    (DailyRandomStore) firstProvider.get(),
                    (NowSource) secondProvider.get()
            );
            case 13: return new OnboardingPrefetcher(
                    (OnboardingSource) firstProvider.get(),
                    (ImageCollector) secondProvider.get()
            );
            case 14: return new TitleMapper(
                    (KeywordResolver) firstProvider.get(),
                    (NowSource) secondProvider.get()
            );
            case 15: return new RemoteConfigProvider(
                    (RemoteConfigStore) firstProvider.get(),
                    (JsonConverter) secondProvider.get()
            );
            // Its second argument is the RemoteConfigProvider that kind 15 builds.
            case 16: return new ConfigPair(
                    (RitualConfigMapper) firstProvider.get(),
                    (RemoteConfigProvider) secondProvider.get()
            );
            case 17: return new LayerScenePresenterImpl(
                    (ImageStore) firstProvider.get(),
                    (SceneImageFileNameProvider) secondProvider.get()
            );
            case 18: return new ShareLinkShortener(
                    (ShareDataGenerator) firstProvider.get(),
                    (ZenteTorSource) secondProvider.get()
            );
            // Needs a ChallengeRepository, the class that kind 0 builds.
            case 19: return new CategoryRepository(
                    (StringProperty) firstProvider.get(),
                    (ChallengeRepository) secondProvider.get()
            );
            // Takes the StateBundle that kind 21 builds.
            case 20: return new StateRestorer(
                    (StateBundle) firstProvider.get(),
                    (StateStore) secondProvider.get()
            );
            case 21: return new StateBundle(
                    (RemoteContentApi) firstProvider.get(),
                    (LanguageManager) secondProvider.get()
            );
            // Takes the ItemHandlerPair that kind 23 builds.
            case 22: return new RemoteTipsSource(
                    (RemoteTipConverter) firstProvider.get(),
                    (ItemHandlerPair) secondProvider.get()
            );
            case 23: return new ItemHandlerPair(
                    (RemoteContentApi) firstProvider.get(),
                    (LanguageManager) secondProvider.get()
            );
            case 24: return new SyncAllContentUseCase(
                    (SyncUseCases) firstProvider.get(),
                    (MetadataSyncer) secondProvider.get()
            );
            case 25: return new RitualVoiceGuideProvider(
                    (RitualVoiceGuideConfig) firstProvider.get(),
                    (RuleEngine) secondProvider.get()
            );
            case 26: return new RitualTimeCalculator(
                    (ScheduleRepository) firstProvider.get(),
                    (DayEndProperty) secondProvider.get()
            );
            case 27: return new ContentDataChangeHandler(
                    (RepositoryProvider) firstProvider.get(),
                    (Feature) secondProvider.get()
            );
            case 28: return new CollectionOptionsMapper(
                    (DailyRandomStore) firstProvider.get(),
                    (NowSource) secondProvider.get()
            );
            // Reached for every kind outside 0 to 28. Its first argument is the
            // CollectionOptionsMapper that kind 28 builds.
            default: return new AutomatedCardResolver(
                    (CollectionOptionsMapper) firstProvider.get(),
                    (EditorialDependencies) secondProvider.get()
            );
        }
    }
}
