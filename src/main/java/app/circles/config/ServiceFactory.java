/*
 * Serves as a dagger Provider with twenty-six branches, picked by an integer id fixed at
 * construction. Each call to get invokes the first supplier, then the second in all but two
 * branches. It casts the results to the types the chosen constructor takes and returns a newly
 * built object. Nothing is cached, so every call yields a fresh instance and reads the suppliers
 * again.
 */
package app.circles.config;

import analytics.AnalyticsTracker;
import app.circles.data.CircleRepository;
import app.circles3.CircleRepositoryHolder;
import app.circles3.TorsaBexBuilder;
import app.circles3.TorsaBexVisibility;
import app.circles3.FeatureGate;
import app.tortano.TortaNoSortingConfigStore;
import app.torsabex.PredefinedCircleCoversConfigDescriptor;
import app.config4.RemoteConfigStore;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualResolver;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.discussion.model.PostModelFactory;
import app.feed4.AttachmentResolver;
import app.feed4.PostAttachmentResolver;
import app.feed4.PostScorer;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import app.bundle.ResolverBundle;
import app.ordering.DefaultItemOrdering;
import app.zentetor.ZenteTorMediaCacher;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.repository.CoachingItemRepository;
import app.repository.RepositoryProvider;
import app.schedule3.DailyChallengeCalculator;
import app.settings4.SettingsConfigCache;
import app.dravovio.pagemappers.QuestionTextInputMapper;
import app.storage2.BaseStorage;
import app.storage2.StorageFactory;
import app.storage2.StorageWithTracker;
import app.storage2.UserStorage;
import app.sync.SyncDependencies;
import app.sync.solnezo.SolneZoConfigUpdater;
import app.sync.solnezo.SolneZoSyncAdapter;
import app.sync.remote.RemoteContentApi;
import app.sync7.SyncAllContentUseCase;
import app.sync6.MetadataSyncer;
import sync.SyncUseCases;
import app.deeplink2.SolneZoRepository;
import app.tutorial.shape.ShapeTutorialsHolder;
import app.webtab.WebTabConfigEntry;
import app.localization.LocalizedStrings;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.SolneZoApi;
import co.sylavik.shared.mvp.deeplink.share.LandingPageLinkGenerator;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.util.BinaryEncoder;
import configparsing.RemoteConfigParser;
import editorial3.EditorialChallengeCollector;
import solderex.SoldeRexConfigProvider;
import cache.MediaCache;
import remoteconfig.RemoteConfigProvider;
import util.supplier.Supplier2;

/**
 * Builds the dependency selected by {@code id} from the two given suppliers.
 */
public final class ServiceFactory implements dagger.internal.Provider {

	/**
	 * Picks the switch branch in get. It is final, so one instance always builds the same type;
	 * values 0 to 24 select named cases and any other value, negatives included, falls to the
	 * default.
	 */
	public final int id;
	/**
	 * Supplies the first constructor argument of the chosen branch and is invoked first in every
	 * branch, before the second supplier.
	 */
	public final Supplier2 firstSource;
	/**
	 * Supplies the second constructor argument; branches 12 and 19 never invoke it.
	 */
	public final Supplier2 secondSource;

	public ServiceFactory(Supplier2 firstSource, Supplier2 secondSource, int id) {
		this.id = id;
		this.firstSource = firstSource;
		this.secondSource = secondSource;
	}

	/**
	 * A supplier whose value is not of the cast type throws ClassCastException before any object
	 * is built.
	 */
	@Override
	public final Object get() {
		int id = this.id;
		Supplier2 second = secondSource;
		Supplier2 first = firstSource;
		switch (id) {
			case 0: {
				// Cases 0, 1, 4, 7, 14, 21 and 24 share this shape: the config store comes from
				// the first supplier and the JSON converter from the second.
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new PredefinedCirclePostsConfigProvider(configStore, jsonConverter);
			}
			case 1: {
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new TortaNoSortingConfigStore(configStore, jsonConverter);
			}
			case 2: {
				UserStorage userStorage = (UserStorage) first.get();
				SettingsConfigCache settingsConfigCache = (SettingsConfigCache) second.get();
				return new FeatureGate(userStorage, settingsConfigCache);
			}
			case 3: {
				CircleRepositoryHolder repositoryHolder = (CircleRepositoryHolder) first.get();
				TorsaBexVisibility setupVisibility = (TorsaBexVisibility) second.get();
				return new TorsaBexBuilder();
			}
			case 4: {
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new RemoteConfigProvider(configStore, jsonConverter);
			}
			case 5: {
				PostModelFactory postModelFactory = (PostModelFactory) first.get();
				AttachmentResolver attachmentResolver = (AttachmentResolver) second.get();
				return new PostAttachmentResolver(postModelFactory, attachmentResolver);
			}
			case 6: {
				// The first supplier must yield a TortaNoSortingConfigStore, the type case 1
				// builds, and the second a NowSource.
				TortaNoSortingConfigStore sortingConfig = (TortaNoSortingConfigStore) first.get();
				NowSource nowSource = (NowSource) second.get();
				return new PostScorer(sortingConfig, nowSource);
			}
			case 7: {
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new SoldeRexConfigProvider(configStore, jsonConverter);
			}
			case 8: {
				LanguageManager languageManager = (LanguageManager) first.get();
				LocalizedStrings localizedStrings = (LocalizedStrings) second.get();
				return new app.keyword.LocalizedKeywordResolver(languageManager, localizedStrings);
			}
			case 9: {
				SolneZoConfigUpdater configUpdater = (SolneZoConfigUpdater) first.get();
				SolneZoApi solneZoApi = (SolneZoApi) second.get();
				return new SolneZoSyncAdapter(configUpdater, solneZoApi);
			}
			case 10: {
				// The argument order differs from the config cases here: the JSON converter comes
				// from the first supplier, and the second supplier yields a media cache.
				JsonConverter jsonConverter = (JsonConverter) first.get();
				MediaCache mediaCache = (MediaCache) second.get();
				return new ZenteTorMediaCacher(jsonConverter, mediaCache);
			}
			case 11: {
				SyncUseCases syncUseCases = (SyncUseCases) first.get();
				MetadataSyncer metadataSyncer = (MetadataSyncer) second.get();
				return new SyncAllContentUseCase(syncUseCases, metadataSyncer);
			}
			case 12: {
				// Only the first supplier is read, so the value of the second does not matter for
				// this id.
				RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
				return new RitualResolver(repositoryProvider);
			}
			case 13: {
				RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
				AppDateTime appDateTime = (AppDateTime) second.get();
				return new DailyChallengeCalculator(repositoryProvider, appDateTime);
			}
			case 14: {
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new RemoteConfigParser(configStore, jsonConverter);
			}
			case 15: {
				// Here the config store comes from the second supplier, and the first supplier
				// must yield a BaseStorage.
				BaseStorage baseStorage = (BaseStorage) first.get();
				RemoteConfigStore configStore = (RemoteConfigStore) second.get();
				return new app.storage2.StorageWithTracker(baseStorage, configStore);
			}
			case 16: {
				RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
				RitualCreator ritualCreator = (RitualCreator) second.get();
				return new DefaultItemOrdering(repositoryProvider, ritualCreator);
			}
			case 17: {
				RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
				UserStorage userStorage = (UserStorage) second.get();
				return new SkillLevelPresenterImpl(repositoryProvider, userStorage);
			}
			case 18: {
				UserStorage userStorage = (UserStorage) first.get();
				BinaryEncoder binaryEncoder = (BinaryEncoder) second.get();
				return new LandingPageLinkGenerator(userStorage, binaryEncoder);
			}
			case 19: {
				// As in case 12, only the first supplier is read.
				SolneZoRepository solneZoRepository = (SolneZoRepository) first.get();
				return new EditorialChallengeCollector(solneZoRepository);
			}
			case 20: {
				StorageFactory storageFactory = (StorageFactory) first.get();
				RuleEngine ruleEngine = (RuleEngine) second.get();
				return new ShapeTutorialsHolder(storageFactory, ruleEngine);
			}
			case 21: {
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new WebTabConfigEntry(configStore, jsonConverter);
			}
			case 22: {
				KeywordResolver keywordResolver = (KeywordResolver) first.get();
				LocalizedStrings localizedStrings = (LocalizedStrings) second.get();
				return new QuestionTextInputMapper(keywordResolver, localizedStrings);
			}
			case 23: {
				RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
				// The second supplier must yield an EditorialChallengeCollector, the type case 19
				// builds.
				EditorialChallengeCollector challengeCollector = (EditorialChallengeCollector) second.get();
				return new EditorialBadgeDependencies(repositoryProvider, challengeCollector);
			}
			case 24: {
				RemoteConfigStore configStore = (RemoteConfigStore) first.get();
				JsonConverter jsonConverter = (JsonConverter) second.get();
				return new PredefinedCircleCoversConfigDescriptor(configStore, jsonConverter);
			}
			default: {
				// Reached by id 25 and by any other unlisted value; for example, id 99 or -1 both
				// yield a DelayExpressionTranslator built from a clock and a language manager.
				NowSource nowSource = (NowSource) first.get();
				LanguageManager languageManager = (LanguageManager) second.get();
				return new DelayExpressionTranslator(nowSource, languageManager);
			}
		}
	}
}
