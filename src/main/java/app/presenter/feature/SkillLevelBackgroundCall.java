package app.presenter.feature;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    public final Object target;
    public final int kind;

    public SkillLevelBackgroundCall(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The expected type of target depends on kind. A mismatched pair throws ClassCastException at
     * the cast.
     */
    @Override
    public final Object call()
            throws IOException, InterruptedException, JSONException {
        switch (kind) {
            case 0: {
                SkillLevelGoalPresenter presenter = (SkillLevelGoalPresenter) target;
                SkillManager dravoVioManager = presenter.dravoVioStore;
                String currentDravoVioId = dravoVioManager.getCurrentDravoVioId();
                // Without a current track nothing is written and FALSE is returned. The skip count
                // only grows when a track id exists.
                if (currentDravoVioId != null) {
                    dravoVioManager.setNextSkill(((SkillLevelPresenterData) presenter.data()).skillLevel);
                    LinkBuilderHolder skipCounter = presenter.skillLevelStore2;
                    String countKey = "skill_level_skip_count_".concat(currentDravoVioId);
                    // The count is kept per track. For track "abc" the key is
                    // "skill_level_skip_count_abc". A missing key reads as 0, so the first skip
                    // stores 1.
                    int skipCount = skipCounter.linkBuilder.getInt(countKey, 0) + 1;
                    String updatedCountKey = "skill_level_skip_count_".concat(currentDravoVioId);
                    skipCounter.linkBuilder.putInt(updatedCountKey, skipCount);
                    return dravoVioManager.isActive();
                }
                return Boolean.FALSE;
            }
            case 1: {
                SkillLevelRepositoryPresenter repositoryPresenter = (SkillLevelRepositoryPresenter) target;
                repositoryPresenter.skillLevelRepository.saveSkill(repositoryPresenter.currentSkillLevel);
                return null;
            }
            case 2: {
                SkillLevelPresenterImpl presenterImpl = (SkillLevelPresenterImpl) target;
                // Null when nothing has been unlocked yet, and findById then receives that null.
                String lastUnlockedId = presenterImpl.tracker.preferences.getString("lastUnlockedSkillContent", null);
                return presenterImpl.profileRepository.getRepository()
                        .findById(lastUnlockedId);
            }
            case 3: {
                SkillLevelController controller = (SkillLevelController) target;
                // markViewed runs before the update, and both act on the same skillLevel instance.
                controller.skillManager.markViewed(controller.skillLevel);
                controller.skillLevelRepository.update(controller.skillLevel);
                return null;
            }
            case 4: {
                TabTitles tabTooltipProvider = ((TabsPresenter) target).tabTooltipProvider;
                HashMap titles = new HashMap<>();
                // Defaults are collected for every key first. The config, when present, is applied
                // to the same map afterwards.
                TabTitles.TAB_TITLE_KEYS.forEach(new MapEntryConsumer(tabTooltipProvider, titles, 1));
                tabTooltipProvider.tabStyles.get()
                        .ifPresent(new SyncActionConsumer(titles, 11));
                return titles;
            }
            case 5: {
                OperationExecutor executor = (OperationExecutor) target;
                CancellationTokenSource canceller = executor.delayCanceller;
                // Only a pending delay that is not already cancelled gets cancelled.
                if (canceller != null && !canceller.isCancellationRequested()) {
                    executor.delayCanceller.cancel();
                }
                // Blocks the calling thread, polling once a second, until running turns false. An
                // interrupt surfaces as InterruptedException.
                while (executor.running) {
                    Thread.sleep(1000L);
                }
                return null;
            }
            case 6: {
                RuleEngineObjectProvider provider = (RuleEngineObjectProvider) target;
                synchronized (provider) {
                    // The load, the cache assignment and removeIgnored form one step for any code
                    // synchronized on the provider.
                    provider.removeIgnored(provider.cache = provider.loadObjects());
                }
                return NotificationEvent.INSTANCE;
            }
            case 7: {
                a4.f_2.j(target);
                h10.o_2 sdk = h10.o_2.a;
                h10.f_2 tokenManager = h10.f_2.f.a();
                SharedPreferences tokenPreferences = tokenManager.b.a;
                h10.a_2 accessToken;
                // A missing key, a null value or malformed JSON all leave accessToken null, and
                // then nothing is restored.
                if (tokenPreferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    String tokenJson = tokenPreferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
                    if (tokenJson != null) {
                        try {
                            JSONObject object = new JSONObject(tokenJson);
                            Date tokenDate = h10.a_2.n;
                            accessToken = h10.a_2.b_2.a(object);
                        } catch (JSONException e) {
                            accessToken = null;
                        }
                    } else {
                        accessToken = null;
                    }
                } else {
                    accessToken = null;
                }
                if (accessToken != null) {
                    tokenManager.c(accessToken, false);
                }
                h10.z_2 profileManager = h10.z_2.d.a();
                String profileJson = profileManager.b.a.getString("com.facebook.ProfileManager.CachedProfile", null);
                h10.x_2 profile;
                // Same rule as the token: a null or unparsable cached profile restores nothing.
                if (profileJson != null) {
                    try {
                        JSONObject object = new JSONObject(profileJson);
                        profile = new h10.x_2(object);
                    } catch (JSONException e) {
                        profile = null;
                    }
                } else {
                    profile = null;
                }
                if (profile != null) {
                    profileManager.a(profile, false);
                }
                Date tokenDate = h10.a_2.n;
                if (h10.a_2.b_2.c()) {
                    Parcelable.Creator<h10.x_2> creator = h10.x_2.CREATOR;
                    if (h10.z_2.d.a().c == null) {
                        h10.x_2.b_2.a();
                    }
                }
                Context context = com.facebook.FacebookSdk.getApplicationContext();
                String appId = h10.o_2.d;
                ScheduledThreadPoolExecutor loggerExecutor = com.facebook.appevents.j_2.c;
                if (h10.h0_2.b()) {
                    com.facebook.appevents.j_2 logger = new com.facebook.appevents.j_2(context, appId);
                    ScheduledThreadPoolExecutor executor = com.facebook.appevents.j_2.b();
                    // A null executor throws IllegalStateException, and the steps after this one
                    // do not run.
                    if (executor == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    executor.execute(new i.t_2(27, context, logger));
                }
                if (!a20.a_2.b(h10.h0_2.class)) {
                    try {
                        Context sdkContext = com.facebook.FacebookSdk.getApplicationContext();
                        ApplicationInfo applicationInfo = sdkContext.getPackageManager()
                                .getApplicationInfo(sdkContext.getPackageName(), 128);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationInfo,
                                "ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)");
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null
                                && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            com.facebook.appevents.j_2 logger = new com.facebook.appevents.j_2(sdkContext, null);
                            Bundle bundle = new Bundle();
                            if (!com.facebook.internal.e0_2.v()) {
                                bundle.putString("SchemeWarning",
                                        "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                            }
                            if (h10.h0_2.b()) {
                                logger.d(bundle, "fb_auto_applink");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    } catch (Throwable e) {
                        a20.a_2.a(h10.h0_2.class, e);
                    }
                }
                Context applicationContext = com.facebook.FacebookSdk.getApplicationContext().getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext().applicationContext");
                com.facebook.appevents.j_2 logger = new com.facebook.appevents.j_2(applicationContext, null);
                if (!a20.a_2.b(logger)) {
                    try {
                        String flushState = com.facebook.appevents.f_2.a;
                        com.facebook.appevents.f_2.c(com.facebook.appevents.m_2.EXPLICIT);
                    } catch (Throwable e) {
                        a20.a_2.a(logger, e);
                    }
                }
                return null;
            }
            case 8: {
                g90.d_2 heartbeatController = (g90.d_2) target;
                synchronized (heartbeatController) {
                    // c() and b() run back to back under one lock, so no caller synchronized on
                    // the controller can interleave between them.
                    g90.h_2 heartbeatStorage = heartbeatController.a.get();
                    ArrayList heartbeats = heartbeatStorage.c();
                    heartbeatStorage.b();
                    JSONArray jsonArray = new JSONArray();
                    for (int index = 0; index < heartbeats.size(); index++) {
                        g90.i_2 heartbeat = (g90.i_2) heartbeats.get(index);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("agent", heartbeat.b());
                        jsonObject.put("dates", new JSONArray(heartbeat.a()));
                        jsonArray.put(jsonObject);
                    }
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("heartbeats", jsonArray);
                    jsonObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flag 11 is NO_PADDING | NO_WRAP | URL_SAFE (1 + 2 + 8). Resources close in
                    // reverse order: gzip writes its trailer into base64, which then writes its
                    // last bytes. The buffer is complete only after both close.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                        gZIPOutputStream.write(jsonObject2.toString().getBytes("UTF-8"));
                    }
                    // Base64 output is ASCII, so decoding it as UTF-8 is exact.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            }
            default: {
                fa0.e_2 installationStore = (fa0.e_2) target;
                // The whole read happens under the store's lock.
                synchronized (installationStore) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = installationStore.a.openFileInput(installationStore.b);
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        return fa0.c_2.a(new JSONObject(new String(bytes, "UTF-8")));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
            }
        }
    }

}
