/*
 * Hands each Operation the collaborators it needs before it runs. inject tests the operation's
 * runtime class against a fixed chain of instanceof checks. In the one matching branch it resolves
 * the relevant dagger.Lazy fields and passes the results through that operation's setters. The
 * public Lazy fields are the only state, and they must be assigned before inject is called; a
 * field left null fails with a NullPointerException only when a branch that reads it runs. A
 * dagger.Lazy returns the same object on every get(), so operations that read the same field share
 * one instance. Operations of a class with no branch are rejected with an exception.
 */
package app.injection;

import app.circles2.SyncJoinedCirclesUseCase;
import app.config4.ServiceRegistry;
import app.dailycheck.SkillManager;
import app.dashboard.ChallengeSyncStore;
import app.dashboard.JournalPhotoResolver;
import app.purchase2.PurchaseLinker;
import app.storage2.UserStorage;
import app.sync.notify.NewContentNotifier;
import app.sync2.SyncDependencies;
import app.sync6.MetadataSyncer;
import app.sync6.SyncFlags;
import app.sync7.SyncAllContentUseCase;
import app.purchase.restore.PurchaseRestoreManager;
import app.galdalia.GaldaLiaStrategy;

import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;

import auth.AuthDependencies;
import auth.UserAuthManager;

import syririx.SyriRixRepository;

import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.EventsApi;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.ListRemoteApi;
import co.sylavik.shared.operation.BatchCancelNotificationOperation;
import co.sylavik.shared.operation.BatchScheduleNotificationOperation;
import co.sylavik.shared.operation.CacheWebProductsOperation;
import co.sylavik.shared.operation.ContentUpdateOperation;
import co.sylavik.shared.operation.DailySyncOperation;
import co.sylavik.shared.operation.DeleteBackendEventsOperation;
import co.sylavik.shared.operation.FcmTokenOperation;
import co.sylavik.shared.operation.FeedbackMessageOperation;
import co.sylavik.shared.operation.FillUserIdFromRemoteProfileOperation;
import co.sylavik.shared.operation.ForceSyncContentOperation;
import co.sylavik.shared.operation.ForceUserSignOutIfNeededOperation;
import co.sylavik.shared.operation.HoldoutRemoteConfigInitialSyncOperation;
import co.sylavik.shared.operation.InAppMessageOperation;
import co.sylavik.shared.operation.InitialSyncOperation;
import co.sylavik.shared.operation.LinkAndTrackPurchaseOperation;
import co.sylavik.shared.operation.ListenerBroadcast;
import co.sylavik.shared.operation.OnboardingSyncOperation;
import co.sylavik.shared.operation.RefreshBackendEventsOperation;
import co.sylavik.shared.operation.RemoteConfigForceFetchOperation;
import co.sylavik.shared.operation.RetrieveFacebookAttributionOperation;
import co.sylavik.shared.operation.SavePurchaseOperation;
import co.sylavik.shared.operation.SecondaryRemoteConfigEarlierSyncOperation;
import co.sylavik.shared.operation.SendDailyPledgeToBackendOperation;
import co.sylavik.shared.operation.SendErrorOperation;
import co.sylavik.shared.operation.SendMailOperation;
import co.sylavik.shared.operation.SkillSyncOperation;
import co.sylavik.shared.operation.SubscribeToFeedOperation;
import co.sylavik.shared.operation.SyncAllContentOperation;
import co.sylavik.shared.operation.SyncJoinedCirclesOperation;
import co.sylavik.shared.operation.TrainingForceFetchOperation;
import co.sylavik.shared.operation.UploadJournalEntryMediaOperation;
import co.sylavik.shared.operation.UploadProfileToBackendIfMissingOperation;
import co.sylavik.shared.operation.UpsellPurchaseTrackingOperation;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationInjector;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;
import co.sylavik.shared.operation.update.UploadProfileNameAndPictureOperation;

import datasource.RemoteStore;

import app.language.LanguageSettingsScreen;
import app.language.LocaleNameSource;

import feed3.FeedDependencies;

import filestore.AsyncFileStore;
import filestore.FileStore;

import app.repository.ActionRepository;

import app.subscription2.PurchaseSyncer;

import dravovio.SyncDravoVioUseCase;

import sync.SyncUseCases;

/**
 * Holds no per-call state, so one injector can serve any number of operations; each inject call
 * only reads the fields and writes into the operation it is given.
 */
public final class OperationDependencyInjector implements OperationInjector {
    @Override
    public final void inject(Operation operation) {
        // Branches are tested top to bottom and only the first match runs, so an operation that is
        // an instance of two listed classes gets only the earlier branch's dependencies. A Lazy is
        // resolved only inside its own branch, so injecting a SendMailOperation, for example,
        // never builds the sync or feedback collaborators.
        if (operation instanceof SkillSyncOperation) {
            // The use case set here is the SyncDravoVioUseCase held in skillSyncUseCase, paired
            // with the SkillManager from skillManager.
            SkillSyncOperation skillSyncOperation = (SkillSyncOperation) operation;
            skillSyncOperation.setUseCase(this.skillSyncUseCase.get());
            skillSyncOperation.setSkillManager(this.skillManager.get());
        } else if (operation instanceof SubscribeToFeedOperation) {
            ((SubscribeToFeedOperation) operation).setDependencies(this.feedSubscriptionDependencies.get());
        } else if (operation instanceof SyncJoinedCirclesOperation) {
            ((SyncJoinedCirclesOperation) operation).setDependencies(this.circlesDependencies.get(), this.userApi.get());
        } else if (operation instanceof SendDailyPledgeToBackendOperation) {
            ((SendDailyPledgeToBackendOperation) operation).setSyriRixRepository(this.syriRixRepository.get());
        } else if (operation instanceof FcmTokenOperation) {
            // Receives three collaborators: the LocaleNameSource held in deviceTokenProvider, the
            // LanguageSettingsScreen held in deviceInfoProvider and the AccountBackupApi held in
            // userApi. The first two are also handed to BatchScheduleNotificationOperation and
            // SendErrorOperation respectively.
            FcmTokenOperation fcmTokenOperation = (FcmTokenOperation) operation;
            fcmTokenOperation.setDeviceTokenProvider(this.deviceTokenProvider.get());
            fcmTokenOperation.setDeviceInfoProvider(this.deviceInfoProvider.get());
            fcmTokenOperation.setUserApi(this.userApi.get());
        } else if (operation instanceof BatchScheduleNotificationOperation) {
            // This branch and the cancel branch below both get functionApi,
            // pendingNotificationRepository and analytics; only scheduling also gets
            // deviceTokenProvider.
            BatchScheduleNotificationOperation scheduleOperation = (BatchScheduleNotificationOperation) operation;
            scheduleOperation.setFunctionApi(this.functionApi.get());
            scheduleOperation.setDeviceTokenProvider(this.deviceTokenProvider.get());
            scheduleOperation.setPendingNotificationRepository(this.pendingNotificationRepository.get());
            scheduleOperation.setAnalytics(this.analytics.get());
        } else if (operation instanceof BatchCancelNotificationOperation) {
            BatchCancelNotificationOperation cancelOperation = (BatchCancelNotificationOperation) operation;
            cancelOperation.setFunctionApi(this.functionApi.get());
            cancelOperation.setPendingNotificationRepository(this.pendingNotificationRepository.get());
            cancelOperation.setAnalytics(this.analytics.get());
        } else if (operation instanceof TrainingForceFetchOperation) {
            ((TrainingForceFetchOperation) operation).setContentSynchronizer(this.contentSynchronizer.get());
        } else if (operation instanceof InAppMessageOperation) {
            ((InAppMessageOperation) operation).setInAppMessageApi(this.inAppMessageApi.get());
        } else if (operation instanceof FeedbackMessageOperation) {
            ((FeedbackMessageOperation) operation).setInAppMessageApi(this.inAppMessageApi.get());
        } else if (operation instanceof FillUserIdFromRemoteProfileOperation) {
            // Gets userApi, userAuthManager and userStorage. Each of these Lazy instances also
            // feeds at least one of the error-report, mail and profile-upload branches, so all of
            // those operations work on the same objects.
            FillUserIdFromRemoteProfileOperation fillUserIdOperation = (FillUserIdFromRemoteProfileOperation) operation;
            fillUserIdOperation.setUserApi(this.userApi.get());
            fillUserIdOperation.setUserAuthManager(this.userAuthManager.get());
            fillUserIdOperation.setUserStorage(this.userStorage.get());
        } else if (operation instanceof SavePurchaseOperation) {
            ((SavePurchaseOperation) operation).setSavePurchaseUseCase(this.savePurchaseUseCase.get());
        } else if (operation instanceof UpsellPurchaseTrackingOperation) {
            ((UpsellPurchaseTrackingOperation) operation).setDependencies(this.functionApi.get(), this.analytics.get());
        } else if (operation instanceof SendErrorOperation) {
            // Error reports get functionApi, the LanguageSettingsScreen in deviceInfoProvider, and
            // userStorage.
            SendErrorOperation sendErrorOperation = (SendErrorOperation) operation;
            sendErrorOperation.setFunctionApi(this.functionApi.get());
            sendErrorOperation.setDeviceInfoProvider(this.deviceInfoProvider.get());
            sendErrorOperation.setUserStorage(this.userStorage.get());
        } else if (operation instanceof UploadProfileToBackendIfMissingOperation) {
            // The sign-out collaborator is the AuthDependencies in
            // forceUserSignOutIfNeededUseCase. The ForceUserSignOutIfNeededOperation branch passes
            // the same instance under a different setter name.
            UploadProfileToBackendIfMissingOperation uploadProfileOperation = (UploadProfileToBackendIfMissingOperation) operation;
            uploadProfileOperation.setUserApi(this.userApi.get());
            uploadProfileOperation.setUserAuthManager(this.userAuthManager.get());
            uploadProfileOperation.setForceUserSignOutIfNeededUseCase(this.forceUserSignOutIfNeededUseCase.get());
        } else if (operation instanceof SendMailOperation) {
            // The only branch that reads traitsBuilder; the other three values are shared with the
            // error-report, user-id and profile branches.
            SendMailOperation sendMailOperation = (SendMailOperation) operation;
            sendMailOperation.setFunctionApi(this.functionApi.get());
            sendMailOperation.setUserStorage(this.userStorage.get());
            sendMailOperation.setUserAuthManager(this.userAuthManager.get());
            sendMailOperation.setTraitsBuilder(this.traitsBuilder.get());
        } else if (operation instanceof RemoteConfigForceFetchOperation) {
            ((RemoteConfigForceFetchOperation) operation).setRemoteConfig(this.remoteConfigProvider.get().catalogLazy.get());
        } else if (operation instanceof UploadProfileNameAndPictureOperation) {
            ((UploadProfileNameAndPictureOperation) operation).setDependencies(this.profileUpdateDependencies.get());
        } else if (operation instanceof LinkAndTrackPurchaseOperation) {
            ((LinkAndTrackPurchaseOperation) operation).setLinkAndSavePurchaseUseCase(this.linkAndSavePurchaseUseCase.get());
        } else if (operation instanceof CacheWebProductsOperation) {
            ((CacheWebProductsOperation) operation).setLinkAndSavePurchaseUseCase(this.billingClient.get());
        } else if (operation instanceof UserFeedbackMessageOperation) {
            // This branch and the chatbot branch further down share feedbackApi (typed
            // ListRemoteApi), fileStorage and remoteFileStorage; only this one also receives
            // inAppMessageApi.
            UserFeedbackMessageOperation userFeedbackOperation = (UserFeedbackMessageOperation) operation;
            userFeedbackOperation.setFileStorage(this.fileStorage.get());
            userFeedbackOperation.setInAppMessageApi(this.inAppMessageApi.get());
            userFeedbackOperation.setRemoteFileStorage(this.remoteFileStorage.get());
            userFeedbackOperation.setFeedbackApi(this.feedbackApi.get());
        } else if (operation instanceof SecondaryRemoteConfigEarlierSyncOperation) {
            // This branch and the holdout branch pass the ServiceRegistry itself plus analytics.
            // RemoteConfigForceFetchOperation instead receives the value behind the registry's
            // catalogLazy member (the remote config: the fetched configs over the defaults).
            SecondaryRemoteConfigEarlierSyncOperation secondaryConfigOperation = (SecondaryRemoteConfigEarlierSyncOperation) operation;
            secondaryConfigOperation.setRemoteConfigProvider(this.remoteConfigProvider.get());
            secondaryConfigOperation.setAnalytics(this.analytics.get());
        } else if (operation instanceof InitialSyncOperation) {
            // Initial and forced sync receive the same pair: the SyncUseCases collection and the
            // MetadataSyncer in lastSyncUrlProvider. Daily sync swaps the MetadataSyncer for
            // syncMetadataStorage and newContentListener, and onboarding sync gets only the
            // collection.
            InitialSyncOperation initialSyncOperation = (InitialSyncOperation) operation;
            initialSyncOperation.setSyncUseCaseCollectionProvider(this.syncUseCaseCollectionProvider.get());
            initialSyncOperation.setLastSyncUrlProvider(this.lastSyncUrlProvider.get());
        } else if (operation instanceof DailySyncOperation) {
            DailySyncOperation dailySyncOperation = (DailySyncOperation) operation;
            dailySyncOperation.setSyncUseCaseCollectionProvider(this.syncUseCaseCollectionProvider.get());
            dailySyncOperation.setSyncMetadataStorage(this.syncMetadataStorage.get());
            dailySyncOperation.setNewContentListener(this.newContentListener.get());
        } else if (operation instanceof OnboardingSyncOperation) {
            ((OnboardingSyncOperation) operation).setSyncUseCaseCollectionProvider(this.syncUseCaseCollectionProvider.get());
        } else if (operation instanceof ContentUpdateOperation) {
            ContentUpdateOperation contentUpdateOperation = (ContentUpdateOperation) operation;
            // The setter is named for a content-synchronizer collection but receives the same
            // SyncUseCases instance that the other sync branches get.
            contentUpdateOperation.setContentSynchronizerCollectionProvider(this.syncUseCaseCollectionProvider.get());
            contentUpdateOperation.setNewContentListener(this.newContentListener.get());
        } else if (operation instanceof ForceSyncContentOperation) {
            ForceSyncContentOperation forceSyncOperation = (ForceSyncContentOperation) operation;
            forceSyncOperation.setSyncUseCaseCollectionProvider(this.syncUseCaseCollectionProvider.get());
            forceSyncOperation.setLastSyncUrlProvider(this.lastSyncUrlProvider.get());
        } else if (operation instanceof RetrieveFacebookAttributionOperation) {
            ((RetrieveFacebookAttributionOperation) operation).setDecryptFacebookAttributionUseCase(this.decryptFacebookAttributionUseCase.get());
        } else if (operation instanceof ForceUserSignOutIfNeededOperation) {
            ((ForceUserSignOutIfNeededOperation) operation).setForceSignOutUserIfNeededUseCase(this.forceUserSignOutIfNeededUseCase.get());
        } else if (operation instanceof RefreshBackendEventsOperation) {
            ((RefreshBackendEventsOperation) operation).setDependencies(this.backendEventsRepository.get());
        } else if (operation instanceof DeleteBackendEventsOperation) {
            ((DeleteBackendEventsOperation) operation).setDependencies(this.deleteBackendEventsStorage.get());
        } else if (operation instanceof HoldoutRemoteConfigInitialSyncOperation) {
            HoldoutRemoteConfigInitialSyncOperation holdoutConfigOperation = (HoldoutRemoteConfigInitialSyncOperation) operation;
            holdoutConfigOperation.setRemoteConfigProvider(this.remoteConfigProvider.get());
            holdoutConfigOperation.setAnalytics(this.analytics.get());
        } else if (operation instanceof ChatbotFeedbackSendOperation) {
            ChatbotFeedbackSendOperation chatbotFeedbackOperation = (ChatbotFeedbackSendOperation) operation;
            chatbotFeedbackOperation.setFeedbackApi(this.feedbackApi.get());
            chatbotFeedbackOperation.setFileStorage(this.fileStorage.get());
            chatbotFeedbackOperation.setRemoteFileStorage(this.remoteFileStorage.get());
        } else if (operation instanceof UploadJournalEntryMediaOperation) {
            ((UploadJournalEntryMediaOperation) operation).setDependencies(this.journalEntryMediaStorage.get(), this.journalEntryStorage.get());
        } else if (operation instanceof SyncAllContentOperation) {
            ((SyncAllContentOperation) operation).setDependencies(this.syncAllContentUseCase.get(), this.syncAllContentStorage.get());
        } else {
            // Reached for any unregistered class and also for a null operation, since instanceof
            // is false for null. In the null case operation.getClass() throws a
            // NullPointerException before this RuntimeException is built. A new Operation subtype
            // therefore needs its own branch above this else, plus a Lazy field assigned before
            // inject runs if it needs new collaborators.
            throw new RuntimeException("cannot inject " + operation.getClass().getName() + "; did you forget to register a subtype?");
        }
    }

    /**
     * Passed as the second argument of SyncAllContentOperation.setDependencies, after
     * syncAllContentUseCase.
     */
    public dagger.Lazy<ListenerBroadcast> syncAllContentStorage;
    public dagger.Lazy<AuthDependencies> forceUserSignOutIfNeededUseCase;
    public dagger.Lazy<SyncAllContentUseCase> syncAllContentUseCase;
    /**
     * Read by four branches: joined circles, FCM token, user-id fill and profile upload.
     */
    public dagger.Lazy<AccountBackupApi> userApi;
    public dagger.Lazy<ListRemoteApi> feedbackApi;
    public dagger.Lazy<UploadProfileNameAndPictureOperation.Dependencies> profileUpdateDependencies;
    /**
     * Read directly by the secondary and holdout config branches, and through its catalogLazy
     * member by RemoteConfigForceFetchOperation.
     */
    public dagger.Lazy<ServiceRegistry> remoteConfigProvider;
    /**
     * Read only by CacheWebProductsOperation, through its setLinkAndSavePurchaseUseCase setter.
     */
    public dagger.Lazy<WebPlanRepository> billingClient;
    /**
     * Read by five branches: notification schedule and cancel, upsell tracking, error reports and
     * mail.
     */
    public dagger.Lazy<FunctionApi> functionApi;
    /**
     * fileStorage and remoteFileStorage are read together, by the user feedback and chatbot
     * branches.
     */
    public dagger.Lazy<FileStore> fileStorage;
    public dagger.Lazy<AsyncFileStore> remoteFileStorage;
    /**
     * Read by five branches: notification schedule and cancel, upsell tracking, and both
     * remote-config sync operations.
     */
    public dagger.Lazy<AnalyticsTracker> analytics;
    /**
     * Read by the FCM token and notification schedule branches.
     */
    public dagger.Lazy<LocaleNameSource> deviceTokenProvider;
    /**
     * Read by the FCM token and error-report branches.
     */
    public dagger.Lazy<LanguageSettingsScreen> deviceInfoProvider;
    /**
     * Read by the user-id fill, profile upload and mail branches.
     */
    public dagger.Lazy<UserAuthManager> userAuthManager;
    /**
     * Read by the user-id fill, error-report and mail branches.
     */
    public dagger.Lazy<UserStorage> userStorage;
    /**
     * Read by the initial and forced sync branches.
     */
    public dagger.Lazy<MetadataSyncer> lastSyncUrlProvider;
    /**
     * Read by the daily sync and content update branches.
     */
    public dagger.Lazy<NewContentNotifier> newContentListener;
    public dagger.Lazy<PurchaseSyncer> savePurchaseUseCase;
    public dagger.Lazy<RemoteStore> decryptFacebookAttributionUseCase;
    public dagger.Lazy<ActionRepository> pendingNotificationRepository;
    public dagger.Lazy<SkillManager> skillManager;
    public dagger.Lazy<PurchaseRestoreManager> settingsProvider;
    public dagger.Lazy<SyncDravoVioUseCase> skillSyncUseCase;
    public dagger.Lazy<PurchaseLinker> linkAndSavePurchaseUseCase;
    public dagger.Lazy<SyncJoinedCirclesUseCase> circlesDependencies;
    public dagger.Lazy<SyriRixRepository> syriRixRepository;
    public dagger.Lazy<UserTraitsBuilder> traitsBuilder;
    /**
     * Second argument of UploadJournalEntryMediaOperation.setDependencies;
     * journalEntryMediaStorage below is the first.
     */
    public dagger.Lazy<JournalPhotoResolver> journalEntryStorage;
    public dagger.Lazy<ChallengeSyncStore> journalEntryMediaStorage;
    public dagger.Lazy<EventsApi> deleteBackendEventsStorage;
    /**
     * Read by five branches: initial, daily, onboarding, content update and forced sync.
     */
    public dagger.Lazy<SyncUseCases> syncUseCaseCollectionProvider;
    public dagger.Lazy<SyncFlags> syncMetadataStorage;
    /**
     * Read by the in-app message, feedback message and user feedback branches.
     */
    public dagger.Lazy<FeedbackReporter> inAppMessageApi;
    public dagger.Lazy<GaldaLiaStrategy> contentSynchronizer;
    public dagger.Lazy<FeedDependencies> feedSubscriptionDependencies;
    public dagger.Lazy<SyncDependencies> backendEventsRepository;
}
