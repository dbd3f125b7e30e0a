package g90;

import a1.u_2;

import analytics.TraitsBuilder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.s_2;
import androidx.appcompat.widget.k_2;

import auth.UserAuthManager;

import app.callbacks3.PostView;
import app.callbacks3.PresenterDependencies;

import backupmodel.BackupInfo;

import callbacks.CallbackDispatcherY;

import app.capture.ConverterUtils;
import app.capture.TaskDispatcher;

import circlemodel.CircleData;

import app.tortano.AggregatedFeedPresenter;
import app.tortano.TortaNoLoader;
import app.tortano.TortaNoViewAction;
import app.tortano.TorsaBexView;
import app.tortano.FeedDispatcher;

import onboarding.OnboardingStep2;
import onboarding.OnboardingStore;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.RitualRecord;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.feature.backup.data.BackupInfoJson;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;

import app.coaching4.GarviDexView;
import coaching.EditorialPresenter;

import app.coaching7.GarviDexPresenter;
import app.coaching7.CoachingView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import app.shake.CommonUtils;

import app.circle.setup.CreateCirclePresenter;

import app.discussion.model.OutgoingComment;
import app.discussion.model.PostModel;

import app.dispatch5.CallbackDispatcher2;

import app.coaching.series.GarviDexEntry;

import challengelist.FallbackSupplier;

import feed2.FeedPresenter;

import app.feed.FeedRepository;

import app.sessions.n_2;

import app.solderex.SoldeRexBase;

import app.sydetor.ChallengeCallback;
import app.sydetor.SydeTorViewModel;
import app.sydetor.OpenChallengeState;

import interstitial.InterstitialPresenter;
import interstitial.InterstitialView;

import j80.q_2;
import j80.r_2;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.journal3.JournalEditorState2;
import app.journal3.JournalEditorViewModel;
import app.journal3.TutorialStateSetter;

import app.callbacks4.JournalPictureHost;
import journalpicture.JournalPictureState;

import app.userlanguage.ChangeUserLanguageUseCase;

import listeners.Transformer;

import app.loader.Dispatcher;

import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.ValueExtractor;

import feed.member.FeedActionHandler;
import feed.member.MemberListView;

import message.FullScreenMessage;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import app.cyvonia.FeedView;

import app.onboarding2.DispatchCallback;

import org.joda.time.DateTime;

import p80.a0_2;
import p80.b0_2;
import p80.f0_2;
import p80.i0_2;
import p80.j0_2;
import p80.r0_2;
import p80.s0_2;
import p80.v_2;
import p80.z_2;

import app.dispatch.PlayerModeAction;

import pledge.DailyPledgeInfo;

import app.post.PostDetailsView;

import mvp.BasePresenter;
import mvp.View2;

import profile2.ProfilePresenter;
import profile2.ShowLogin;

import app.purchase2.PurchaseLinker;

import reactive.Task2;

import callbacks.Consumer2;
import kotlin.Unit;
import callbacks.ResultListener;

import ritual.GetRitualStatsUseCase;

import app.ui.model.Screen2;

import sync.SyncTrigger;

import text.StringUtils;

/**
 * Shared callback: {@code c} selects which captured body runs, {@code d} holds the captured value.
 */
public final class b_2 implements j80.e_2, ResultListener, Transformer, Consumer2, BasePresenter.ViewAction, StateObserver, Reducer {

    public final int c;
    public final Object d;

    public b_2(Object target, int kind) {
        c = kind;
        d = target;
    }

    @Override
    public void run(View2 view) {
        // c must match the runtime types of d and of the argument. A mismatched pair fails with
        // ClassCastException. Kinds not listed in a method go to that method's default branch.
        int kind = c;
        Object target = this.d;
        switch (kind) {
            case 16: {
                OutgoingComment comment = (OutgoingComment) target;
                PostDetailsView view2 = (PostDetailsView) view;
                view2.addComment(comment);
                view2.onCommentAdded();
                return;
            }
            case 15: {
                PresenterDependencies.Availability availability = (PresenterDependencies.Availability) target;
                PostView view2 = (PostView) view;
                // Availability values other than AVAILABLE and NOT_AVAILABLE leave the loading
                // state unchanged.
                if (availability == PresenterDependencies.Availability.AVAILABLE) {
                    view2.setLoading(true);
                } else if (availability == PresenterDependencies.Availability.NOT_AVAILABLE) {
                    view2.setLoading(false);
                }
                return;
            }
            case 12: {
                GarviDexEntry entry = (GarviDexEntry) target;
                GarviDexView view2 = (GarviDexView) view;
                view2.showEntryDownloaded(entry);
                return;
            }
            case 11: {
                GarviDexPresenter presenter = (GarviDexPresenter) target;
                CoachingView view2 = (CoachingView) view;
                UserAuthManager authManager = presenter.sessionManager;
                // Unauthenticated users see the questions. Authenticated users who still need
                // sign-in see content. Otherwise the profile setup decides the action.
                if (authManager.isAuthenticated()) {
                    if (authManager.needsSignIn()) {
                        view2.showContent();
                    } else if (presenter.repository.isProfileSetUp()) {
                        presenter.runOnView(new TortaNoViewAction(5));
                    } else {
                        // The FeedActionHandler action is dispatched before the notifier task's
                        // continuation is attached.
                        presenter.dispatch(new FeedActionHandler(1));
                        presenter.notifier
                                .getTask()
                                .continueWith(new Dispatcher(presenter, 9), new DispatchCallback(presenter, 20));
                    }
                } else {
                    view2.showQuestions();
                }
                return;
            }
            case 10: {
                List members = (List) target;
                MemberListView view2 = (MemberListView) view;
                view2.showMembers(members);
                return;
            }
            case 9: {
                OnboardingStep2 step = (OnboardingStep2) target;
                TorsaBexView view2 = (TorsaBexView) view;
                // A null step means no onboarding prompt, so the sorting menu is shown instead.
                if (step != null) {
                    view2.showPrompt(step);
                } else {
                    view2.showSortingMenu();
                }
                return;
            }
            case 5: {
                DailyPledgeInfo info = (DailyPledgeInfo) target;
                InterstitialView view2 = (InterstitialView) view;
                // Options are mapped in content order, and an empty content list shows no options.
                view2.showPledgedCount(info.getNumberOfUsersPledged());
                view2.showOptions(
                        info.getContent()
                                .stream()
                                .map(new ValueExtractor(11))
                                .collect(Collectors.toList())
                );
                return;
            }
            default: {
                Exception exception = (Exception) target;
                FeedView feedView = (FeedView) view;
                Ln.w("CyvoNiaPresenter", exception, "Cannot update notifications from remote");
                feedView.showUpdateError();
                return;
            }
        }
    }

    @Override
    public Object map(Object state) {
        // The incoming state is ignored. Every call returns the same captured value.
        JournalEditorState2 journalState = (JournalEditorState2) this.d;
        return journalState;
    }

    @Override
    public Object e(r_2 container) {
        int kind = c;
        Object target = this.d;
        switch (kind) {
            case 0: {
                q_2 executorType = (q_2) target;
                Context context = container.a(Context.class);
                String appKey = container.a(y70.e_2.class).f();
                Set consumers = container.d(q_2.a(e_2.class));
                i90.b_2 userAgentProvider = container.e(da0.g_2.class);
                Executor executor = (Executor) container.g(executorType);
                return new d_2(context, appKey, consumers, userAgentProvider, executor);
            }
            case 1:
                return RemoteConfigRegistrar.a((q_2) target, container);
            default: {
                int registrarValue = CrashlyticsRegistrar.a;
                y70.e_2 app = container.a(y70.e_2.class);
                i90.a_2 nativeProvider = container.h(m80.a_2.class);
                i90.a_2 analyticsConnector = container.h(c80.a_2.class);
                j90.d_2 installations = container.a(j90.d_2.class);
                n_2 sessions = container.a(n_2.class);
                app.a();
                Context context = app.a;
                String packageName = context.getPackageName();
                u80.c_2 fileStore = new u80.c_2(context);
                f0_2 dataArbiter = new f0_2(app);
                j0_2 idManager = new j0_2(context, packageName, installations, dataArbiter);
                m80.b_2 nativeComponent = new m80.b_2(nativeProvider);
                l80.a_2 analyticsProxy = new l80.a_2(analyticsConnector);
                ExecutorService exceptionExecutor = i0_2.a("Crashlytics Exception Handler");
                p80.h_2 sessionSubscriber = new p80.h_2(dataArbiter);
                sessions.b(sessionSubscriber);
                ed.b_2 breadcrumbSource = new ed.b_2(analyticsProxy, 22);
                iw.c_2 analyticsListener = new iw.c_2(analyticsProxy, 29);
                a0_2 core = new a0_2(app, idManager, nativeComponent, dataArbiter, breadcrumbSource, analyticsListener,
                        fileStore, exceptionExecutor, sessionSubscriber);
                app.a();
                String appId = app.c.b;
                String mappingFileId = p80.g_2.e(context);
                ArrayList buildIdInfos = new ArrayList<>();
                int libsResId = p80.g_2.f(context, "com.google.firebase.crashlytics.build_ids_lib", "array");
                int archesResId = p80.g_2.f(context, "com.google.firebase.crashlytics.build_ids_arch", "array");
                int buildIdsResId = p80.g_2.f(context, "com.google.firebase.crashlytics.build_ids_build_id", "array");
                // All three build-id arrays must exist. If any resource id is 0, buildIdInfos
                // stays empty.
                if (libsResId != 0 && archesResId != 0 && buildIdsResId != 0) {
                    String[] libs = context.getResources().getStringArray(libsResId);
                    String[] arches = context.getResources().getStringArray(archesResId);
                    String[] buildIds = context.getResources().getStringArray(buildIdsResId);
                    // Entries are paired by index only when the three arrays have equal length.
                    // Otherwise no entries are added.
                    if (libs.length == buildIds.length && arches.length == buildIds.length) {
                        for (int i = 0; i < buildIds.length; i++) {
                            String lib = libs[i];
                            String arch = arches[i];
                            String buildId = buildIds[i];
                            buildIdInfos.add(new p80.e_2(lib, arch, buildId));
                        }
                    } else {
                        String.format("Lengths did not match: %d %d %d", Integer.valueOf(libs.length),
                                Integer.valueOf(arches.length), Integer.valueOf(buildIds.length));
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", Integer.valueOf(libsResId),
                            Integer.valueOf(archesResId), Integer.valueOf(buildIdsResId));
                }
                Iterator iterator = buildIdInfos.iterator();
                while (iterator.hasNext()) {
                    Object[] formatArgs = new Object[3];
                    p80.e_2 info = (p80.e_2) iterator.next();
                    formatArgs[0] = info.a;
                    formatArgs[1] = info.b;
                    formatArgs[2] = info.c;
                    String.format("Build id for %s on %s: %s", formatArgs);
                }
                m80.c_2 unityVersionProvider = new m80.c_2(context);
                l80.e_2 result = null;
                String versionName;
                String versionCode;
                String[] idParts;
                p80.a_2 appData;
                try {
                    String installedPackage = context.getPackageName();
                    String installer = idManager.c();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(installedPackage, 0);
                    // From API 28 the long version code is used, so codes above Integer.MAX_VALUE
                    // are not truncated. For example, 1234 becomes "1234" on both paths.
                    versionCode = Build.VERSION.SDK_INT >= 28 ? Long.toString(packageInfo.getLongVersionCode())
                            : Integer.toString(packageInfo.versionCode);
                    String rawVersionName = packageInfo.versionName;
                    // A package without a versionName reports "0.0".
                    versionName = rawVersionName == null ? "0.0" : rawVersionName;
                    idParts = new String[4];
                    appData = new p80.a_2(appId, mappingFileId, buildIdInfos, installer, installedPackage, versionCode,
                            versionName, unityVersionProvider);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package cannot be found, the component is created as null and nothing
                    // after this point runs.
                    return result;
                }
                ExecutorService startupExecutor = i0_2.a("com.google.firebase.crashlytics.startup");
                l5.d_2 requestFactory = new l5.d_2(0);
                String installerPackage = idManager.c();
                s_2 timeProvider = new s_2();
                w80.f_2 settingsParser = new w80.f_2(timeProvider);
                bi.c_2 cachedSettings = new bi.c_2(fileStore);
                // Locale.US keeps the URL and model strings free of locale-specific formatting.
                Locale locale = Locale.US;
                String settingsUrl = String.format(locale,
                        "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings", appId);
                w80.b_2 settingsCall = new w80.b_2(settingsUrl, requestFactory);
                Object[] modelArgs = new Object[2];
                String manufacturer = Build.MANUFACTURER;
                String forbiddenChars = j0_2.h;
                // Every match of the j0_2.h pattern is removed from each device and OS string
                // before use.
                modelArgs[0] = manufacturer.replaceAll(forbiddenChars, "");
                modelArgs[1] = Build.MODEL.replaceAll(forbiddenChars, "");
                String deviceModel = String.format(locale, "%s/%s", modelArgs);
                String osBuildVersion = Build.VERSION.INCREMENTAL.replaceAll(forbiddenChars, "");
                String osDisplayVersion = Build.VERSION.RELEASE.replaceAll(forbiddenChars, "");
                idParts[0] = p80.g_2.e(context);
                idParts[1] = appId;
                String displayVersion = idParts[2] = versionName;
                idParts[3] = versionCode;
                ArrayList normalizedParts = new ArrayList<>();
                int index = 0;
                int partCount;
                while (true) {
                    partCount = 4;
                    if (index >= 4) {
                        break;
                    }
                    // Null parts are skipped. Each remaining part loses its dashes and is
                    // lowercased with Locale.US. For example, "Ab-C1" becomes "abc1".
                    String part = idParts[index];
                    if (part != null) {
                        normalizedParts.add(part.replace("-", "").toLowerCase(Locale.US));
                    }
                    index++;
                }
                // Sorting makes the joined string independent of part order. For example, ["b1",
                // "a2"] joins to "a2b1".
                Collections.sort(normalizedParts);
                StringBuilder builder = new StringBuilder();
                for (String value : (ArrayList<String>) normalizedParts) {
                    builder.append(value);
                }
                String joined = builder.toString();
                String instanceId;
                hash: {
                    // With no non-null parts the instance id is null. Otherwise it is p80.g_2.h
                    // applied to the SHA-1 digest of the joined string.
                    if (joined.length() > 0) {
                        byte[] bytes = joined.getBytes();
                        instanceId = "";
                        MessageDigest digest;
                        try {
                            digest = MessageDigest.getInstance("SHA-1");
                        } catch (NoSuchAlgorithmException e) {
                            break hash;
                        }
                        digest.update(bytes);
                        instanceId = p80.g_2.h(digest.digest());
                    } else {
                        instanceId = null;
                    }
                }
                // partCount is always 4 once the loop ends, so the argument is 1 when no installer
                // package is known and 4 otherwise.
                int deliveryId = ConverterUtils.toId(installerPackage == null ? 1 : partCount);
                w80.i_2 settingsRequest = new w80.i_2(appId, deviceModel, osBuildVersion, osDisplayVersion, idManager,
                        instanceId, displayVersion, versionCode, deliveryId);
                w80.e_2 settingsController = new w80.e_2(context, settingsRequest, timeProvider, settingsParser,
                        cachedSettings, settingsCall, dataArbiter);
                // True whenever the identifier saved under "existing_instance_identifier" differs
                // from settingsController.b.f, which forces the fetch path below.
                boolean instanceChanged = !settingsController.a.getSharedPreferences("com.google.firebase.crashlytics", 0)
                        .getString("existing_instance_identifier", "").equals(settingsController.b.f);
                AtomicReference<TaskCompletionSource<w80.c_2>> settingsTaskRef = settingsController.i;
                AtomicReference<w80.c_2> settingsRef = settingsController.h;
                w80.c_2 currentSettings;
                Task task;
                // Cached settings are used outright only when the stored instance identifier still
                // matches and settingsController.a(1) returns something. The task then completes
                // at once, so no settings fetch is chained.
                if (!instanceChanged && (currentSettings = settingsController.a(1)) != null) {
                    settingsRef.set(currentSettings);
                    // trySetResult does nothing if the source already holds a result, so only the
                    // first settings published through settingsTaskRef are seen there.
                    // settingsRef, however, always holds the latest.
                    settingsTaskRef.get().trySetResult(currentSettings);
                    task = Tasks.forResult(null);
                } else {
                    // Even when a fresh fetch is needed, any settings that settingsController.a(3)
                    // still returns are published first. Callers waiting on settingsTaskRef are
                    // then not held up by the network.
                    w80.c_2 expiredSettings = settingsController.a(3);
                    if (expiredSettings != null) {
                        settingsRef.set(expiredSettings);
                        settingsTaskRef.get().trySetResult(expiredSettings);
                    }
                    f0_2 controllerArbiter = settingsController.g;
                    Task automaticTask = controllerArbiter.h.getTask();
                    Task explicitTask;
                    synchronized (controllerArbiter.c) {
                        explicitTask = controllerArbiter.d.getTask();
                    }
                    ExecutorService commonExecutor = s0_2.a;
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    ed.b_2 sourceContinuation = new ed.b_2(source, 24);
                    // Both arbiter tasks continue into the same completion source. The w80.d_2
                    // step chained below runs only after that source succeeds.
                    automaticTask.continueWith(startupExecutor, sourceContinuation);
                    explicitTask.continueWith(startupExecutor, sourceContinuation);
                    task = source.getTask().onSuccessTask(startupExecutor, new w80.d_2(settingsController));
                }
                task.continueWith(startupExecutor, new l80.c_2());
                p80.i_2 backgroundWorker = core.m;
                u80.c_2 coreFileStore = core.i;
                Context coreContext = core.a;
                boolean requireBuildId;
                if (coreContext != null) {
                    Resources resources = coreContext.getResources();
                    if (resources != null) {
                        int boolResId = p80.g_2.f(coreContext, "com.crashlytics.RequireBuildId", "bool");
                        if (boolResId > 0) {
                            requireBuildId = resources.getBoolean(boolResId);
                        } else {
                            int stringResId = p80.g_2.f(coreContext, "com.crashlytics.RequireBuildId", "string");
                            if (stringResId > 0) {
                                requireBuildId = Boolean.parseBoolean(coreContext.getString(stringResId));
                            } else {
                                requireBuildId = true;
                            }
                        }
                    } else {
                        requireBuildId = true;
                    }
                } else {
                    requireBuildId = true;
                }
                int buildIdState;
                // The resource flag defaults to true whenever neither a bool nor a string resource
                // of that name exists. A missing resource therefore still requires appData.b to be
                // non-empty.
                if (requireBuildId && TextUtils.isEmpty(appData.b)) {
                    buildIdState = 0;
                } else {
                    buildIdState = 1;
                }
                if (buildIdState == 0) {
                    // Thrown from inside component creation, so startup fails here rather than
                    // running on with an empty appData.b.
                    throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
                }
                new p80.f_2(core.h);
                String sessionId = p80.f_2.b;
                boolean ready;
                done: {
                    scheduled: {
                        failed: {
                            q80.i_2 logFileManager;
                            q80.c_2 userMetadata;
                            r0_2 reportingCoordinator;
                            Context ctrlContext;
                            p80.i_2 ctrlWorker;
                            j0_2 ctrlIdManager;
                            f0_2 ctrlArbiter;
                            u80.c_2 ctrlFileStore;
                            k_2 crashMarker;
                            try {
                                // Both markers are created before anything that reads core.f or
                                // core.e below.
                                core.f = new k_2(10, "crash_marker", coreFileStore);
                                core.e = new k_2(10, "initialization_marker", coreFileStore);
                                logFileManager = new q80.i_2(sessionId, coreFileStore, backgroundWorker);
                                userMetadata = new q80.c_2(coreFileStore);
                                x80.b_2[] trimmingStrategies = {new u_2(0)};
                                w1.a0_2 stackTrimmer = new w1.a0_2(trimmingStrategies);
                                reportingCoordinator = r0_2.b(core.a, core.h, core.i, appData, userMetadata,
                                        logFileManager, stackTrimmer, settingsController, core.c, core.n);
                                ctrlContext = core.a;
                                ctrlWorker = core.m;
                                ctrlIdManager = core.h;
                                ctrlArbiter = core.b;
                                ctrlFileStore = core.i;
                                crashMarker = core.f;
                            } catch (Exception e) {
                                break failed;
                            }
                            try {
                                m80.a_2 ctrlNative = core.o;
                                n80.a_2 eventLogger = core.k;
                                core.g = new p80.s_2(ctrlContext, ctrlWorker, ctrlIdManager, ctrlArbiter, ctrlFileStore,
                                        crashMarker, appData, logFileManager, userMetadata, reportingCoordinator,
                                        ctrlNative, eventLogger);
                                k_2 initMarker = core.e;
                                u80.c_2 markerStore = (u80.c_2) initMarker.e;
                                String markerName = (String) initMarker.d;
                                File markerDir = markerStore.b;
                                // left over when a previous start did not finish
                                boolean markerExists = new File(markerDir, markerName).exists();
                                // markerExists was read before checkTask is queued. The result of
                                // that check is waited on but does not change ready.
                                Task checkTask = backgroundWorker.a(new b0_2(core));
                                awaitCheck: {
                                    Boolean finished;
                                    try {
                                        finished = (Boolean) s0_2.a(checkTask);
                                    } catch (Exception e) {
                                        break awaitCheck;
                                    }
                                    Boolean.TRUE.equals(finished);
                                }
                                p80.s_2 controller = core.g;
                                // The current default handler must be read before the new one is
                                // installed. Reading it afterwards would return p80.e0_2 itself.
                                Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                                v_2 sessionStarter = new v_2(controller, sessionId);
                                controller.e.a(sessionStarter);
                                p80.m_2 crashListener = new p80.m_2(controller);
                                m80.a_2 controllerNative = controller.j;
                                Thread.setDefaultUncaughtExceptionHandler(controller.m = new p80.e0_2(crashListener,
                                        settingsController, defaultHandler, controllerNative));
                                // Without the marker file, nothing further is attempted and ready
                                // stays true.
                                if (!markerExists) {
                                    ready = true;
                                    break done;
                                }
                                int connected;
                                // A return value of 0 is PackageManager.PERMISSION_GRANTED.
                                // Without that permission the device is treated as connected, so
                                // the send below is still attempted.
                                if ((coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
                                        ? 1 : 0) != 0) {
                                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) coreContext
                                            .getSystemService("connectivity")).getActiveNetworkInfo();
                                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                                        connected = 0;
                                    } else {
                                        connected = 1;
                                    }
                                } else {
                                    connected = 1;
                                }
                                // With no active network, or one that is not connected or
                                // connecting, sending is skipped and ready stays true.
                                if (connected == 0) {
                                    ready = true;
                                    break done;
                                }
                                z_2 sendTask = new z_2(core, settingsController);
                                Future<?> future = core.l.submit(sendTask);
                                try {
                                    // This waits at most 3 seconds. A timeout, interruption or
                                    // failure of sendTask is swallowed, and startup continues with
                                    // ready set to false.
                                    future.get(3L, TimeUnit.SECONDS);
                                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                                    Exception error = e;
                                }
                                // Leaving through this label skips clearing core.g. An exception
                                // anywhere in this try block instead falls through to the line
                                // that clears it.
                                break scheduled;
                            } catch (Exception e) {}
                        }
                        // Reached when building the markers, logFileManager or
                        // reportingCoordinator failed, or when anything after core.g was assigned
                        // threw.
                        core.g = null;
                    }
                    // ready is true only on the two early exits above: no marker file, or no
                    // connectivity. Every other path, including a completed send, ends here.
                    ready = false;
                }
                // This runs on the same startup executor as the settings chain, so it is queued
                // behind the continuations added earlier.
                Tasks.call(startupExecutor, new l80.d_2(ready, core, settingsController));
                result = new l80.e_2(core);
                return result;
            }
        }
    }

    @Override
    public void onChange(MviContainer container) {
        switch (c) {
            case 24: {
                JournalPictureHost host = (JournalPictureHost) this.d;
                JournalPictureState state = (JournalPictureState) container.state;
                // A picture is requested only while the state has none.
                if (!state.hasPicture()) {
                    host.permissionRequester.request(Screen2.JOURNAL_TAKE_PICTURE, host);
                }
                return;
            }
            case 22: {
                FullScreenMessage message = (FullScreenMessage) this.d;
                container.reduce(
                        new TutorialStateSetter(message, 0)
                );
                return;
            }
            case 21: {
                JournalEditorViewModel viewModel = (JournalEditorViewModel) this.d;
                JournalEditorState2 state = (JournalEditorState2) container.state;
                boolean hasContent = StringUtils.isNotBlank(state.getContent());
                String journalId = state.getJournalId();
                // A reminder is scheduled only when both content and journal id are non-blank. The
                // reduce below runs either way.
                if (hasContent && journalId != null && !StringUtils.isBlank(journalId)) {
                    viewModel.journalReminder.schedule(journalId);
                }
                container.reduce(
                        new FeedDispatcher(20)
                );
                return;
            }
            case 20: {
                SydeTorViewModel viewModel = (SydeTorViewModel) this.d;
                GetHostableChallengesUseCase challengeListUseCase = viewModel.hostableChallengesUseCase;
                Ln.d("GetChallengeListUseCase", "executing");
                // Hostable challenge ids are collected into a set, so duplicates in the config
                // collapse.
                Set<String> hostChallenges = challengeListUseCase.configProvider.config.getHostableChallenges()
                        .stream()
                        .map(new ConfigValueExtractor(29))
                        .collect(Collectors.toSet());
                ((Task2) challengeListUseCase.userRepository
                        .getUser()
                        .map(new TraitsBuilder(3, challengeListUseCase, hostChallenges))
                        .orElseGet(new FallbackSupplier(1)))
                        .subscribe(new ChallengeCallback(viewModel, container, 1), new FeedDispatcher(15));
                return;
            }
            case 19: {
                SoldeRexBase base = (SoldeRexBase) this.d;
                container.postSideEffect(
                        new OpenChallengeState(base)
                );
                return;
            }
            default:
                // Login is posted as a side effect only for unauthenticated users.
                if (!((ProfilePresenter) this.d).authManager.isAuthenticated()) {
                    container.postSideEffect(new ShowLogin());
                }
                return;
        }
    }

    @Override
    public void accept(Object value) {
        int kind = c;
        Object target = this.d;
        switch (kind) {
            case 17: {
                FeedPresenter presenter = (FeedPresenter) target;
                Boolean visible = (Boolean) value;
                // Unboxing a null value throws a NullPointerException. A false value dispatches
                // nothing.
                if (visible) {
                    presenter.runOnView(
                            new TortaNoViewAction(20)
                    );
                }
                return;
            }
            case 13: {
                EditorialPresenter presenter = (EditorialPresenter) target;
                Object[] args = {(Exception) value};
                // The player-mode action is dispatched before the failure is logged.
                presenter.dispatch(new PlayerModeAction(false, 1));
                Ln.e("VideoCoachingPresenter", "Fetching entry failed", args);
                return;
            }
            case 8: {
                TortaNoLoader presenter = (TortaNoLoader) target;
                List latestFeedItems = (List) value;
                presenter.runOnView(new CallbackDispatcher2(19, presenter, latestFeedItems));

                Feature feature = presenter.feature;
                if (feature.evaluateFlag("show_circle_top_buttons")) {
                    presenter.runOnView(
                            new Dispatcher(
                                    presenter,
                                    7));
                } else {
                    presenter.runOnView(
                            new FeedDispatcher(2));
                }

                OnboardingStep2 step = OnboardingStep2.STEP_SELECT_CIRCLE;
                OnboardingStore store = presenter.onboardingStore;
                boolean tutorialShown = store.isCompleted(step);
                boolean tutorialEnabled = feature.evaluateFlag("show_circle_tutorial");
                boolean discoverShown = store.isCompleted(OnboardingStep2.STEP_DISCOVER);
                boolean hasUserCircle = presenter.hasUserCircle(latestFeedItems);
                // This reads the same flag as the top-button branch above, so discover is offered
                // only when those buttons are shown.
                boolean canDiscoverCircle = feature.evaluateFlag("show_circle_top_buttons");

                OnboardingStep2 display;
                // The select-circle step wins when the tutorial is enabled, not yet completed, and
                // the user has a circle. Otherwise the discover step is shown when the tutorial is
                // enabled, discover is not completed and the top buttons are on. For example,
                // tutorial enabled, select-circle done, discover not done and buttons on gives
                // STEP_DISCOVER.
                if (tutorialShown || !tutorialEnabled || !hasUserCircle) {
                    if (discoverShown || !tutorialEnabled || !canDiscoverCircle) {
                        display = null;
                    } else {
                        display = OnboardingStep2.STEP_DISCOVER;
                    }
                } else {
                    display = OnboardingStep2.STEP_SELECT_CIRCLE;
                }

                // A null display reaches kind 9 in apply, which then shows the sorting menu
                // instead of a prompt.
                presenter.runOnView(
                        new b_2(display, 9));
                return;
            }
            case 7: {
                AggregatedFeedPresenter presenter = (AggregatedFeedPresenter) target;
                List newItems = (List) value;
                presenter.runOnView(
                        new TaskDispatcher(22, presenter, newItems));
                return;
            }
            case 6: {
                CreateCirclePresenter presenter = (CreateCirclePresenter) target;
                presenter.dispatch(
                        new CallbackDispatcherY(22));
                return;
            }
            case 4: {
                InterstitialPresenter presenter = (InterstitialPresenter) target;
                PostModel post = (PostModel) value;
                presenter.currentPost = post;
                return;
            }
            case 26: {
                SyncTrigger trigger = (SyncTrigger) target;
                trigger.trigger();
                return;
            }
            default: {
                PurchaseLinker linker = (PurchaseLinker) target;
                // Only the "purchaseRequest" entry is removed from the stored preferences.
                linker.storage.preferences.remove("purchaseRequest");
                return;
            }
        }
    }

    @Override
    public Object transform(Object value) {
        int kind = c;
        Object target = this.d;
        switch (kind) {
            case 18: {
                GetRitualStatsUseCase useCase = (GetRitualStatsUseCase) target;
                RitualRecord data = (RitualRecord) value;
                return useCase.execute(data);
            }
            case 14:
                return FeedRepository.handleResult((FeedRepository) target, (Optional) value);
            case 3: {
                CircleData circleData = (CircleData) target;
                String day = (String) value;
                CircleData.Builder builder = circleData.toBuilder();
                // A null day is stored as an empty Optional rather than rejected.
                builder.day = Optional.ofNullable(day);
                return builder.build();
            }
            case 0: {
                BackupInfoJson json = (BackupInfoJson) value;
                // Both the file name and the url are checked before any BackupInfo is built.
                CommonUtils.checkNotEmpty("backup data issue: backup upload name is null or empty", json.fileName);
                CommonUtils.checkNotEmpty("backup data issue: backup upload url is null or empty", json.url);
                String url = json.url;
                String fileName = json.fileName;
                DateTime time = new DateTime(json.backupDate);
                return new BackupInfo(url, fileName, time);
            }
            default: {
                ChangeUserLanguageUseCase useCase = (ChangeUserLanguageUseCase) target;
                // The three periods are always updated in this order: morning, afternoon, evening.
                useCase.updateRitualName(RitualType.MORNING);
                useCase.updateRitualName(RitualType.AFTERNOON);
                useCase.updateRitualName(RitualType.EVENING);
                return Unit.INSTANCE;
            }
        }
    }
}
