/*
 * Implements many unrelated callback interfaces in one class, each callback casting the stored
 * target and payload back to concrete types when it fires; caseId picks the branch in methods that
 * have more than one. The callbacks cover onboarding and skill-level view actions, habit
 * insertion, rule-engine delay evaluation, ExoPlayer track-item building, transport event-store
 * work, codeless Facebook SDK setup, model download completion, listener dispatch, settings
 * section mapping and a Firebase Remote Config connection result. Because the casts are unchecked,
 * a caseId must be paired with the target and payload types its branch expects, or a
 * ClassCastException is thrown when the callback runs.
 */
package onboarding4;

import android.graphics.Point;

import app.deeplink2.DispatchFunction;
import app.dispatch3.EventListener;
import app.home.HomeActions;
import app.ordering.DefaultItemOrdering;
import app.ordering.ItemOrderingListener;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.presenter.feature.SkillLevelScreen;
import app.presenter.feature.SkillLevelView2;
import app.settings4.SettingsSectionsLoader;

import tasks.ValueHolder;

import campaign.CampaignTask;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.manager.InteractionManager;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import fbcodeless.CodelessSessionCheck;
import fbml.ModelLoadEntry;

import callbacks.ResultListener;

import factory.ViewFactory;

import mvp.BasePresenter;
import mvp.View2;

import result.Result;
import result.Success;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Callback adapter whose behaviour is selected by {@link #caseId}.
 */
public final class SwitchCallback implements BasePresenter.ViewAction, ResultListener, CampaignTask,
        com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.l.p_2.a_2, FileDownloadTask.Callback,
        SynchronizationGuard.CriticalSection, ListenerSet.Event, ViewFactory.ItemGroup.Factory,
        Continuation {
    /**
     * Read by the methods that switch on it; a value a method does not list falls to that method's
     * default branch.
     */
    public final int caseId;
    /**
     * Untyped so one class can carry any branch's context; its real type depends on caseId, such
     * as an OnboardingPresenter2 for run case 0 or an EventStore for execute case 11.
     */
    public final Object target;
    /**
     * Second context value, also typed by caseId: the step for run case 0, the delay script for
     * apply case 5, the per-group support array for the buildItems default.
     */
    public final Object payload;

    public SwitchCallback(int caseId, Object target, Object payload) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onComplete(File file) {
        // Ignores caseId: target must be the ModelLoadEntry and payload the Model it receives.
        ModelLoadEntry slave = (ModelLoadEntry) target;
        Model model = (Model) this.payload;
        // Either check throws before any field is written if its value is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slave, "$slave");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        // Model and file are stored before onLoaded runs, so the callback sees both; a null
        // onLoaded skips notification.
        slave.model = model;
        slave.file = file;
        Runnable runnable = slave.onLoaded;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final Object apply() {
        switch (this.caseId) {
            case 5:
                InteractionManager interactionManager = (InteractionManager) target;
                String delayScript = (String) payload;
                // A Long result is an offset added to the scheduler's now, and a DateTime is an
                // absolute time returned as is. Example: 5000L gives now plus 5000 ms.
                Object scriptResult = interactionManager.ruleEngine.evaluateToObject(delayScript, TriggeredEvent.BLANK);
                if (scriptResult instanceof Long) {
                    return interactionManager.delayScheduler.now().plus(((Long) scriptResult).longValue());
                }
                if (scriptResult instanceof DateTime) {
                    return (DateTime) scriptResult;
                }
                // Any other type is rejected, including an Integer, since only Long passes the
                // first check.
                throw new InteractionManager.InteractionException("Delay script result is a non supported object type: "
                        .concat(scriptResult.getClass().getName()));
            default:
                Result successResult = (Success) target;
                // Default: target must be a Success, whose value goes to the HomeActions payload,
                // and that call's result is returned.
                return ((HomeActions) payload).apply(successResult.value);
        }
    }

    @Override
    public final void run(View2 view2) {
        switch (this.caseId) {
            case 0:
                OnboardingPresenter2 onboardingPresenter2 = (OnboardingPresenter2) target;
                OnboardingStepSolviVex onboardingStepSolviVex = (OnboardingStepSolviVex) payload;
                OnboardingView onboardingView = (OnboardingView) view2;
                onboardingPresenter2.getClass();
                // The viewed event is tracked with the step id before the step is shown.
                onboardingPresenter2.trackIdEvent("Pick Interest Onboarding Viewed", onboardingStepSolviVex.getStepId());
                onboardingView.showSolviVex(onboardingStepSolviVex);
                return;
            case 1:
                DefaultItemOrdering defaultItemOrdering = (DefaultItemOrdering) target;
                UserHabit userHabit = (UserHabit) payload;
                ((ItemOrderingListener) view2).onItemInserted(userHabit, defaultItemOrdering.items.indexOf(userHabit));
                return;
            case 3:
                SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter) target;
                ValueHolder taskCompletionSource2 = (ValueHolder) payload;
                SkillLevelScreen skillLevelScreen = (SkillLevelScreen) view2;
                skillLevelGoalPresenter.getClass();
                // All three must hold, and the short-circuit order means the show_habit_added_hint
                // flag is evaluated only when the holder has a value and the data has a target
                // ritual.
                if (taskCompletionSource2.isSet() && ((SkillLevelPresenterData) skillLevelGoalPresenter.data()).targetRitual.isPresent() && skillLevelGoalPresenter.features.evaluateFlag("show_habit_added_hint")) {
                    // The held value must be a List; its extracted ids go to the view with the
                    // target ritual's name.
                    ArrayList ids = SkillLevelGoalPresenter.extractIds((List) taskCompletionSource2.get());
                    skillLevelScreen.showCategory(((Ritual) ((SkillLevelPresenterData) skillLevelGoalPresenter.data()).targetRitual.get()).getName(), ids);
                }
                return;
            default:
                SkillLevelPresenterImpl skillLevelPresenterImpl = (SkillLevelPresenterImpl) target;
                tasks.Task task2 = (tasks.Task) payload;
                SkillLevelView2 skillLevelView2 = (SkillLevelView2) view2;
                skillLevelPresenterImpl.getClass();
                // Default: delegates to the static showResult with the view and the task payload.
                SkillLevelPresenterImpl.showResult(skillLevelView2, task2);
                return;
        }
    }

    @Override
    public final ImmutableList buildItems(int groupIndex, TrackGroup formatGroup, int[] supports) {
        switch (this.caseId) {
            case 19:
                DefaultTrackSelector.Parameters config = (DefaultTrackSelector.Parameters) target;
                String label = (String) payload;
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                // Case 19 makes one TextItem per track, pairing it with the support value at the
                // same index, so supports must be at least as long as the group.
                for (int trackIndex = 0; trackIndex < formatGroup.length; trackIndex++) {
                    builder.add(new ViewFactory.TextItem(groupIndex, formatGroup, trackIndex, config, supports[trackIndex], label));
                }
                return builder.build();
            default:
                DefaultTrackSelector.Parameters viewportConfig = (DefaultTrackSelector.Parameters) target;
                int[] mixedSupports = (int[]) payload;
                // Default: payload holds one support value per group, indexed by groupIndex, while
                // supports holds one per track.
                int mixedSupport = mixedSupports[groupIndex];
                int viewportWidth = viewportConfig.viewportWidth;
                int viewportHeight;
                int maxPixelCount;
                // Integer.MAX_VALUE in either viewport dimension means the viewport is unset, and
                // the search below is skipped.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = viewportConfig.viewportHeight) != Integer.MAX_VALUE) {
                    maxPixelCount = Integer.MAX_VALUE;
                    // Finds the smallest pixel count among formats that nearly fill the
                    // viewport-fitted size; formats with a non-positive width or height are
                    // skipped.
                    for (int formatIndex = 0; formatIndex < formatGroup.length; formatIndex++) {
                        com.google.android.exoplayer2.Format format = formatGroup.getFormat(formatIndex);
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int maxHeight;
                                int maxWidth;
                                // Swap the viewport axes when the orientation may change and differs from the format's
                                if (viewportConfig.viewportOrientationMayChange && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division:
                                // width*maxHeight >= height*maxWidth means the format is
                                // relatively wider, so width is the limiting side.
                                int scaledWidth = width * maxHeight;
                                int scaledHeight = height * maxWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    int apiLevel = Util.SDK_INT;
                                    // Ceiling division. Example: 1920x1080 in a 1280x720 viewport
                                    // gives 1382400 for both products, so fittedHeight is
                                    // (1382400+1919)/1920 = 720 and the point is 1280x720.
                                    int fittedHeight = (scaledHeight + width - 1) / width;
                                    point = new Point(maxWidth, fittedHeight);
                                } else {
                                    int apiLevel = Util.SDK_INT;
                                    // Ceiling division on the other axis, for formats relatively
                                    // taller than the viewport.
                                    int fittedWidth = (scaledWidth + height - 1) / height;
                                    point = new Point(fittedWidth, maxHeight);
                                }
                                int formatWidth = format.width;
                                int pixelCount = formatWidth * height;
                                // Each side must reach 98% of the fitted size, truncated to int,
                                // and the pixel count must beat the best so far. Example: fitted
                                // 1280x720 needs at least 1254x705, so 1920x1080 qualifies with
                                // 2073600 pixels.
                                if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixelCount) {
                                    maxPixelCount = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxPixelCount = Integer.MAX_VALUE;
                }
                ImmutableList.Builder infos = new ImmutableList.Builder<>();
                for (int formatIndex = 0; formatIndex < formatGroup.length; formatIndex++) {
                    int pixelCount = formatGroup.getFormat(formatIndex).getPixelCount();
                    // With no limit, every track passes. With a limit, a pixel count of -1 counts as
                    // outside. If no format qualified above, the limit stays MAX_VALUE and all
                    // tracks pass.
                    boolean withinViewport = maxPixelCount == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixelCount;
                    int support = supports[formatIndex];
                    // mixedSupport is the same for all items of the group; support varies per
                    // track.
                    infos.add(new ViewFactory.VideoItem(groupIndex, formatGroup, formatIndex, viewportConfig, support, mixedSupport, withinViewport));
                }
                return infos.build();
        }
    }

    @Override
    public final Object execute() {
        switch (this.caseId) {
            case 11:
                // Returns the batch of events the store holds for this transport context.
                return ((EventStore) target).loadBatch((TransportContext) payload);
            default:
                // Default: records one dropped-event count per map entry, taking the count from
                // the Integer value and the log source from the String key, all with the same
                // reason.
                ClientHealthMetricsStore messageHandler = (ClientHealthMetricsStore) target;
                Map map = (Map) payload;
                messageHandler.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    messageHandler.recordLogEventDropped((long) ((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                // Returns null, so the guarded section yields no value in this branch.
                return null;
        }
    }

    /**
     * target is the fetched app settings, which may be null, and payload the app id; caseId is not
     * read.
     */
    public final void initializeSdk() {
        FetchedAppSettings appSettings = (FetchedAppSettings) target;
        String appId = (String) payload;
        CodelessManager featureLoader = CodelessManager.INSTANCE;
        // Every stage is wrapped in the SDK's CrashShieldHandler, so failures are handed to
        // handleThrowable instead of reaching the caller, and a crashing class skips its stage
        // entirely.
        if (!CrashShieldHandler.isObjectCrashing(CodelessManager.class)) {
            try {
                // A null appId throws here and is caught by the outer handler, so it also ends in
                // handleThrowable rather than reaching the caller.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appId, "$appId");
                boolean settingEnabled = false;
                boolean appEnabled = true;
                // A null settings object, or one with codeless events off, keeps the check from
                // starting.
                if (appSettings == null || !appSettings.getCodelessEventsEnabled()) {
                    appEnabled = false;
                }
                if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager.class)) {
                    try {
                        // Reading the setting loads the user settings first. If that throws,
                        // settingEnabled stays false and the check does not start.
                        settingEnabled = UserSettingsManager.getCodelessSetupEnabled();
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, UserSettingsManager.class);
                    }
                }
                // Both the app-level flag and the user setting must be true.
                if (appEnabled && settingEnabled) {
                    CodelessManager loader = CodelessManager.INSTANCE;
                    loader.getClass();
                    if (!CrashShieldHandler.isObjectCrashing(loader)) {
                        try {
                            // Start only once per process
                            if (!CodelessSessionCheck.started) {
                                // The flag is set before execute, so if execute throws, the flag
                                // stays set and the check is not queued again.
                                CodelessSessionCheck.started = true;
                                FacebookSdk.getExecutor().execute(CodelessSessionCheck.task(appId));
                            }
                        } catch (Throwable th2) {
                            CrashShieldHandler.handleThrowable(th2, loader);
                        }
                    }
                }
            } catch (Throwable th3) {
                CrashShieldHandler.handleThrowable(th3, CodelessManager.class);
            }
        }
    }

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        // Ignores caseId and forwards target, payload, the listener object and flags to a static
        // dispatch helper.
        com.applovin.exoplayer2.a.a_2.M((com.applovin.exoplayer2.a.a_2) target, (an_2) payload,
                (com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    @Override
    public final Object transform(Object obj) {
        SettingsSectionsLoader settingsSectionsLoader = (SettingsSectionsLoader) target;
        String sectionKey = (String) payload;
        Optional optional = (Optional) obj;
        settingsSectionsLoader.getClass();
        // An empty Optional stays empty; a present value is mapped through DispatchFunction case 3
        // with the loader and section key, and a null mapping result also gives an empty Optional.
        return optional.map(new DispatchFunction(3, settingsSectionsLoader, sectionKey));
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (this.caseId) {
            case 21:
                com.google.firebase.remoteconfig.internal.b_2 configClient = (com.google.firebase.remoteconfig.internal.b_2) target;
                Map<String, String> map = (Map) payload;
                int[] fetchTable = com.google.firebase.remoteconfig.internal.b_2.j;
                // Case 21 returns whatever the target's b yields for the finished task and the
                // payload map, with 0L as the first argument.
                return configClient.b(0L, task, map);
            default:
                com.google.firebase.remoteconfig.internal.d_2 httpClient = (com.google.firebase.remoteconfig.internal.d_2) target;
                // Default: the payload is the task whose result is the HttpURLConnection to use.
                Task connectionTask = (Task) payload;
                int[] streamTable = com.google.firebase.remoteconfig.internal.d_2.p;
                httpClient.getClass();
                boolean recoverable = true;
                HttpURLConnection httpURLConnection = null;
                Integer num = null;
                // Whatever happens, the connection is released and the outcome reported before returning
                try {
                    // A failed connection task becomes an IOException, so it goes through the
                    // IOException handler with num still null.
                    if (!connectionTask.isSuccessful()) {
                        throw new IOException(connectionTask.getException());
                    }
                    synchronized (httpClient) {
                        httpClient.b = true;
                    }
                    httpURLConnection = (HttpURLConnection) connectionTask.getResult();
                    num = httpURLConnection.getResponseCode();
                    // Only a 200 response opens the stream; any other code goes straight to the
                    // status handling after the try.
                    if (num.intValue() == 200) {
                        synchronized (httpClient) {
                            httpClient.c = 8;
                        }
                        httpClient.o.d(0, com.google.firebase.remoteconfig.internal.c_2.f);
                        com.google.firebase.remoteconfig.internal.a_2 streamReader = httpClient.i(httpURLConnection);
                        HttpURLConnection streamConnection = streamReader.b;
                        if (streamConnection != null) {
                            // An IOException while reading is dropped here, and the stream
                            // connection is disconnected in finally either way.
                            try {
                                InputStream inputStream = streamConnection.getInputStream();
                                streamReader.b(inputStream);
                                inputStream.close();
                            } catch (IOException unused) {
                            } finally {
                                streamConnection.disconnect();
                            }
                        }
                    }
                } catch (IOException ioException) {
                    com.google.firebase.remoteconfig.internal.d_2.b(httpURLConnection);
                    synchronized (httpClient) {
                        httpClient.b = false;
                    }
                    // Example: when the connection task failed, num is null, so recoverable stays
                    // true and this handler calls j and then g.
                    if (num != null && !com.google.firebase.remoteconfig.internal.d_2.c(num)) {
                        recoverable = false;
                    }
                    if (recoverable) {
                        httpClient.n.getClass();
                        httpClient.j(new Date(System.currentTimeMillis()));
                    }
                    if (recoverable || num.intValue() == 200) {
                        httpClient.g();
                    } else {
                        String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                num);
                        // For an unrecoverable 403 the detail is read from the error stream; any
                        // other unrecoverable code uses the formatted message with its status
                        // code.
                        String detail = num.intValue() == 403
                                ? com.google.firebase.remoteconfig.internal.d_2.e(httpURLConnection.getErrorStream())
                                : message;
                        httpClient.f(new FirebaseRemoteConfigServerException(num.intValue(), detail, 0));
                    }
                    // The IOException is turned into a successful null-result task, so callers do
                    // not see it as a failure.
                    return Tasks.forResult(null);
                } catch (Throwable throwable) {
                    // Any other throwable gets the same cleanup and status reporting, then is
                    // rethrown.
                    com.google.firebase.remoteconfig.internal.d_2.b(httpURLConnection);
                    synchronized (httpClient) {
                        httpClient.b = false;
                    }
                    if (num != null && !com.google.firebase.remoteconfig.internal.d_2.c(num)) {
                        recoverable = false;
                    }
                    if (recoverable) {
                        httpClient.n.getClass();
                        httpClient.j(new Date(System.currentTimeMillis()));
                    }
                    if (!recoverable && num.intValue() != 200) {
                        String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                num);
                        String detail = num.intValue() == 403
                                ? com.google.firebase.remoteconfig.internal.d_2.e(httpURLConnection.getErrorStream())
                                : message;
                        httpClient.f(new FirebaseRemoteConfigServerException(num.intValue(), detail, 0));
                    } else {
                        httpClient.g();
                    }
                    throw throwable;
                }
                // Normal path: cleanup matches the handlers, but recoverable comes straight from
                // c(num), and num is set because getResponseCode returned.
                com.google.firebase.remoteconfig.internal.d_2.b(httpURLConnection);
                synchronized (httpClient) {
                    httpClient.b = false;
                }
                recoverable = com.google.firebase.remoteconfig.internal.d_2.c(num);
                if (recoverable) {
                    httpClient.n.getClass();
                    httpClient.j(new Date(System.currentTimeMillis()));
                }
                if (!recoverable && num.intValue() != 200) {
                    String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            num);
                    String detail = num.intValue() == 403
                            ? com.google.firebase.remoteconfig.internal.d_2.e(httpURLConnection.getErrorStream())
                            : message;
                    httpClient.f(new FirebaseRemoteConfigServerException(num.intValue(), detail, 0));
                    // Both outcomes return a successful null-result task; only the reporting call
                    // differs.
                    return Tasks.forResult(null);
                }
                httpClient.g();
                return Tasks.forResult(null);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 7:
                // Cases 7 and 8 forward target, payload and the listener to static dispatch
                // helpers.
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) target, (ac_2) payload, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 8:
                com.applovin.exoplayer2.a.a_2.R((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.c.e_2) payload, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 13:
                ((EventListener) obj).getClass();
                return;
            case 14:
                ((EventListener) obj).getClass();
                return;
            case 15:
                EventListener.EventTime eventInfo = (EventListener.EventTime) target;
                MediaLoadData loadInfo = (MediaLoadData) payload;
                ((EventListener) obj).onTrackSelectionChanged(eventInfo, loadInfo);
                return;
            case 16:
                ((EventListener) obj).getClass();
                return;
            case 17:
                ((EventListener) obj).getClass();
                return;
            default:
                VideoSize videoDimensions = (VideoSize) payload;
                ((EventListener) obj).onVideoSizeSet(videoDimensions);
                int width = videoDimensions.width;
                return;
        }
    }
}
