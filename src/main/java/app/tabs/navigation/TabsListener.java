/*
 * Gathers many unrelated callbacks in one class: a component factory, an interaction error
 * wrapper, the tab badge path, screen state updates, Crashlytics analytics wiring, two task
 * continuations, and player listener events. Each method casts target to the type it needs. caseId
 * only matters in run, then and invoke, where it selects the body. A TabsPresenter given as target
 * reaches the view through accept, which wraps the badge map in a second instance with caseId 1.
 */
package app.tabs.navigation;

import analyticsbridge.ConnectorListener;


import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.manager.CampaignManager;

import com.applovin.exoplayer2.e.p_2;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.perf.config.RemoteConfigManager;

import components.ComponentHolder;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import crashreport.CrashReporter;


import experiment.ExperimentRegistry;

import callbacks.Consumer2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.firebase.analytics.connector.AnalyticsConnector;


import mvp.BasePresenter;
import mvp.View2;

import org.json.JSONArray;
import org.json.JSONException;



import rx.functions.ThrowingFunction;

import screen.ScreenPresenter;
import screen.ScreenView;


public final class TabsListener implements Consumer2, BasePresenter.ViewAction, ThrowingFunction,
        com.applovin.exoplayer2.e.a_2.d_2, com.applovin.exoplayer2.c.i_2.a_2, Provider, com.google.android.exoplayer2.util.ListenerSet.Event,
        Deferred.DeferredHandler, Continuation, OnSuccessListener, functions.Continuation {
    // Selects which of the callback bodies below runs.
    public final int caseId;
    public final Object target;

    public TabsListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object get() {
        return ((ComponentHolder) this.target).create();
    }

    @Override
    public final Object apply(Object obj) {
        // Never returns normally: the failure is rethrown as a CampaignException that carries the
        // interaction id and the original throwable as its cause.
        String format = String.format("Failed to run interaction=[%1s] error=[%2s]", ((Interaction) this.target).getId(), ((Throwable) obj).getMessage());
        throw new CampaignManager.CampaignException(format, (Throwable) obj);
    }

    @Override
    public final void accept(Object obj) {
        TabsPresenter tabsPresenter = (TabsPresenter) this.target;
        Map map = (Map) obj;
        // The view is only touched inside runOnView; the badge map travels as the target of a
        // caseId 1 instance, whose run calls showBadges.
        tabsPresenter.runOnView(new TabsListener(map, 1));
    }

    @Override
    public final void run(View2 view2) {
        int i = this.caseId;
        Object obj = this.target;
        // caseId 1 is the badge action made by accept; every other caseId expects a
        // ScreenPresenter as target and copies its two states to the ScreenView.
        switch (i) {
            case 1:
                Map map = (Map) obj;
                ((TabsView) view2).showBadges(map);
                return;
            default:
                ScreenPresenter screenPresenter = (ScreenPresenter) obj;
                ((ScreenView) view2).showState(screenPresenter.primaryState, screenPresenter.secondaryState);
                return;
        }
    }

    @Override
    public final void handle(Provider supplier) {
        CrashReporter proxy = (CrashReporter) this.target;
        AnalyticsConnector connector = (AnalyticsConnector) supplier.get();
        CrashlyticsOriginAnalyticsEventLogger eventLogger = new CrashlyticsOriginAnalyticsEventLogger(connector);
        ConnectorListener listener = new ConnectorListener();
        // Both registration attempts use the same listener, so whichever origin succeeds feeds the
        // receivers wired up below.
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", listener);
        // Falls back to the "crash" origin when "clx" cannot be registered.
        if ((handle == null ? connector.registerAnalyticsConnectorListener("crash", listener) : handle) != null) {
            // If neither origin registers, nothing below runs, and the reporter keeps its previous
            // storage and state.
            BreadcrumbAnalyticsEventReceiver receiver = new BreadcrumbAnalyticsEventReceiver();
            // An app exception event waits at most 500 ms for analytics to echo it back.
            BlockingAnalyticsEventLogger blockingLogger = new BlockingAnalyticsEventLogger(eventLogger, 500, TimeUnit.MILLISECONDS);
            // Locking the reporter makes copying its current breadcrumb handlers into the receiver
            // and replacing storage and state a single step for any other code that locks the same
            // object.
            synchronized (proxy) {
                Iterator iterator = proxy.listeners.iterator();
                while (iterator.hasNext()) {
                    receiver.registerBreadcrumbHandler((BreadcrumbHandler) iterator.next());
                }
                listener.setBreadcrumbEventReceiver(receiver);
                listener.setCrashlyticsOriginEventReceiver(blockingLogger);
                proxy.storage = receiver;
                // The awaited event is the app exception event ("_ae").
                proxy.state = bundle -> blockingLogger.logEvent("_ae", bundle);
            }
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.caseId) {
            // Mirrors the finished task into the completion source; a task that is neither
            // successful nor carries an exception leaves the source uncompleted.
            case 14:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    taskCompletionSource.setResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.setException(task.getException());
                }
                return null;
            default:
                // Activation step: on success, the fetched config cache is cleared both in memory
                // and on disk, the activated container's ABT experiments replace the registry
                // contents, and true is returned; a failed task returns false and changes nothing.
                boolean activated = false;
                FirebaseRemoteConfig remoteConfigClient = (FirebaseRemoteConfig) this.target;
                if (task.isSuccessful()) {
                    ConfigCacheClient configCache = remoteConfigClient.fetchedConfigsCache;
                    synchronized (configCache) {
                        // Swapping in an already resolved null task means later cache reads see no
                        // fetched config, even before the backing file is deleted.
                        configCache.cachedContainerTask = Tasks.forResult(null);
                    }
                    ConfigStorageClient fileStorage = configCache.storageClient;
                    synchronized (fileStorage) {
                        fileStorage.context.deleteFile(fileStorage.fileName);
                    }
                    if (task.getResult() != null) {
                        JSONArray jSONArray = ((ConfigContainer) task.getResult()).getAbtExperiments();
                        ExperimentRegistry experimentRegistry = remoteConfigClient.experimentRegistry;
                        if (experimentRegistry != null) {
                            try {
                                // JSON and ABT errors are swallowed, so activation still reports
                                // true when the experiments cannot be stored.
                                experimentRegistry.replaceAll(FirebaseRemoteConfig.toExperimentMaps(jSONArray));
                            } catch (JSONException | AbtException ignored) {
                            }
                        }
                    }
                    // Also reached when the task result is null, in which case no experiments are
                    // touched.
                    activated = true;
                }
                return Boolean.valueOf(activated);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        return ((p_2) this.target).a(j);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 outputBuffer) {
        ((com.applovin.exoplayer2.i.d_2) this.target).a((com.applovin.exoplayer2.i.k_2) outputBuffer);
    }

    /**
     * The player's listener events. The player's playback info and its component listener are
     * private to ExoPlayer, so cases 10 and the default read the player through its public API.
     */
    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.caseId) {
            // Passes the player's isPlaying value at the moment the event is delivered.
            case 10:
                ((Player.Listener) obj).onIsPlayingChanged(((Player) this.target).isPlaying());
                return;
            // Here the target is the metadata itself, not a player.
            case 11:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            default:
                ((Player.Listener) obj).onMediaMetadataChanged(((Player) this.target).getMediaMetadata());
                return;
        }
    }
}
