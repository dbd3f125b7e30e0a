/*
 * A Dagger-style provider that builds a new EditorialDataProvider on every get(). It holds one
 * supplier per dependency, calls each of them in get(), and passes eight of the results to the
 * provider's constructor. The EditorialDefaults supplier is never a constructor argument here: it
 * is always the EditorialDefaultsFactory singleton. The NextChallengeScheduler and
 * AutomatedSolneZoConfigStore suppliers are invoked on each get(), but their results are not
 * handed to the new instance.
 */
package editorial;

import editorial2.AutomatedCardResolver;
import editorial2.AutomatedCollectionPublisher;
import editorial2.AutomatedSolneZoConfigStore;
import editorial3.EditorialConfigDependencies;
import editorial3.EditorialConfigProvider;

import app.keyword.KeywordResolver;
import app.solnezo.NextChallengeScheduler;
import app.solnezo.notifications.SolneZoManager;

import util.supplier.Supplier2;

public final class EditorialDataProviderFactory implements dagger.internal.Provider {
  public final Supplier2<EditorialConfigProvider> repositoryProvider;
  public final Supplier2<KeywordResolver> titleProcessorProvider;
  public final Supplier2<SolneZoManager> timeProviderProvider;
  public final Supplier2<NextChallengeScheduler> offerProvider;
  public final Supplier2<AutomatedSolneZoConfigStore> userProvider;
  public final Supplier2<EditorialCardMapper> cardProvider;
  public final Supplier2<EditorialDefaults> loadStateProvider;
  public final Supplier2<AutomatedCardResolver> automatedProviderProvider;
  public final Supplier2<AutomatedCollectionPublisher> stackedImagesProviderProvider;
  public final Supplier2<EditorialConfigDependencies> analyticsProvider;

  public EditorialDataProviderFactory(
      Supplier2<EditorialConfigProvider> repositoryProvider,
      Supplier2<KeywordResolver> titleProcessorProvider,
      Supplier2<SolneZoManager> timeProviderProvider,
      Supplier2<NextChallengeScheduler> offerProvider,
      Supplier2<AutomatedSolneZoConfigStore> userProvider,
      Supplier2<EditorialCardMapper> cardProvider,
      Supplier2<AutomatedCardResolver> automatedProviderProvider,
      Supplier2<AutomatedCollectionPublisher> stackedImagesProviderProvider,
      Supplier2<EditorialConfigDependencies> analyticsProvider) {
    // The EditorialDefaults source comes from the shared factory instance, which is why the
    // constructor takes nine suppliers rather than ten.
    EditorialDefaultsFactory loadStateFactory = EditorialDefaultsFactory.InstanceHolder.INSTANCE;
    this.repositoryProvider = repositoryProvider;
    this.titleProcessorProvider = titleProcessorProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.offerProvider = offerProvider;
    this.userProvider = userProvider;
    this.cardProvider = cardProvider;
    this.loadStateProvider = loadStateFactory;
    this.automatedProviderProvider = automatedProviderProvider;
    this.stackedImagesProviderProvider = stackedImagesProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    EditorialConfigProvider repository = repositoryProvider.get();
    KeywordResolver titleProcessor = titleProcessorProvider.get();
    SolneZoManager timeProvider = timeProviderProvider.get();
    NextChallengeScheduler offer = offerProvider.get();
    AutomatedSolneZoConfigStore user = userProvider.get();
    EditorialCardMapper cardProvider = this.cardProvider.get();
    EditorialDefaults loadState = loadStateProvider.get();
    AutomatedCardResolver automatedProvider = automatedProviderProvider.get();
    AutomatedCollectionPublisher stackedImagesProvider = stackedImagesProviderProvider.get();
    EditorialConfigDependencies analytics = analyticsProvider.get();
    return new EditorialDataProvider(repository,
        titleProcessor,
        timeProvider,
        cardProvider,
        loadState,
        automatedProvider,
        stackedImagesProvider,
        analytics);
  }
}
