/*
 * A Dagger provider that builds one of two objects from ten injected suppliers, chosen by kind.
 * Kind 0 gives a new UserAuthManager and any other kind gives a new HabitPresenter. Each get call
 * pulls every supplier it needs once and builds a fresh instance, so nothing is cached here. The
 * suppliers are used by position: the first constructor argument feeds the first parameter of the
 * object built, and so on through the tenth.
 */
package app.auth;

import analytics.AnalyticsTracker;

import app.circles2.CircleTopicsDependencies;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.habit.presenter.HabitPresenter;
import app.keyword.KeywordResolver;
import app.profile.ProfilePictureStore;
import app.remote.DownloadApi;
import app.repository.ScheduledEventRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.storage2.UserStorage;

import auth.OperationHolder;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import dagger.Lazy;


import app.session.SessionTracker;

import app.tracking.UsageTracker;

import upload.PhotoUploadApi;

import util.supplier.Supplier2;

public final class ServiceFactory implements dagger.internal.Provider {

    @Override
    public final Object get() {

        // All ten supplier fields are read into locals that both branches share, and each branch
        // casts the same positions to different types.
        int kind = this.kind;

            Supplier2 storage = this.localeSource;

            Supplier2 remoteService = this.eventSource;

            Supplier2 supplier = this.featureSource;

            Supplier2 detector = this.credentialSource;

            Supplier2 dependency = this.authDependency;

            Supplier2 storeReference = this.storage;

            Supplier2 provider = this.cryptoProvider;

            Supplier2 supplier2 = this.settingsSource;

            Supplier2 supplier3 = this.remoteService;

            Supplier2 others = this.context;

            switch (kind) {
                // Supplier order follows the UserAuthManager parameters: the first supplier yields
                // UserStorage, the second AccountBackupApi, and so on up to the tenth, which
                // yields CircleTopicsDependencies. A supplier of any other type fails with
                // ClassCastException at its cast.
                case 0:
                    UserStorage storage2 = (UserStorage) others.get();

                    AccountBackupApi api = (AccountBackupApi) supplier3.get();

                    DownloadApi downloadApi = (DownloadApi) supplier2.get();

                    PhotoUploadApi uploadApi = (PhotoUploadApi) provider.get();

                    ProfilePictureStore profilePictureStore = (ProfilePictureStore)storeReference.get();

                    RemoteConfigStore remoteConfigStore = (RemoteConfigStore)dependency.get();

                    OperationHolder operationHolder = (OperationHolder)detector.get();

                    AnalyticsTracker analyticsTracker = (AnalyticsTracker)supplier.get();

                    // The ninth supplier must return a dagger Lazy. It is passed on unresolved, so
                    // its value is only created once it is first requested.
                    Lazy localeSource = (Lazy)remoteService.get();

                    CircleTopicsDependencies circleTopicsDependencies = (CircleTopicsDependencies)storage.get();

                    // Each get call builds a new manager, and that manager's constructor registers
                    // its own listener with FirebaseAuth.
                    UserAuthManager manager = new UserAuthManager(storage2, api, downloadApi, uploadApi, profilePictureStore, remoteConfigStore, operationHolder, analyticsTracker, localeSource, circleTopicsDependencies);
                    return manager;
                // Every kind other than 0 builds a HabitPresenter, reading the first supplier as
                // ScheduledEventRepository through to the tenth as SessionTracker.
                default:
                    ScheduledEventRepository scheduledEventRepository = (ScheduledEventRepository)others.get();


                    UserRepository userRepository = (UserRepository)supplier3.get();


                    UserHabitRepository userHabitRepository = (UserHabitRepository)supplier2.get();

                    AnalyticsTracker analyticsTracker1 = (AnalyticsTracker)provider.get();

                    UsageTracker sessionTracker = (UsageTracker)storeReference.get();

                    NowSource nowSource = (NowSource)dependency.get();

                    KeywordResolver keywordResolver = (KeywordResolver)detector.get();

                    Feature feature = (Feature)supplier.get();

                    RemoteConfigStore remoteConfigStore1 = (RemoteConfigStore)remoteService.get();

                    SessionTracker habitConfigStore = (SessionTracker)storage.get();

                    HabitPresenter presenter = new HabitPresenter(scheduledEventRepository, userRepository, userHabitRepository, analyticsTracker1, sessionTracker, nowSource, keywordResolver, feature, remoteConfigStore1, habitConfigStore);
                    return presenter;
            }
    }

    /**
     * The fields hold the constructor arguments in reverse: localeSource keeps the tenth,
     * eventSource the ninth, and so on down to context, which keeps the first.
     */
    public final Supplier2 localeSource;

    public final Supplier2 eventSource;

    public final Supplier2 featureSource;

    public final Supplier2 credentialSource;

    public final Supplier2 authDependency;

    public final Supplier2 storage;

    public final Supplier2 cryptoProvider;

    public final Supplier2 settingsSource;

    public final Supplier2 remoteService;

    public final Supplier2 context;

    /**
     * A value of 0 selects the UserAuthManager branch of get, and any other value selects the
     * HabitPresenter branch.
     */
    public final int kind;

    /**
     * Parameters follow the order of the built object's own constructor arguments, with kind last.
     */
    public ServiceFactory(Supplier2 supplier, Supplier2 supplier2, Supplier2 supplier3, Supplier2 supplier4, Supplier2 supplier5, Supplier2 supplier6, Supplier2 supplier7, Supplier2 supplier8, Supplier2 supplier9, Supplier2 supplier10, int kind2) {
        this.kind = kind2;
        this.context = supplier;
        this.remoteService = supplier2;
        this.settingsSource = supplier3;
        this.cryptoProvider = supplier4;
        this.storage = supplier5;
        this.authDependency = supplier6;
        this.credentialSource = supplier7;
        this.featureSource = supplier8;
        this.eventSource = supplier9;
        this.localeSource = supplier10;
    }
}
