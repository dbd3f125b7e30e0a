/*
 * Packs up to four captured objects and an int kind into one object that serves several callback
 * interfaces, so one class can stand in for many small closures. Each entry point casts first
 * through fourth to the types its kind expects and then runs one action. These actions are
 * building a congratulation Screen from a rule script, updating a share, coaching or ritual view,
 * forwarding loaded coaching data to a presenter, finishing a sync step, opening a camera capture
 * session, or reading event-store metrics. A kind only selects a branch inside a method, and any
 * kind not named in a switch falls to that method's default branch. A caller must therefore pair
 * each kind with the entry point and argument order it was built for, or the casts throw
 * ClassCastException.
 */
package app.dispatch5;

import android.database.sqlite.SQLiteDatabase;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;

import analytics.Analytics;
import analytics.ReferrerProperties;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import session.SessionSettings;
import campaign.CampaignTask;
import cancellation.CancellationToken;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.sync.content.entities.dravovio.SkillListChangedForCurrentDravoVioException;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.context.CongratBuilderContext;
import co.sylavik.shared.ruleengine.context.DailyCoachingCongratBuilderContext;
import co.sylavik.shared.ruleengine.context.DailyCoachingContext;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.ImmutablePair;

import coaching.CoachingPresenterBase;
import app.coaching.DailyCoachingPresenter;
import coaching.CoachingPlayerView;

import coachingcard.CoachingCardModel;

import app.coaching4.CoachingPresenter;
import app.coaching4.GarviDexLoadedCallback;
import app.coaching4.GarviDexPresenterImpl;
import draronor.LoadCoachingAction;

import content2.AnyScriptContentManager;
import content.DailyCoachingContentManager;

import app.purchase.SwitchTask;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import today.ViewConsumer;

import logging.LazyUtils;

import mvp.BasePresenter;
import mvp.View2;

import app.ritual2.RitualSyncHandler;
import app.ritual2.RitualView;

import app.ritual5.DrariDorPresenter;

import app.random.JsonParams;

import co.sylavik.shared.data.GarviDex;

import app.share2.GenericSharePresenter;
import app.share2.ShareView;

import params.ShareParams;

import dravovio.SyncDravoVioUseCase;

import sync.SyncMode;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import timing.DateTimeOverride;

import nortevo.DravoVioContent;

import app.circles2.CircleCallbacks;

import app.videocontent.AutoPlayNextConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, Consumer2, BasePresenter.ViewAction, ResultListener, CampaignTask {
    // Selects which of the captured actions this instance runs.
    public final int kind;
    /**
     * Captured values whose types depend on the entry point and kind; for apply() kind 8 they are
     * the script content manager, the deeplink params map, the DateTime and the script string, in
     * that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind comes last and is stored unchecked, so an unknown kind silently takes the default
     * branch of whichever method is called.
     */
    public TaskDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Stays null unless the script adds at least one scene, so callers get null rather than an
        // empty Screen.
        Screen screen = null;
        switch (kind) {
            // Any-script congratulation: the script gets a blank triggered event, the Screen to
            // fill, a builder context and the deeplink params.
            case 8:
                AnyScriptContentManager anyScriptContentManager = (AnyScriptContentManager) first;
                Map map = (Map) second;
                DateTime dateTime = (DateTime) third;
                String str = (String) fourth;
                Screen screen2 = new Screen();
                CongratBuilderContext congratBuilderContext = new CongratBuilderContext();
                TriggeredEvent triggeredEvent = TriggeredEvent.BLANK;
                // The map keys are the names under which the script receives these objects, so
                // renaming a key changes what the script can reach.
                HashMap hashMap = new HashMap();
                hashMap.put("triggeredEvent", triggeredEvent);
                hashMap.put("screen", screen2);
                hashMap.put("builder", congratBuilderContext);
                hashMap.put("deeplinkParams", map);
                JsonParams jsonParams = new JsonParams(hashMap);
                // The rule context is rebuilt around the given DateTime, so rules run against that
                // time rather than the context's own.
                DateTimeOverride dateTimeOverride = new DateTimeOverride(dateTime);
                RuleContext ruleContext = anyScriptContentManager.triggerSource.withDateTime(dateTimeOverride);
                anyScriptContentManager.ruleEngine.executeScript(str, jsonParams, ruleContext);
                // For example, a script that only sets values and adds no scene leaves getScenes()
                // at size 0, which is logged with wtf, and apply() returns null.
                if (screen2.getScenes().size() == 0) {
                    Ln.wtf("AnyScriptContentManager", "Screen contains no scene");
                } else {
                    screen = screen2;
                }
                return screen;
            // Daily-coaching congratulation, the same steps as kind 8, but the script also gets a
            // "dailyCoaching" context, the builder wraps that context, and no deeplink params are
            // passed.
            default:
                DailyCoachingContentManager dailyCoachingContentManager = (DailyCoachingContentManager) first;
                DailyCoaching dailyCoaching = (DailyCoaching) second;
                DateTime dateTime2 = (DateTime) third;
                String str2 = (String) fourth;
                Screen screen3 = new Screen();
                DailyCoachingContext dailyCoachingContext = new DailyCoachingContext(dailyCoaching);
                DailyCoachingCongratBuilderContext dailyCoachingCongratBuilderContext = new DailyCoachingCongratBuilderContext(dailyCoachingContext);
                TriggeredEvent triggeredEvent2 = TriggeredEvent.BLANK;
                HashMap hashMap2 = new HashMap();
                hashMap2.put("triggeredEvent", triggeredEvent2);
                hashMap2.put("screen", screen3);
                hashMap2.put("dailyCoaching", dailyCoachingContext);
                hashMap2.put("builder", dailyCoachingCongratBuilderContext);
                JsonParams jsonParams2 = new JsonParams(hashMap2);
                DateTimeOverride dateTimeOverride2 = new DateTimeOverride(dateTime2);
                RuleContext ruleContext2 = dailyCoachingContentManager.dateTimeDataSource.withDateTime(dateTimeOverride2);
                dailyCoachingContentManager.ruleEngine.executeScript(str2, jsonParams2, ruleContext2);
                if (screen3.getScenes().size() == 0) {
                    Ln.wtf("DailyCoachingContentManager", "Screen contains no scene");
                } else {
                    screen = screen3;
                }
                return screen;
        }
    }

    /**
     * View action: the view passed in is cast to the view type of the kind, so it must match.
     */
    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 3:
                GenericSharePresenter genericSharePresenter = (GenericSharePresenter) first;
                Task shareDataTask = (Task) second;
                ShareParams shareParams = (ShareParams) third;
                TaskCompletionSource shareOptionsSource = (TaskCompletionSource) fourth;
                ShareView shareView = (ShareView) view;
                // A null share result means the share data is not ready; the view then only shows
                // progress and no analytics event is sent.
                ShareData shareData = (ShareData) shareDataTask.getResult();
                if (shareData != null) {
                    Analytics.EventProperties buildShareProperties = ReferrerProperties.buildShareProperties(shareData, shareParams.getUri().getQueryParameters());
                    genericSharePresenter.analytics.track("Generic Share Displayed", buildShareProperties);
                    // The options list is read from the options source's task result and shown
                    // together with the share data, after the display event is tracked.
                    shareView.showShareOptions((List) shareOptionsSource.getTask().getResult(), shareData);
                    return;
                }
                shareView.setProgressVisible(true);
                return;
            case 5:
                DailyCoachingPresenter coachingPlayerPresenter = (DailyCoachingPresenter) first;
                CoachingCardModel coachingItem = (CoachingCardModel) second;
                CoachingPresenterBase.CoachingTrigger coachingTrigger = (CoachingPresenterBase.CoachingTrigger) third;
                ValueHolder autoPlayNextSource = (ValueHolder) fourth;
                CoachingPlayerView coachingPlayerView = (CoachingPlayerView) view;
                // The auto-play config is read from the holder at the moment the action runs, not
                // when this object was built.
                AutoPlayNextConfig autoPlayNextConfig = (AutoPlayNextConfig) autoPlayNextSource.get();
                // Playback starts at position 0 with the presenter's threshold, then loading is
                // turned off and the view is told the coaching has loaded, in that order.
                coachingPlayerView.showCoaching(coachingItem, 0, coachingPlayerPresenter.threshold, coachingTrigger, autoPlayNextConfig);
                coachingPlayerView.setLoading(false, false);
                coachingPlayerView.onCoachingLoaded();
                // Completion is tracked with 1 and the trigger's label right after the view is
                // updated.
                coachingPlayerPresenter.analyticsTracker.trackCompletion(1, coachingItem.uid(), coachingItem.subtitle(), coachingItem.type(), coachingTrigger.label, coachingPlayerPresenter.coachingContext);
                // The series coaching config is shown only if one is found.
                coachingPlayerPresenter.userPreferences.coachingConfigs.getConfig(DailyCoachingType.SERIES).ifPresent(new ViewConsumer(5, coachingPlayerPresenter, coachingPlayerView));
                return;
            default:
                // Ritual view update; the skill level supplies the skill shown next to the display
                // name.
                RitualSyncHandler ritualSyncHandler = (RitualSyncHandler) first;
                LordeRen lordeRen = (LordeRen) second;
                LockState lockState = (LockState) third;
                SkillLevel skillLevel = (SkillLevel) fourth;
                RitualView ritualView = (RitualView) view;
                // With congrats reinforce enabled, isSyncing is set before the sync starts, and
                // the view is updated in the continuation on Task.UI_THREAD_EXECUTOR. Otherwise the
                // ritual name is shown right away.
                if (ritualSyncHandler.isCongratsReinforceEnabled()) {
                    ritualSyncHandler.isSyncing = true;
                    // SwitchTask kind 10 holds the handler, view and skill level and runs once
                    // syncRitual's task finishes.
                    ritualSyncHandler.syncRitual(lordeRen, lockState).continueWith(new SwitchTask(10, ritualSyncHandler, ritualView, skillLevel), Task.UI_THREAD_EXECUTOR);
                    return;
                }
                ritualView.showRitualName(skillLevel.getSkill(), ritualSyncHandler.dataStore.getDisplayName());
                return;
        }
    }

    /**
     * Resolver callback that opens a capture session: the returned string is only the debug tag
     * the adapter attaches to its future.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) throws CameraAccessExceptionCompat, DeferrableSurface.SurfaceClosedException {
        CameraSession cameraSession = (CameraSession) this.first;
        List list = (List) this.second;
        app.tasks.CameraDeviceCompat cameraDevice = (app.tasks.CameraDeviceCompat) this.third;
        SessionSettings sessionConfig = (SessionSettings) this.fourth;
        // Everything below runs under the session's lock, so swapping surfaces and setting the
        // completer happen as one step relative to other users of that lock.
        synchronized (cameraSession.lock) {
            synchronized (cameraSession.lock) {
                // Surfaces held from before are released before the new list is passed on and
                // stored as the held surfaces.
                cameraSession.releaseSurfaces();
                androidx.camera.core.impl.g_2.a(list);
                cameraSession.heldSurfaces = list;
            }
            // A second call on the same session fails this check, because the completer field is
            // non-null after the first call.
            LazyUtils.checkState("The openCaptureSessionCompleter can only set once!", cameraSession.openCaptureSessionCompleter == null);
            cameraSession.openCaptureSessionCompleter = completer;
            // The device is configured only after the completer is stored, so the configuration's
            // outcome can complete the future through it.
            cameraDevice.impl.configure(sessionConfig);
            return "openCaptureSession[session=" + cameraSession + "]";
        }
    }

    /**
     * Consumer of a loaded value: a List for kind 1, an ImmutablePair for every other kind.
     */
    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1:
                GarviDexPresenterImpl garviDexPresenter = (GarviDexPresenterImpl) first;
                ValueHolder flagSource = (ValueHolder) second;
                ValueHolder valueSource = (ValueHolder) third;
                ValueHolder seriesSource = (ValueHolder) fourth;
                List list = (List) obj;
                // A holder with no value counts as false here, while the next holder is unboxed
                // directly and must hold a Boolean.
                boolean flag = (flagSource.get() != null) && ((Boolean) flagSource.get()).booleanValue();
                boolean booleanValue = ((Boolean) valueSource.get()).booleanValue();
                GarviDex garviDex = (GarviDex) seriesSource.get();
                garviDexPresenter.runOnView(new GarviDexLoadedCallback(garviDexPresenter, flag, booleanValue, list, garviDex));
                // The source label follows the presenter's ascending flag: true tracks "Deeplink",
                // false tracks "Button Tap".
                String str = garviDexPresenter.ascending ? "Deeplink" : "Button Tap";
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Id", garviDex.getUid(), "Name", garviDex.getTitle(), "Source", str);
                // The open event is tracked after the loaded callback is queued on the view, with
                // the series' uid and title.
                garviDexPresenter.configProvider.track("Coaching Series Opened", eventProperties);
                return;
            default:
                CoachingPresenter coachingPresenter = (CoachingPresenter) first;
                String str2 = (String) second;
                CoachingPresenterBase.CoachingTrigger coachingTrigger = (CoachingPresenterBase.CoachingTrigger) third;
                CoachingContext coachingContext = (CoachingContext) fourth;
                ImmutablePair pair = (ImmutablePair) obj;
                // The loaded pair is handed to the view action together with the captured id,
                // trigger and context; the trailing 0 is passed as given.
                coachingPresenter.runOnView(new LoadCoachingAction(coachingPresenter, pair, str2, coachingTrigger, coachingContext, 0));
                return;
        }
    }

    /**
     * Continuation for a finished load: both branches return NotificationEvent.INSTANCE as a fixed
     * result once their work is done.
     */
    public final Object onSyncResult(Object obj) throws ApiException, SkillListChangedForCurrentDravoVioException {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 4:
                SyncDravoVioUseCase syncDravoVioUseCase = (SyncDravoVioUseCase) first;
                // The one-element array carries the id into the %s placeholder of the log call
                // below.
                Object[] args = new Object[1];
                String dravoVioId = (String) second;
                args[0] = dravoVioId;
                SyncMode syncMode = (SyncMode) third;
                CancellationToken cancellationToken = (CancellationToken) fourth;
                DravoVioContent dravoVioContent = (DravoVioContent) obj;
                // Validation runs before syncContent, and the completion log is written only if
                // both return without throwing.
                SyncDravoVioUseCase.validateContent(dravoVioContent);
                syncDravoVioUseCase.syncContent(cancellationToken, syncMode, dravoVioContent, dravoVioId);
                Ln.i("SyncDravoVioUseCase", "Sync of Skill Track %s finished", args);
                return NotificationEvent.INSTANCE;
            default:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) first;
                ValueHolder firstSource = (ValueHolder) second;
                ValueHolder secondSource = (ValueHolder) third;
                Ritual ritual = (Ritual) fourth;
                // The loaded list replaces the presenter's habit items before the view action that
                // receives the presenter is queued.
                drariDorPresenter.habitItems = (List) obj;
                drariDorPresenter.runOnView(new CircleCallbacks(drariDorPresenter, firstSource, secondSource, ritual, 8));
                return NotificationEvent.INSTANCE;
        }
    }

    /**
     * Reads dropped-event metrics for the database callback; the result is exactly what the
     * store's loadClientMetrics returns.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore databaseAccess = (SQLiteEventStore) this.first;
        String query = (String) this.second;
        Map map = (Map) this.third;
        ClientMetrics.Builder entryType = (ClientMetrics.Builder) this.fourth;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The event store's dropped-event metrics; its cursor step is package-private, so they are
        // read through the store's public loadClientMetrics, which runs the same query.
        return databaseAccess.loadClientMetrics();
    }
}
