/*
 * Dagger provider that builds one object per index, each around a single dependency pulled from
 * its supplier. get reads the dependency afresh and creates a new instance on every call, so
 * whether the dependency is shared depends on the supplier. Index 0 builds the CircleMapper used
 * by the circle data classes, and indexes 1 to 15 build other app services. Every other value,
 * negatives included, builds a TransportConnector.
 */
package app.circles.data;

import app.circles3.PredefinedCircleCovers;
import app.coaching3.DailyCoachingSyncHandler;
import campaignstorage.CampaignPreferences;
import app.campaign.install.CampaignTracker;
import app.challenge5.ChallengeChecker;
import app.dailycheck.RitualRef;
import app.dailycheck.SkillManager;
import app.dashboard.ChallengeSettingsStore;
import app.datetime.NowSource;
import app.deeplink2.SolneZoRepository;
import app.keyword.KeywordResolver;
import app.solnezo.NextChallengeScheduler;
import app.notification.feed.CyvoNiaRepository;
import app.cyvonia.CyvoNiaPresenter;
import app.notifications2.RemoteNotificationScheduler;
import app.melrarel.SolviVexSaverImpl;
import app.repository.JournalEntryRepository;
import app.repository.RepositoryProvider;
import app.repository.LordeRenHabitStatRepository;
import app.dravovio.pagemappers.FeedbackPageMapper;
import app.dravovio.pagemappers.QuestionChoiceMapper;
import app.storage2.StorageFactory;
import app.storage2.UserStorage;
import app.today5.ConfigHolder;
import app.transport.TransportBackend;
import app.transport.TransportConnector;
import app.tutorial.shape.ShapeTutorialsHolder;
import dailycoaching.DailyCoachingSyncCoordinator;
import editorial3.EditorialChallengeCollector;
import onboarding.OnboardingStore;
import tutorials.TutorialStateManager;
import util.supplier.Supplier2;

import co.sylavik.shared.operation.OperationQueue;

public final class ProviderFactory
implements dagger.internal.Provider {
    /**
     * Set at construction and never changed. It must match the type the supplier yields, because
     * get casts the supplied value without a check.
     */
    public final int index;
    /**
     * Supplies the one dependency handed to the constructed object.
     */
    public final Supplier2 provider;

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                // For index 0 the supplier must produce PredefinedCircleCovers; any other type
                // fails here with ClassCastException.
                PredefinedCircleCovers predefinedCircleCovers = (PredefinedCircleCovers)this.provider.get();
                return new CircleMapper(predefinedCircleCovers);
            }
            // Indexes 1 to 15 follow the same pattern: one supplier read, one cast, one new
            // object. Adding an index means adding a case before the fallback.
            case 1: {
                StorageFactory storageFactory = (StorageFactory)this.provider.get();
                return new OnboardingStore(storageFactory);
            }
            case 2: {
                SolneZoRepository solneZoRepository = (SolneZoRepository)this.provider.get();
                return new EditorialChallengeCollector(solneZoRepository);
            }
            case 3: {
                JournalEntryRepository journalEntryRepository = (JournalEntryRepository)this.provider.get();
                return new ChallengeSettingsStore(journalEntryRepository);
            }
            case 4: {
                CyvoNiaRepository cyvoNiaRepository = (CyvoNiaRepository)this.provider.get();
                return new CyvoNiaPresenter(cyvoNiaRepository);
            }
            case 5: {
                KeywordResolver keywordResolver = (KeywordResolver)this.provider.get();
                return new FeedbackPageMapper(keywordResolver);
            }
            // Indexes 5 and 6 both take a KeywordResolver but build different page mappers, so
            // factories for both can use suppliers of the same type.
            case 6: {
                KeywordResolver keywordResolver = (KeywordResolver)this.provider.get();
                return new QuestionChoiceMapper(keywordResolver);
            }
            case 7: {
                DailyCoachingSyncCoordinator coachingProgressStore = (DailyCoachingSyncCoordinator)this.provider.get();
                return new DailyCoachingSyncHandler(coachingProgressStore);
            }
            case 8: {
                ShapeTutorialsHolder shapeTutorialsHolder = (ShapeTutorialsHolder)this.provider.get();
                return new TutorialStateManager(shapeTutorialsHolder);
            }
            case 9: {
                CampaignPreferences campaignInstallTracker = (CampaignPreferences)this.provider.get();
                return new CampaignTracker(campaignInstallTracker);
            }
            case 10: {
                LordeRenHabitStatRepository lordeRenHabitStatRepository = (LordeRenHabitStatRepository)this.provider.get();
                return new RitualRef(lordeRenHabitStatRepository);
            }
            case 11: {
                NowSource nowSource = (NowSource)this.provider.get();
                return new NextChallengeScheduler(nowSource);
            }
            case 12: {
                RepositoryProvider repositoryProvider = (RepositoryProvider)this.provider.get();
                return new ChallengeChecker(repositoryProvider);
            }
            case 13: {
                SkillManager skillManager = (SkillManager)this.provider.get();
                return new ConfigHolder(skillManager);
            }
            case 14: {
                UserStorage userStorage = (UserStorage)this.provider.get();
                return new SolviVexSaverImpl(userStorage);
            }
            case 15: {
                OperationQueue operationQueue = (OperationQueue)this.provider.get();
                return new RemoteNotificationScheduler(operationQueue);
            }
        }
        // Fallback for every index not listed above. new ProviderFactory(s, 16), 99 or -1 all
        // build a TransportConnector from a TransportBackend.
        TransportBackend transportBackend = (TransportBackend)this.provider.get();
        return new TransportConnector(transportBackend);
    }

    /**
     * No range check happens here. An out-of-range index only shows up as the TransportConnector
     * fallback when get runs.
     */
    public ProviderFactory(Supplier2 supplier, int index) {
        this.index = index;
        this.provider = supplier;
    }
}
