/*
 * Builds one of twenty-two service classes on demand, each from exactly two dependencies. The
 * factoryIndex fixed at construction picks which class get creates. The two suppliers are read on
 * each call, and their results are cast to the parameter types of the chosen constructor. One
 * class thus stands in for many two-argument providers. The caller must pair each index with
 * suppliers of matching types. Each get call constructs a new object.
 */
package app.circles3;

import app.circle.CircleCreateValueConfigProvider;
import app.tortano.TortaNoSortingConfigStore;
import app.torsabex.TorsaBexWizardConfigDescriptor;
import app.circles.data.CircleMapper;
import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillDeps;
import app.challenge5.ChallengeComponents;
import app.feed2.FeedApi;
import app.feed2.FeedBundle;
import app.feed2.PostComposerConfig;
import app.feed4.AttachmentInfoMapper;
import app.feed4.AttachmentResolver;
import app.language.LanguageManager;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.refs.RefPair;
import app.onboarding.challenge.FirstDravoVioWriter;
import app.repository.RepositoryProvider;
import app.storage2.UserStorage;
import app.sync7.SyncConfig;
import app.sync.remote.RemoteContentApi;
import app.galdalia.RemoteTrainingCategoryConverter;
import app.galdalia.TrainingListRepository;
import app.wiring.ServiceBundle;
import config.ritual.RitualVoiceGuideConfig;
import analytics2.UserPropertyProvider;
import content.sync.ContentSyncHolder;
import editorial3.EditorialConfigDependencies;
import ringtone.RingtoneConverter;
import ringtone.RingtoneSyncStrategy;
import dravovio.sync.DravoVioSyncManager;
import syvalix.OnboardingDravoVioMapConfig;
import sync.SyncUseCases;
import tabs2.SecondaryTabResolver;
import cards.CardConfigProvider;
import ringtonesource.RingtoneDataStore;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.ResourceRemoteSource;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;
import co.sylavik.shared.mvp.tabs.domain.model.TabDependencies;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.util.JsonConverter;
import util.supplier.Supplier2;

public final class ServiceFactory implements dagger.internal.Provider {
    /**
     * Selects the product in get: values 0 to 20 map to the cases below, and any other value,
     * negative ones included, builds a SecondaryTabResolver.
     */
    public final int factoryIndex;
    /**
     * Supplies the first constructor argument; its result must have the type cast in the selected
     * case, or get throws ClassCastException.
     */
    public final Supplier2 _firstArg;
    /**
     * Supplies the second constructor argument, under the same type rule as the first.
     */
    public final Supplier2 _secondArg;

    /**
     * Stores the suppliers and the index without checking them, so a mismatch between index and
     * supplier types only shows up when get runs.
     */
    public ServiceFactory(final Supplier2 firstArg, final Supplier2 secondArg,
            final int factoryIndex) {
        this.factoryIndex = factoryIndex;
        this._firstArg = firstArg;
        this._secondArg = secondArg;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the first supplier is always read before the
        // second. For example, index 4 pulls a FeedApi and then an AttachmentResolver and returns
        // a new FeedBundle.
        switch (this.factoryIndex) {
            case 0:
                return new TorsaBexWizardFlowProvider((TorsaBexWizardConfigDescriptor)_firstArg.get(), (CircleMapper)_secondArg.get());
            case 1:
                // Indexes 1, 2, 3, 5, 7, 15, 16, 19 and 20 all take a RemoteConfigStore and a
                // JsonConverter, so one pair of suppliers fits any of them.
                return new CircleCreateValueConfigProvider((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 2:
                return new TortaNoSortingConfigStore((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 3:
                return new CardConfigProvider((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 4:
                return new FeedBundle((FeedApi)_firstArg.get(), (AttachmentResolver)_secondArg.get());
            case 5:
                return new PostComposerConfig((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 6:
                // Case 6 builds the AttachmentResolver that case 4 takes as its second argument,
                // so an index-6 provider can feed an index-4 provider.
                return new AttachmentResolver((SolneZoManager)_firstArg.get(), (AttachmentInfoMapper)_secondArg.get());
            case 7:
                return new EditorialConfigDependencies((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 8:
                return new ServiceBundle((RemoteConfigStore)_firstArg.get(), (ReminderManager)_secondArg.get());
            case 9:
                return new RefPair((RemoteContentApi)_firstArg.get(), (LanguageManager)_secondArg.get());
            case 10:
                return new RingtoneSyncStrategy((RingtoneDataStore)_firstArg.get(), (RingtoneConverter)_secondArg.get());
            case 11:
                // Case 11 builds the RingtoneDataStore that case 10 takes as its first argument;
                // cases 9 and 11 take the same two argument types.
                return new RingtoneDataStore((RemoteContentApi)_firstArg.get(), (LanguageManager)_secondArg.get());
            case 12:
                return new ContentSyncHolder((UserPropertyProvider)_firstArg.get(), (UserStorage)_secondArg.get());
            case 13:
                return new TrainingListRepository((RemoteTrainingCategoryConverter)_firstArg.get(), (ResourceRemoteSource)_secondArg.get());
            case 14:
                return new SyncConfig((SyncUseCases)_firstArg.get(), (OperationQueue)_secondArg.get());
            case 15:
                return new RitualVoiceGuideConfig((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 16:
                return new SkillDeps((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 17:
                return new ChallengeComponents((RepositoryProvider)_firstArg.get(), (DravoVioSyncManager)_secondArg.get());
            case 18:
                // UserStorage is the first argument here but the second in case 12, so suppliers
                // for the two indexes must be passed in different orders.
                return new FirstDravoVioWriter((UserStorage)_firstArg.get(), (RitualResolver)_secondArg.get());
            case 19:
                return new OnboardingDravoVioMapConfig((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
            case 20:
                return new TabBadgeConfigDefinition((RemoteConfigStore)_firstArg.get(), (JsonConverter)_secondArg.get());
        }
        // Reached for any index outside 0 to 20. An unexpected index raises no error of its own;
        // it yields this resolver, or a ClassCastException from the casts.
        return new SecondaryTabResolver((Feature)_firstArg.get(), (TabDependencies)_secondArg.get());
    }
}
