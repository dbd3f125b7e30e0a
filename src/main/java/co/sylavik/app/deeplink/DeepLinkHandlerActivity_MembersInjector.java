/*
 * Fills the injected fields of a DeepLinkHandlerActivity from thirteen providers. injectMembers
 * first sets the six fields declared on the base activity through BaseActivityMembersInjector,
 * then the activity's own seven through the static inject methods below, which assign
 * package-visible fields directly and can be called on their own. Every provider except the
 * share-media one is asked for a value on each injectMembers call; that one is wrapped in a Lazy,
 * so it is resolved only when the activity first uses it.
 */
package co.sylavik.app.deeplink;

import android.content.Context;

import app.feed5.QaManager;

import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import co.sylavik.app.ui.screen.BaseActivityMembersInjector;
import co.sylavik.app.ui.screen.feedback.SupportNavigator;

import backup.restore.RestoreController;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import shareprovider.ShareMediaProvider;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

import app.deeplink.share.DeepLinkPresenter;

import ads.AdProvider;

public final class DeepLinkHandlerActivity_MembersInjector implements MembersInjector<DeepLinkHandlerActivity> {
  private final Provider<QaManager> qaManagerProvider;

  private final Provider<AdProvider> adProvider;

  /**
   * Feeds the base activity's analytics field; analyticsProvider2 feeds the activity's own field
   * of the same type, and the two are requested separately.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<RestoreController> backupRestoreUseCaseProvider;

  private final Provider<SupportNavigator> supportNavigatorProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<DeepLinkPresenter> presenterProvider;

  private final Provider<PendingDeepLinkProvider> pendingDeepLinkProvider;

  /**
   * Second AnalyticsTracker source, for DeepLinkHandlerActivity.analytics; whether both fields get
   * the same tracker depends on how that binding is scoped.
   */
  private final Provider<AnalyticsTracker> analyticsProvider2;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Held as a plain provider; injectMembers wraps it in a Lazy instead of calling get(), which is
   * why the activity field is a Lazy of ShareMediaProvider.
   */
  private final Provider<ShareMediaProvider> shareMediaProviderLazyProvider;

  private final Provider<DeepLinkIntentHandler> deepLinkIntentHandlerProvider;

  private final Provider<BooleanProperty> onboardingCompletedProvider;

  public DeepLinkHandlerActivity_MembersInjector(Provider<QaManager> qaManagerProvider,
      Provider<AdProvider> adProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<RestoreController> backupRestoreUseCaseProvider,
      Provider<SupportNavigator> supportNavigatorProvider,
      Provider<Context> activityContextProvider, Provider<DeepLinkPresenter> presenterProvider,
      Provider<PendingDeepLinkProvider> pendingDeepLinkProvider,
      Provider<AnalyticsTracker> analyticsProvider2, Provider<UserStorage> userStorageProvider,
      Provider<ShareMediaProvider> shareMediaProviderLazyProvider,
      Provider<DeepLinkIntentHandler> deepLinkIntentHandlerProvider,
      Provider<BooleanProperty> onboardingCompletedProvider) {
    this.qaManagerProvider = qaManagerProvider;
    this.adProvider = adProvider;
    this.analyticsProvider = analyticsProvider;
    this.backupRestoreUseCaseProvider = backupRestoreUseCaseProvider;
    this.supportNavigatorProvider = supportNavigatorProvider;
    this.activityContextProvider = activityContextProvider;
    this.presenterProvider = presenterProvider;
    this.pendingDeepLinkProvider = pendingDeepLinkProvider;
    this.analyticsProvider2 = analyticsProvider2;
    this.userStorageProvider = userStorageProvider;
    this.shareMediaProviderLazyProvider = shareMediaProviderLazyProvider;
    this.deepLinkIntentHandlerProvider = deepLinkIntentHandlerProvider;
    this.onboardingCompletedProvider = onboardingCompletedProvider;
  }

  /**
   * Argument order must match the constructor's: several parameters share a type, such as the two
   * AnalyticsTracker providers, so a swap would still compile but cross-wire the fields.
   */
  public static MembersInjector<DeepLinkHandlerActivity> create(
      Provider<QaManager> qaManagerProvider, Provider<AdProvider> adProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<RestoreController> backupRestoreUseCaseProvider,
      Provider<SupportNavigator> supportNavigatorProvider,
      Provider<Context> activityContextProvider, Provider<DeepLinkPresenter> presenterProvider,
      Provider<PendingDeepLinkProvider> pendingDeepLinkProvider,
      Provider<AnalyticsTracker> analyticsProvider2, Provider<UserStorage> userStorageProvider,
      Provider<ShareMediaProvider> shareMediaProviderLazyProvider,
      Provider<DeepLinkIntentHandler> deepLinkIntentHandlerProvider,
      Provider<BooleanProperty> onboardingCompletedProvider) {
    return new DeepLinkHandlerActivity_MembersInjector(qaManagerProvider, adProvider, analyticsProvider, backupRestoreUseCaseProvider, supportNavigatorProvider, activityContextProvider, presenterProvider, pendingDeepLinkProvider, analyticsProvider2, userStorageProvider, shareMediaProviderLazyProvider, deepLinkIntentHandlerProvider, onboardingCompletedProvider);
  }

  @Override
  public void injectMembers(DeepLinkHandlerActivity instance) {
    // The six base-class fields are set before the activity's own, each from a fresh get() on its
    // provider; a scoped binding may still return a shared instance.
    BaseActivityMembersInjector.injectQaManager(instance, qaManagerProvider.get());
    BaseActivityMembersInjector.injectAdProvider(instance, adProvider.get());
    BaseActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivityMembersInjector.injectBackupRestoreUseCase(instance, backupRestoreUseCaseProvider.get());
    BaseActivityMembersInjector.injectSupportNavigator(instance, supportNavigatorProvider.get());
    BaseActivityMembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPendingDeepLinkProvider(instance, pendingDeepLinkProvider.get());
    injectAnalytics(instance, analyticsProvider2.get());
    injectUserStorage(instance, userStorageProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and returns that
    // same instance on later calls, with the first call guarded against concurrent access.
    injectShareMediaProviderLazy(instance, DoubleCheck.lazy(shareMediaProviderLazyProvider));
    injectDeepLinkIntentHandler(instance, deepLinkIntentHandlerProvider.get());
    injectOnboardingCompleted(instance, onboardingCompletedProvider.get());
  }

  /**
   * Each static inject method writes one field on the instance with no checks, so a null argument
   * leaves that field null.
   */
  public static void injectPresenter(DeepLinkHandlerActivity instance, DeepLinkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPendingDeepLinkProvider(DeepLinkHandlerActivity instance,
      PendingDeepLinkProvider pendingDeepLinkProvider) {
    instance.pendingDeepLinkProvider = pendingDeepLinkProvider;
  }

  public static void injectAnalytics(DeepLinkHandlerActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserStorage(DeepLinkHandlerActivity instance,
      UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  public static void injectShareMediaProviderLazy(DeepLinkHandlerActivity instance,
      Lazy<ShareMediaProvider> shareMediaProviderLazy) {
    instance.shareMediaProviderLazy = shareMediaProviderLazy;
  }

  public static void injectDeepLinkIntentHandler(DeepLinkHandlerActivity instance,
      DeepLinkIntentHandler deepLinkIntentHandler) {
    instance.deepLinkIntentHandler = deepLinkIntentHandler;
  }

  public static void injectOnboardingCompleted(DeepLinkHandlerActivity instance,
      BooleanProperty onboardingCompleted) {
    instance.onboardingCompleted = onboardingCompleted;
  }
}
