/*
 * Bodies of background work run through Callable, where kind picks both the body and what target
 * is cast to. Targets are a skill-level presenter, a repository presenter, a controller, a tabs
 * presenter, an operation executor, a rule-engine provider, a Firebase heartbeat controller or a
 * remote-config storage client. Kind 7 ignores target and starts the Facebook SDK. Every other
 * case casts target unchecked, so pairing a kind with the wrong target fails with
 * ClassCastException. IO, interrupt and JSON failures propagate out of call().
 */
package app.presenter.feature;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.Profile;
import com.facebook.ProfileManager;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import analytics.MapEntryConsumer;
import app.dailycheck.LinkBuilderHolder;
import app.dailycheck.SkillManager;
import app.ruleengine.RuleEngineObjectProvider;
import app.tabs.navigation.TabsPresenter;
import app.today2.SyncActionConsumer;
import co.sylavik.shared.operation.base.OperationExecutor;
import events.NotificationEvent;
import tabs2.TabTitles;
import cancellation.CancellationTokenSource;

/**
 * Callable implementation, discriminated by field {@code kind}.
 */
public final class SkillLevelBackgroundCall implements Callable {

    /**
     * Read only through the cast in the case that kind selects.
     */
    public final Object target;
    public final int kind;

    public SkillLevelBackgroundCall(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call()
            throws IOException, InterruptedException, JSONException {
        switch (kind) {
            case 0: {
                SkillLevelGoalPresenter presenter = (SkillLevelGoalPresenter) target;
                SkillManager dravoVioManager = presenter.dravoVioStore;
                String currentDravoVioId = dravoVioManager.getCurrentDravoVioId();
                // With no current id nothing is changed and the result is FALSE.
                if (currentDravoVioId != null) {
                    dravoVioManager.setNextSkill(((SkillLevelPresenterData) presenter.data()).skillLevel);
                    LinkBuilderHolder skipCounter = presenter.skillLevelStore2;
                    String countKey = "skill_level_skip_count_".concat(currentDravoVioId);
                    // The per-id counter reads as 0 when absent, so the first skip stores 1. A
                    // stored 2 becomes 3.
                    int skipCount = skipCounter.linkBuilder.getInt(countKey, 0) + 1;
                    // The key is rebuilt identically, so the read and the write hit the same
                    // entry.
                    String updatedCountKey = "skill_level_skip_count_".concat(currentDravoVioId);
                    skipCounter.linkBuilder.putInt(updatedCountKey, skipCount);
                    return dravoVioManager.isActive();
                }
                return Boolean.FALSE;
            }
            case 1: {
                SkillLevelRepositoryPresenter repositoryPresenter = (SkillLevelRepositoryPresenter) target;
                // Only completion matters here; the result is null.
                repositoryPresenter.skillLevelRepository.saveSkill(repositoryPresenter.currentSkillLevel);
                return null;
            }
            case 2: {
                SkillLevelPresenterImpl presenterImpl = (SkillLevelPresenterImpl) target;
                // A missing preference yields null, which is passed on to findByUid unchanged.
                String lastUnlockedId = presenterImpl.tracker.preferences.getString("lastUnlockedSkillContent", null);
                return presenterImpl.profileRepository.getReviewRepository()
                        .findByUid(lastUnlockedId);
            }
            case 3: {
                SkillLevelController controller = (SkillLevelController) target;
                // The level is marked read before it is saved, and both act on the same skillLevel instance.
                controller.skillManager.skipSkill(controller.skillLevel);
                controller.goalRepository.save(controller.skillLevel);
                return null;
            }
            case 4: {
                TabTitles tabTooltipProvider = ((TabsPresenter) target).tabTooltipProvider;
                // A fresh map is filled by the consumer for each title key. The style value, if
                // present, is then applied to the same map before it is returned.
                HashMap titles = new HashMap<>();
                TabTitles.TAB_TITLE_KEYS.forEach(new MapEntryConsumer(tabTooltipProvider, titles, 1));
                tabTooltipProvider.tabStyles.get()
                        .ifPresent(new SyncActionConsumer(titles, 11));
                return titles;
            }
            case 5: {
                OperationExecutor executor = (OperationExecutor) target;
                CancellationTokenSource canceller = executor.delayCanceller;
                // The pending delay is cancelled once. A null source, or one that has already been
                // asked to cancel, is left alone.
                if (canceller != null && !canceller.isCancellationRequested()) {
                    executor.delayCanceller.cancel();
                }
                // Polls once per second until running clears, blocking this thread. An interrupt
                // ends the wait with InterruptedException.
                while (executor.running) {
                    Thread.sleep(1000L);
                }
                return null;
            }
            case 6: {
                RuleEngineObjectProvider provider = (RuleEngineObjectProvider) target;
                // Loading and pruning happen under the provider's monitor, so the new cache is
                // assigned and filtered as one step relative to other code synchronized on the
                // provider.
                synchronized (provider) {
                    provider.removeIgnored(provider.cache = provider.loadObjects());
                }
                return NotificationEvent.INSTANCE;
            }
            case 7: {
                // The SDK's start-up step: the cached token and profile are restored (a missing or
                // malformed cache restores nothing), then app events start and are flushed.
                AccessTokenManager.getInstance().loadCurrentAccessToken();
                ProfileManager.getInstance().loadCurrentProfile();
                // A profile is fetched only when the restored token is active and no profile was
                // restored.
                if (AccessToken.isCurrentAccessTokenActive() && Profile.getCurrentProfile() == null) {
                    Profile.fetchProfileForCurrentAccessToken();
                }
                Context context = com.facebook.FacebookSdk.getApplicationContext();
                AppEventsLogger.initializeLib(context, com.facebook.FacebookSdk.getApplicationId());
                UserSettingsManager.logIfAutoAppLinkEnabled();
                AppEventsLogger.newLogger(context.getApplicationContext()).flush();
                return null;
            }
            case 8: {
                // The stored heartbeats as the gzipped, Base64 header, read through the
                // controller's public call.
                DefaultHeartBeatController heartbeatController = (DefaultHeartBeatController) target;
                try {
                    return Tasks.await(heartbeatController.getHeartBeatsHeader());
                } catch (ExecutionException e) {
                    // Tasks.await wraps a task failure in ExecutionException. Its cause is
                    // rethrown as IOException to fit call()'s throws clause.
                    throw new IOException(e.getCause());
                }
            }
            default: {
                ConfigStorageClient installationStore = (ConfigStorageClient) target;
                // Serializes this file read with other code synchronized on the same storage
                // client.
                synchronized (installationStore) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = installationStore.context.openFileInput(installationStore.fileName);
                        // The buffer is sized from available() and filled by a single read call.
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        return ConfigContainer.copyOf(new JSONObject(new String(bytes, "UTF-8")));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        // The stream is closed on every path, including the null return. A failing
                        // close throws IOException.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
            }
        }
    }

}
