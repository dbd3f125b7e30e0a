/*
 * Sets up the process before any screen runs: attachBaseContext applies the saved language tag and
 * wraps the base context, getResources lazily builds locale-aware resources, and onCreate runs the
 * startup sequence. onCreate installs the Joda Time zone provider first, then the static Task
 * executors and flags, then builds AppComponent and calls its initApplication with this instance.
 * The injected fields are read only after that call, and nothing in this class assigns them, so
 * every later step must stay below it. The component is then handed out through getAppComponent
 * and provideComponent, and WorkManager gets its configuration from the injected worker factory.
 */
package co.sylavik.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;

import analytics.Analytics;
import analytics.AnalyticsState;
import analytics.ConditionFetchListener;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.util.RuntimeAssert;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import concurrency.AppExecutors;

import app.config4.FeatureFetchListener;
import app.config4.RemoteConfigStore;

import app.datetime.DateTimes;
import app.datetime.NowSource;
import datetime.ZoneInfoProvider;

import app.di3.AppComponent;
import app.di3.ComponentProvider;

import app.diagnostics.AppServices;

import flags.RuntimeFlags;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

import app.language.LanguageManager;

import app.locale.LocaleContextWrapper;
import app.locale.LocaleResources;
import app.locale.SettingsHolder;

import co.sylavik.app.log.CrashlyticsTree;

import org.joda.time.DateTimeZone;
import org.joda.time.JodaTimePermission;

import module.AndroidModule;
import module.NetworkModule;

import app.support3.DeepLinkReceiver;
import app.support3.InterstitialController;

import referrer.InstallReferrerListener;
import referrer.InstallReferrerTracker;

import reporting.TaskErrorHandler;

import app.repository.ChallengeIntroPresenterImpl;

import results.ResultsKt;
import results.ResultsProvider;

import app.events.rules.RuleSet;

import app.scene.AssetRegistry;

import scheduling.BackgroundScheduler;

import sharedmodule.SharedModule;

import app.di.DailyProgressListener;
import app.di.LocaleChangeListener;
import app.di.ThreadAssertionChecker;

import app.storage2.StorageDependencies;
import app.storage2.UserStorage;

import tasks.Task;
import tasks.TaskExecutors;

import text.StringUtils;

import timezone.AssetZoneInfoSource;

import updates.UpdateRunner;
import updates.UpdateTask;
import updates.VersionStore;

import util.EmojiSupport;
import util.SignatureUtils;

import workers.AppWorkerFactory;

/**
 * Implements ComponentProvider so callers can fetch the dependency graph through provideComponent,
 * and Configuration.Provider so WorkManager can ask this application for its configuration.
 */
public class SylaVikApplication extends Application implements ComponentProvider, Configuration.Provider {
    /**
     * Stays null until onCreate builds it, so getAppComponent and provideComponent return null if
     * called earlier.
     */
    public AppComponent appComponent;
    public AccountBackupApi accountBackupApi;
    public UserStorage userStorage;
    public StorageDependencies storageDependencies;
    public RuleSet ruleSet;
    public AnalyticsState analyticsState;
    public RemoteConfigStore remoteConfigStore;
    public ConditionFetchListener conditionFetchListener;
    public FeatureFetchListener featureFetchListener;
    public OperationQueue operationQueue;
    public NowSource nowSource;
    public Map<Integer, UpdateTask> updateTasks;
    public VersionStore versionStore;
    public Set<Analytics.AnalyticsListener> analyticsListeners;
    public Set<ApplicationReadyListener> applicationReadyListeners;
    public Set<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks;
    public InstallReferrerTracker installReferrerTracker;
    public InterstitialController interstitialController;
    public AppWorkerFactory workerFactory;
    public UpdateRunner updateRunner;
    public ResultsProvider resultsProvider;
    public ChallengeIntroPresenterImpl challengePresenter;
    public AppServices appServices;
    public LocaleResources localeResources;
    /**
     * Obtained when the object is constructed, so it already exists when attachBaseContext runs,
     * which is before onCreate and before any injection.
     */
    public final LanguageManager languageManager = SettingsHolder.INSTANCE.getSettings();

    private static final int DEFAULT_ID = 38102;

    /**
     * Activities are resolved through getApplication() and other contexts through
     * getApplicationContext(). Both casts assume the context belongs to this application class;
     * any other context type throws ClassCastException.
     */
    public static AppComponent getAppComponent(Context context) {
        final SylaVikApplication app = (context instanceof Activity)
                ? (SylaVikApplication) ((Activity) context).getApplication()
                : (SylaVikApplication) context.getApplicationContext();

        return app.appComponent;
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        // The worker factory is one of the injected fields, so a configuration request that
        // arrives before onCreate's injection would find it null.
        RuntimeAssert.assertNonNull(workerFactory, "WorkerFactory must not be null at this point! "
                + "Possibly WorkManager has been injected without wrapping in `dagger.Lazy<>");
        Configuration.Builder builder = new Configuration.Builder();
        // 5 is android.util.Log.WARN, so WorkManager logs only warnings and errors.
        builder.setMinimumLoggingLevel(5);
        builder.setWorkerFactory(workerFactory);
        return builder.build();
    }

    // ---> Localized application context

    @Override
    public final void attachBaseContext(Context base) {
        // Init the locale with the last used
        String tag = base.getSharedPreferences("fabulous_locale", MODE_PRIVATE).getString("fabulous_locale", null);
        // A null tag means nothing has been saved yet, and languageManager keeps what
        // SettingsHolder supplied.
        if (tag != null) {
            languageManager.setLanguageTag(tag);
        }
        // Wrapping happens after the saved tag is applied, so the language is already in place
        // when the wrapper is created for the application's base context.
        super.attachBaseContext(LocaleContextWrapper.INSTANCE.wrapContext(base));
    }

    public final void initEmojiCompat() {
        Context context = getApplicationContext();
        // Does nothing unless EmojiSupport.state is Enabled.
        if (EmojiSupport.state instanceof EmojiSupport.Enabled) {
            // Create an EmojiCompat instance
            // The config asks the device's emoji font provider for the font; with no provider
            // installed there is nothing to set up.
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
            if (config == null) {
                return;
            }
            EmojiCompat.InitCallback initCallback = EmojiSupport.initCallback;
            // The callback is attached to the config before the instance is built; a null
            // callback fails with "initCallback cannot be null".
            config.registerInitCallback(initCallback);
            // init creates the instance once; later calls keep the existing one.
            EmojiCompat.init(config);
        }
    }

    @Override
    public final Resources getResources() {
        // Built on the first call and reused by every later call. Its configuration is copied from
        // a context wrapped by LocaleContextWrapper, so lookups use that wrapper's locale rather
        // than the raw system one.
        if (localeResources == null) {
            localeResources = new LocaleResources(super.getResources());
            Context localeAwareContext = LocaleContextWrapper.INSTANCE.wrapContext(this);
            localeResources.applyConfiguration(localeAwareContext.getResources().getConfiguration());
        }
        return localeResources;
    }

    // <--- Localized application context

    @Override
    public final void onCreate() {
        super.onCreate();
        // The application context for code that has no other way to reach it.
        appcontext.AppContext.applicationContext = this;

        // Init timezone before any datetime usage
        AssetZoneInfoSource zoneInfoSource = new AssetZoneInfoSource(this);
        ZoneInfoProvider zoneInfoProvider;
        try {
            // Reading the zone data from assets can fail with IOException. It is rethrown
            // unchecked, so startup stops instead of continuing with no zone provider.
            zoneInfoProvider = new ZoneInfoProvider(zoneInfoSource);
        } catch (IOException e) {
            throw new RuntimeException("Could not read ZoneInfoMap", e);
        }
        // Performs the permission check Joda Time requires for replacing the zone provider. When
        // no security manager is installed, nothing is checked.
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            securityManager.checkPermission(new JodaTimePermission("DateTimeZone.setProvider"));
        }
        // Installed before any later step touches DateTimeZone.
        DateTimeZone.setProvider(zoneInfoProvider);

        RuntimeAssert.configure(false, new ThreadAssertionChecker());

        Task.errorHandler = new TaskErrorHandler();
        TaskExecutors executors = AppExecutors.executors;
        // Task's static executor slots are filled from AppExecutors before the component is built
        // or any task is started, because Task code reads these statics.
        Task.mainExecutor = executors.main;
        Task.defaultExecutor = executors.defaultExecutor;
        Task.ioExecutor = executors.io;
        Task.lightExecutor = executors.light;
        Task.concurrentExecutor = executors.concurrent;
        Task.lowExecutor = executors.low;
        Task.transactionalExecutor = executors.transactional;
        Task.crashReporter = executors.crashReporter;
        Task.scheduler = new BackgroundScheduler(7);

        RuntimeFlags.verbose = false;
        RuntimeFlags.enabled = true;
        // The app's brand palette: its dls_brand colors are cobalt's.
        app.theme.BrandColorHolder.INSTANCE.setBrandColor(app.theme.BrandColor.COBALT);

        // The graph is built from its modules plus this application. initApplication then injects
        // into this instance, and each field read below depends on that call.
        appComponent = new AppComponent(
                new AndroidModule(),
                new StringUtils(),
                new SharedModule(),
                new NetworkModule(),
                this);
        appComponent.initApplication(this);
        // challengePresenter is an injected field, so this assignment must come after
        // initApplication.
        AssetRegistry.assetResolver = challengePresenter;

        LanguageManager manager = languageManager;
        LocaleChangeListener localeChangeListener = new LocaleChangeListener(this);
        // The add runs under the listener collection's monitor, so it is serialized with any other
        // code that synchronizes on it.
        synchronized (manager.listeners) {
            manager.listeners.add(localeChangeListener);
        }

        StorageDependencies dependencies = storageDependencies;
        // The user's own choice wins, and the value written at database init is the fallback.
        // Example: user_appLanguage missing and dbInit_appLanguage "de" gives "de". If neither key
        // is set, the result is the empty string and the language from attachBaseContext is left
        // unchanged.
        String string = dependencies.storage.getString("user_appLanguage", null);
        if (string == null) {
            string = dependencies.storage.getString("dbInit_appLanguage", "");
        }
        if (!string.isEmpty()) {
            languageManager.setLanguageTag(string);
        }

        // Provide results dependencies
        ResultsProvider resultsProvider1 = resultsProvider;
        // Both static fields change under the ResultsKt class lock, so code that synchronizes on
        // that class never sees the new provider paired with an old instance.
        synchronized (ResultsKt.class) {
            ResultsKt.provider = resultsProvider1;
            ResultsKt.instance = null;
        }

        // Load app version
        versionStore.read();

        // DateTimes' static clock now reads from the injected source.
        DateTimes.source = nowSource;

        // Crash reporting is only enabled for builds signed with a known signature
        AppServices services = appServices;
        // The two hashes are compared with the signing-certificate hash that SignatureUtils
        // computes for this app. Any other signature skips the whole block, so collection is never
        // switched on here and neither Crashlytics tree is planted.
        if (SetsKt.setOf(new String[]{"ydgSJW9G43rPaVTiLEk/BpviBsQ=", "oSArlgGU2kQlP4HphorJj2VuM3k="})
                .contains(SignatureUtils.getSignatureHash(services.getContext()))) {
            FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            // Collection is set to true and persisted under "firebase_crashlytics_collection_enabled".
            crashlytics.setCrashlyticsCollectionEnabled(true);
            Ln.plant(services.getCrashlyticsTree());
            Ln.plant(new CrashlyticsTree(userStorage, appComponent.traitsBuilder));
        }

        FirebaseApp.initializeApp(this);

        accountBackupApi.initialize();

        // Runs the integer-keyed update tasks, passing DEFAULT_ID. versionStore has already been
        // read above.
        updateRunner.applyUpdates(DEFAULT_ID, updateTasks);

        // Analytics' static collaborators are set before listeners are added and before
        // updateTrees runs.
        Analytics.userStorage = userStorage;
        Analytics.ruleSet = ruleSet;
        Analytics.analyticsState = analyticsState;

        // Remote config fetching listeners
        remoteConfigStore.registerListener(conditionFetchListener);
        remoteConfigStore.registerListener(featureFetchListener);

        // Analytics listeners
        for (Analytics.AnalyticsListener analyticsListener : analyticsListeners) {
            if (analyticsListener == null) {
                throw new NullPointerException("tree == null");
            }
            if (analyticsListener == Analytics.rootTree) {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
            Analytics.trees.add(analyticsListener);
        }

        userStorage.registerListener(new DailyProgressListener());
        Analytics.updateTrees();

        // Add a receiver for Deeplink events
        IntentFilter intentFilter = new IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
        // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver,
        // and the action string must match what the sender uses.
        LocalBroadcastManager.getInstance(this).registerReceiver(new DeepLinkReceiver(), intentFilter);

        initEmojiCompat();

        OperationQueue queue = operationQueue;
        // resumePending runs on the queue's own executor, so onCreate does not wait for pending
        // operations to finish.
        queue.executor.execute(queue::resumePending);

        Set<ApplicationReadyListener> readyListeners = applicationReadyListeners;
        // A null or empty set means nothing is notified. Otherwise each listener receives this
        // application once, after everything above is set up.
        if (readyListeners != null && !readyListeners.isEmpty()) {
            for (ApplicationReadyListener applicationReadyListener : applicationReadyListeners) {
                applicationReadyListener.onApplicationReady(this);
            }
        }

        // Track the install referrer only once
        InstallReferrerTracker tracker = installReferrerTracker;
        // Until the stored installTracked flag is true, each launch opens a new referrer
        // connection. The result is handled by InstallReferrerListener, which receives both the
        // tracker and the client.
        if (!tracker.preferences.storage.getBoolean("installTracked", false)) {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(tracker.context).build();
            client.startConnection(new InstallReferrerListener(tracker, client));
        }

        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycleCallbacks) {
            registerActivityLifecycleCallbacks(callbacks);
        }

        InterstitialController controller = interstitialController;
        // CreateCallbacks is an inner class bound to this controller. ResumeCallbacks is
        // registered both for activity lifecycle events and as component callbacks.
        registerActivityLifecycleCallbacks(controller.new CreateCallbacks());
        InterstitialController.ResumeCallbacks resumeCallbacks = controller.resumeCallbacks;
        registerActivityLifecycleCallbacks(resumeCallbacks);
        registerComponentCallbacks(resumeCallbacks);
    }

    @Override
    public final Object provideComponent() {
        // The same object getAppComponent returns, and null before onCreate.
        return appComponent;
    }

    /**
     * Implementations in applicationReadyListeners receive onApplicationReady near the end of
     * onCreate, after the injected state and analytics are set up.
     */
    public interface ApplicationReadyListener {
        void onApplicationReady(Application application);
    }
}
