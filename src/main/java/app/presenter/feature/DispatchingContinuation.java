/*
 * Routes several unrelated callback interfaces through one object that carries an integer kind and
 * three untyped slots, first, second and third, which each entry point casts to the types it
 * expects. apply(), then(Task), apply(Object) and invoke switch on kind, while run, accept,
 * onResult and then(Object) ignore it and read the slots in one fixed layout. A caller must
 * therefore build the instance with slot types that match the interface it will be called through.
 * The two typed constructors fix such a layout: kind 9 feeds then(Object), which persists and
 * broadcasts a messaging token, and kind 4 feeds accept, which handles a failed file prefetch. The
 * slots are final and set once, so no state changes between calls.
 */
package app.presenter.feature;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.manager.CampaignManager;
import co.sylavik.shared.ruleengine.manager.InteractionManager;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import app.onboarding2.OnboardingActionTask;
import campaign.CampaignTask;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.journal.util.FieldExtractor;
import mvp.BasePresenter;
import mvp.View2;
import app.transport.FileUploadPresenter;
import app.transport.TransportSource;
import app.transport.UploadPipeline;
import app.tabs4.SettingsHandler;
import app.ritual4.RitualCallTask;
import app.screens.NotificationCallable;
import app.random.JsonParams;
import app.syvalix.DravoVioPresenter;
import app.tabs.navigation.TabsListener;
import tasks.ValueHolder;
import text.StringUtils;

// Shared callback whose behaviour is selected by kind.
public final class DispatchingContinuation implements BasePresenter.ViewAction, ResultListener, CampaignTask, Consumer2,
        com.applovin.exoplayer2.l.p_2.a_2, java.util.function.Function, com.google.android.exoplayer2.util.ListenerSet.Event, SuccessContinuation, Continuation {
    /**
     * Selects the branch in the switching methods; the typed constructors set 9 or 4, the general
     * one accepts any value, and a kind no case names falls to that method's default branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind and entry point, for example the CampaignManager, Interaction and
     * TriggeredEvent for kind 2 of apply(); a slot of the wrong type shows up only as a
     * ClassCastException when the entry point casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the slots in argument order, unlike the typed constructors below, which reorder some
     * of their arguments.
     */
    public DispatchingContinuation(int kind, Object f, Object s, Object t) {
        this.kind = kind;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public final Object apply() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 2 passes the interaction and event, with true as the flag, to the campaign
            // manager's interaction manager and returns its result unchanged.
            case 2: {
                CampaignManager manager = (CampaignManager) first;
                Interaction interaction = (Interaction) second;
                TriggeredEvent event = (TriggeredEvent) third;
                return manager.interactionManager.evaluateInteraction(interaction, true, event);
            }
            // Every other kind runs the interaction's action, if it has one, through a fresh rule
            // engine, then applies the limit check and reports whether the interaction is done; an
            // interaction with no action still gets both of those steps.
            default: {
                InteractionManager manager = (InteractionManager) first;
                Interaction interaction = (Interaction) second;
                TriggeredEvent event = (TriggeredEvent) third;

                if (interaction.getAction() != null) {
                    // Each engine is built over the manager's hot event repository with the
                    // interaction's id bound as interactionId.
                    HashMap<String, Object> additionalBindings = new HashMap<>();
                    additionalBindings.put("interactionId", interaction.getId());
                    RuleEngine ruleEngine = manager.ruleEngineFactory.createEngine(manager.hotEventRepository, additionalBindings);
                    // A null or empty context passes the event straight to evaluateToObject; a
                    // non-empty one runs the action as a script with explicit bindings.
                    if (interaction.getContext() == null || interaction.getContext().isEmpty()) {
                        ruleEngine.evaluateToObject(interaction.getAction(), event);
                    } else {
                        String action = interaction.getAction();
                        Map<String, JSONObject> context = interaction.getContext();

                        // triggeredEvent is put first and the context entries after it, so a
                        // context key named triggeredEvent replaces the event in the bindings.
                        Map<String, Object> bindings = new HashMap<>();
                        bindings.put("triggeredEvent", event);
                        for (Map.Entry<String, JSONObject> entry : context.entrySet()) {
                            bindings.put(entry.getKey(), entry.getValue());
                        }
                        ruleEngine.executeScript(action, new JsonParams(bindings), ruleEngine.context);
                    }
                }
                // Called whether or not an action ran; the return value is then read from the
                // manager's interaction state for this interaction's id.
                manager.markIfLimitReached(interaction);
                return manager.interactionState.isDone(interaction.getId());
            }
        }
    }

    /**
     * Fills a SkillLevelReminderView from the task's TagSet in the same order as
     * SkillLevelPresenter2.applyFilters: titles, subtitles, rituals to open, then the reminder,
     * and logs a view event last.
     */
    @Override
    public final void run(View2 view) {
        // Expects the controller, a completed tasks.Task whose result is a TagSet, and the viewed id;
        // the task result is read without checking for failure.
        SkillLevelController controller = (SkillLevelController) first;
        tasks.Task task = (tasks.Task) second;
        String id = (String) third;
        SkillLevelReminderView skillView = (SkillLevelReminderView) view;

        TagSet tags = (TagSet) task.getResult();

        for (String excludedTag : tags.tags) {
            skillView.showTitle(excludedTag);
        }
        for (String excludedCategory : tags.categories) {
            skillView.showSubtitle(excludedCategory);
        }
        for (Long ids : tags.ids) {
            skillView.openRitual(ids);
        }
        // The controller's skillLevel must be non-null here, because the analytics call below
        // reads its type and content title; skillLevelProgress is passed through as is.
        SkillLevel skill = controller.skillLevel;
        skillView.showReminder(controller.skillLevelProgress, skill);

        // Tracked only after the view is updated, with four property pairs: Screen, Id, Type and
        // Name.
        Analytics.track("Skill Level Viewed", new Analytics.EventProperties("Screen", controller.getScreenName(),
                "Id", id, "Type", controller.skillLevel
                .getType().toString(), "Name", controller.skillLevel
                .getContentTitle()), true);
    }

    /**
     * Failure handler for a file prefetch: it logs p0, which must be an Exception, together with
     * the source, and may post a handler to the upload presenter's view; first must be a
     * FileUploadPresenter.SourceListener even though it is cast to UploadListener first.
     */
    @Override
    public final void accept(Object p0) {
        final String mediaSource = (String) third;
        final UploadPipeline.UploadListener appReference = (UploadPipeline.UploadListener) first;
        final ValueHolder event = (ValueHolder) second;

        Ln.w("PrefetchFileUseCase", (Exception) p0, "Unable to prefetch file from " + StringUtils.toDisplayString(mediaSource));
        TransportSource resultSource = (TransportSource) event.get();
        StringUtils.toDisplayString(mediaSource);
        final FileUploadPresenter.SourceListener appReference2 = (FileUploadPresenter.SourceListener) appReference;
        // Any source other than NETWORK, including a null holder value, posts SettingsHandler(20)
        // through the presenter's runOnView.
        if (resultSource != TransportSource.NETWORK) {
            SettingsHandler handler = new SettingsHandler(20);
            appReference2.presenter.runOnView(handler);
        }
    }

    /**
     * Kind 5 forwards the three slots and then the argument, in that order, to a static helper;
     * every other kind ignores the call.
     */
    @Override
    public final void invoke(Object p0) {
        switch (kind) {
            case 5:
                com.applovin.exoplayer2.a.a_2.J((com.applovin.exoplayer2.a.b_2.a_2) first,
                        (com.applovin.exoplayer2.h.j_2) second, (com.applovin.exoplayer2.h.m_2) third,
                        (com.applovin.exoplayer2.a.b_2) p0);
                return;
            default:
                return;
        }
    }

    /**
     * Takes p0 as a NotificationEvent and continues only when the campaign-progress holder's value
     * maps to TRUE through FieldExtractor(27); otherwise it returns a task already completed with
     * null.
     */
    @Override
    public final Object onResult(Object p0) {
        DravoVioPresenter presenter = (DravoVioPresenter) first;
        ValueHolder completedCampaignProgress = (ValueHolder) second;
        ValueHolder notification = (ValueHolder) third;
        NotificationEvent notificationEvent = (NotificationEvent) p0;

        // An empty holder, or a mapping that yields null, falls to orElse(FALSE), so no background
        // work starts.
        if (((Boolean) java.util.Optional.ofNullable(completedCampaignProgress.get()).map(new FieldExtractor(27)).orElse(Boolean.FALSE)).booleanValue()) {
            // As in the switch check, the result is whether the free challenge is the selected track.
            final String trackId = ((co.sylavik.shared.data.DravoVio) completedCampaignProgress.get()).getUid();
            // The selection check runs through callInBackground, and its result is chained with
            // onSuccess to NotificationCallable(17), which receives the notification holder and
            // the event.
            return tasks.Task
                    .callInBackground(() -> presenter.userManager.isTrackSelected(trackId))
                    .onSuccess(new NotificationCallable(17, notification, notificationEvent));
        }

        return tasks.Task.forResult(null);
    }

    /**
     * The task argument is not read; both branches use the tasks held in second and third. Kind 10
     * decides whether to activate fetched Remote Config values, and every other kind builds the
     * realtime update connection for a ConfigRealtimeHttpClient.
     */
    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 10 yields FALSE when there is nothing to save or both sides match; otherwise it
            // saves the local value and continues on the manager's executor.
            case 10: {
                FirebaseRemoteConfig manager = (FirebaseRemoteConfig) first;
                Task localTask = (Task) second;
                Task remoteTask = (Task) third;

                Task resultTask;
                // A failed second task, or one whose result is null, means nothing is activated,
                // and storage is never touched.
                if (localTask.isSuccessful() && localTask.getResult() != null) {
                    ConfigContainer localMetadata = (ConfigContainer) localTask.getResult();
                    // A failed third task does not block the save; only a successful, non-null
                    // third result with an equal fetch time stops it. For example, second and
                    // third both fetched at t give FALSE, while second at t2 and third at t1 go on
                    // to save.
                    if (remoteTask.isSuccessful()) {
                        ConfigContainer remoteMetadata = (ConfigContainer) remoteTask.getResult();
                        // Nothing to do when both sides hold the same value.
                        if (remoteMetadata != null && localMetadata.getFetchTime().equals(remoteMetadata.getFetchTime())) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    // The save runs on the activated cache's own executor: RitualCallTask(26) is
                    // called with the storage client and the container, and OnboardingActionTask
                    // follows on the same executor only if that call succeeds.
                    ConfigCacheClient storage = manager.activatedConfigsCache;
                    RitualCallTask callable = new RitualCallTask(26, storage.storageClient, (Object) localMetadata);
                    Executor executor = storage.executorService;
                    Task saveTask = Tasks.call(executor, callable).onSuccessTask(executor, new OnboardingActionTask(storage, localMetadata));
                    TabsListener listener = new TabsListener(manager, 16);
                    // continueWith runs TabsListener(16) on the manager's executor whether the
                    // save succeeded or failed, and its return value becomes this branch's result.
                    resultTask = saveTask.continueWith(manager.executor, listener);
                } else {
                    resultTask = Tasks.forResult(Boolean.FALSE);
                }
                return resultTask;
            }
            // Builds the realtime connection from the installation token in second and the
            // installation id in third.
            default: {
                com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient client = (com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient) first;
                Task tokenTask = (Task) second;
                Task idTask = (Task) third;
                int[] backoffDurations = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.BACKOFF_TIME_DURATIONS_IN_MINUTES;

                Task resultTask;
                // The token task is checked before the id task, so when both failed the error
                // reports the token failure, with that task's exception as the cause.
                if (!tokenTask.isSuccessful()) {
                    Exception exceptionMessage = tokenTask.getException();
                    resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", (Throwable) exceptionMessage));
                } else if (!idTask.isSuccessful()) {
                    Exception exceptionMessage = idTask.getException();
                    resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", (Throwable) exceptionMessage));
                } else {
                    HttpURLConnection connection;
                    try {
                        URL url = null;
                        try {
                            String mNamespace = client.namespace;
                            FirebaseApp firebaseApp = client.firebaseApp;
                            String appId = firebaseApp.getOptions().getApplicationId();
                            // The project segment is the first capture group when the whole app id
                            // matches GMP_APP_ID_PATTERN, and otherwise String.format writes the
                            // text null there; the client's namespace fills the second segment.
                            Matcher matcher = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.GMP_APP_ID_PATTERN.matcher(appId);
                            String spec = String.format("https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/%s/namespaces/%s:streamFetchInvalidations", matcher.matches() ? matcher.group(1) : null, mNamespace);
                            url = new URL(spec);
                        } catch (MalformedURLException e) {
                        }
                        // openConnection only creates the connection object and setRequestParams
                        // applies the installation id and token to it; an IOException from either
                        // step becomes a failed task with its own message.
                        connection = (HttpURLConnection) url.openConnection();
                        String token = ((InstallationTokenResult) tokenTask.getResult()).getToken();
                        client.setRequestParams(connection, (String) idTask.getResult(), token);
                    } catch (IOException e) {
                        return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", (Throwable) e));
                    }
                    // On success the task carries the configured HttpURLConnection itself.
                    resultTask = Tasks.forResult(connection);
                }
                return resultTask;
            }
        }
    }

    /**
     * Builds the kind 9 instance for then(Object); the token key goes into second and appIdHash
     * into third, the reverse of the argument order.
     */
    public DispatchingContinuation(FirebaseMessaging messaging, String appIdHash, com.google.firebase.messaging.Store.Token tokenKey) {
        kind = 9;
        this.first = messaging;
        this.third = appIdHash;
        this.second = tokenKey;
    }

    /**
     * Builds the kind 4 instance for accept, with the listener in first, the source holder in
     * second and the media source in third.
     */
    public DispatchingContinuation(String mediaSource, UploadPipeline.UploadListener appReference, ValueHolder<TransportSource> event) {
        kind = 4;
        this.third = mediaSource;
        this.first = appReference;
        this.second = event;
    }

    /**
     * Kind 6 turns each remaining row of cursor p0 into a PersistedEvent tagged with the
     * TransportContext in third and appends it to the list in second; it returns null, so the list
     * is its only output. Any other kind ignores p0 and returns the SQLiteEventStore's client
     * metrics.
     */
    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 6: {
                List list = (List) second;
                TransportContext transportContext = (TransportContext) third;
                // The cursor is read from its current position and is not closed here, so the
                // caller keeps ownership. Columns are fixed: 0 id, 1 transport name, 2 event
                // millis, 3 uptime, 4 encoding, 5 inline bytes, 6 code, 7 inline flag.
                Cursor query = (Cursor) p0;

                while (query.moveToNext()) {
                    final long eventId = query.getLong(0);
                    // A nonzero column 7 means the payload sits inline in column 5; zero sends the
                    // read to the chunk table below.
                    final boolean fivalid = query.getInt(7) != 0;
                    final EventInternal.Builder builder = EventInternal.builder();
                    builder.setTransportName(query.getString(1));
                    builder.setEventMillis(query.getLong(2));
                    builder.setUptimeMillis(query.getLong(3));
                    String encodingName = query.getString(4);
                    // A null encoding name falls back to the store default, protobuf.
                    Encoding encoding = encodingName == null ? Encoding.of("proto") : Encoding.of(encodingName);
                    if (fivalid) {
                        builder.setEncodedPayload(new EncodedPayload(encoding, query.getBlob(5)));
                    } else {
                        // The payload is stored in separate rows of the same database, read from
                        // event_payloads for this event id, ordered by sequence_num.
                        SQLiteDatabase database = ((SQLiteCursor) query).getDatabase();
                        Cursor chunks = database.query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(eventId) }, null, null, "sequence_num");
                        java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();
                        try {
                            // Chunks are appended in sequence order; for example, chunks of 3 and
                            // 2 bytes give a 5-byte payload, and no matching rows give an empty
                            // payload.
                            while (chunks.moveToNext()) {
                                byte[] chunk = chunks.getBlob(0);
                                payload.write(chunk, 0, chunk.length);
                            }
                        } finally {
                            // Closed in finally so the chunk cursor is released even if a read
                            // throws; the outer cursor stays open.
                            chunks.close();
                        }
                        builder.setEncodedPayload(new EncodedPayload(encoding, payload.toByteArray()));
                    }
                    // When column 6 is NULL, the code is left unset.
                    if (!query.isNull(6)) {
                        builder.setCode(query.getInt(6));
                    }
                    final EventInternal event = builder.build();
                    // The row id from column 0 becomes the persisted event's id.
                    list.add(PersistedEvent.create(eventId, transportContext, event));
                }
                return null;
            }
            default: {
                // The dropped-event rows, time window and storage size are the store's client
                // metrics, which it reads through its public call.
                SQLiteEventStore store = (SQLiteEventStore) first;
                return store.loadClientMetrics();
            }
        }
    }

    /**
     * Kind 9 step for a new token string p0: it saves the token in the shared token store under a
     * key built from the app and appIdHash, broadcasts it for the default app when it differs from
     * the cached token key, and completes with p0; kind is not read.
     */
    @Override
    public final Task then(Object p0) {
        FirebaseMessaging messaging = (FirebaseMessaging) first;
        String appIdHash = (String) third;
        com.google.firebase.messaging.Store.Token tokenKey = (com.google.firebase.messaging.Store.Token) second;

        String string = (String) p0;
        Context context = messaging.context;
        com.google.firebase.messaging.Store tokenStore;
        // The process-wide store is created at most once, under the FirebaseMessaging class lock,
        // so concurrent callers share one instance.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.store == null) {
                FirebaseMessaging.store = new com.google.firebase.messaging.Store(context);
            }
            tokenStore = FirebaseMessaging.store;
        }
        FirebaseApp firebaseApp = messaging.firebaseApp;
        String subtype;
        // The default app uses an empty subtype in the key; any other app its persistence key.
        if ("[DEFAULT]".equals(firebaseApp.getName())) {
            subtype = "";
        } else {
            subtype = firebaseApp.getPersistenceKey();
        }
        com.google.firebase.messaging.Metadata metadata = messaging.metadata;
        String appVersion;
        // Read under the metadata object's own lock.
        synchronized (metadata) {
            if (metadata.b == null) {
                metadata.c();
            }
            appVersion = metadata.b;
        }
        // Persist the new token together with the app version and the current time.
        synchronized (tokenStore) {
            long currentTimeMillis = System.currentTimeMillis();
            int tokenConstant = com.google.firebase.messaging.Store.Token.e;
            String json = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", string);
                jsonObject.put("appVersion", appVersion);
                jsonObject.put("timestamp", currentTimeMillis);
                json = jsonObject.toString();
            }
            catch (JSONException e3) {
                final String message;
                message = e3.toString();
            }
            // If building the JSON failed, json stays null and nothing is written, but the
            // broadcast step below still runs.
            if (json != null) {
                SharedPreferences.Editor edit = tokenStore.store.edit();
                // The key layout is subtype|T|appIdHash|*, so the default app with hash h gives
                // |T|h|*. commit writes synchronously, before the store lock is released.
                edit.putString(subtype + "|T" + "|" + appIdHash + "|" + "*", json);
                edit.commit();
            }
        }
        // A changed token is broadcast for the default app only.
        if (tokenKey == null || !string.equals(tokenKey.token)) {
            final FirebaseApp firebaseApp2 = messaging.firebaseApp;
            if ("[DEFAULT]".equals(firebaseApp2.getName())) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseApp2.getName();
                }
                // A null cached token key counts as a change. The NEW_TOKEN intent carries the
                // token in the extra named token and is handed to FcmBroadcastProcessor with the
                // messaging context.
                final Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", (String) p0);
                new com.google.firebase.messaging.FcmBroadcastProcessor(messaging.context).process(intent);
            }
        }
        // The resulting task holds the same token string that was passed in.
        return Tasks.forResult(p0);
    }
}
