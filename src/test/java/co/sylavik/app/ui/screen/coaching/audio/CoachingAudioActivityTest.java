package co.sylavik.app.ui.screen.coaching.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.format.MessageFormatter;
import app.storage2.UserStorage;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.android.service.CoachingService;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity;
import co.sylavik.app.ui.views.AudioPlayerProgressView;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoachingAudioActivityTest.TimedAudioTrack.class)
// The series screen's state reaches its view only in a JVM's first test (see README): its test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CoachingAudioActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    /** The frame clock, paused by a test, runs again for the next one (Robolectric keeps its state). */
    @After
    public void resumeFrameClock() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theServersSeriesSessionPlaysWithItsServicesNotificationPausesAndIsStoredAsListenedThenCompleted() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The server's series "A Calm Mind" and its six-second audio session "Breathe in" are synced.
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        await(graph.newSyncAllContentUseCase().syncAll());
        // A premium user (the series' sessions are premium).
        premium(graph);
        rawDecoder();

        // The series screen: a tap on the session downloads it from the server, the next tap opens it.
        Intent seriesIntent = GarviDexActivity.DeepLinkIntents.getDeepLinkIntent(context).putExtra("EXTRA_COACHING_SERIES_ID", "seriesCalm");
        ActivityController<GarviDexActivity> seriesController = Robolectric.buildActivity(GarviDexActivity.class, seriesIntent).create().start().resume();
        GarviDexActivity series = seriesController.get();
        settle(() -> !series.getViewModel().getUiState().getValue().getEntries().isEmpty());
        seriesController.visible();
        series.garviDexPresenter.onPlayRequested("calmBreathe");
        settle(() -> "DOWNLOADED".equals(MessageFormatter.toName(
                series.getViewModel().getUiState().getValue().getEntries().get("calmBreathe").getEntry().getDownloadStatus())));
        series.garviDexPresenter.onPlayRequested("calmBreathe");
        Intent[] opened = {null};
        settle(() -> (opened[0] = shadowOf(series).getNextStartedActivity()) != null);
        assertEquals(CoachingAudioActivity.class.getName(), opened[0].getComponent().getClassName());

        ActivityController<CoachingAudioActivity> controller = openWithService(context, opened[0]);
        CoachingAudioActivity activity = controller.get();

        // It plays the downloaded session: the service's notification shows it playing (its action pauses);
        // the header shows the time listened of the six seconds, which the presenter stores, in seconds,
        // as the session's progress of the day.
        AudioPlayerProgressView header = activity.binding.coachingHeaderView.audioPlayerProgress;
        waitFor(() -> header.getCurrentAudioPositionInMs() >= 1000 && activity.audioController.getPlayer().isPlaying()
                && context.getString(R.string.coaching_notification_pause).equals(notification(context).actions[0].title.toString()));
        long listened = header.getCurrentAudioPositionInMs();
        assertTrue(listened > 0 && listened < 6000);
        assertEquals(6000, header.getAudioDurationInMs());
        assertEquals(listened / 1000, graph.userStorage.preferences.getInt(
                UserStorage.dailyCoachingProgressKey(graph.nowSource.now(), DailyCoachingType.SERIES), -1));

        // The header's button pauses it; the notification then offers to play it. (The notification's own
        // pause goes through the media session's controller, which under Robolectric does not reach the
        // session's callback.)
        activity.binding.coachingHeaderView.audioPlayerButton.performClick();
        settle(() -> activity.audioController.getPaused());
        assertFalse(activity.audioController.getCompleted());
        assertFalse(activity.audioController.getPlayer().isPlaying());
        assertEquals(context.getString(R.string.coaching_notification_play), notification(context).actions[0].title.toString());
        assertFalse(graph.repositoryProvider.getAssetRepository().findByUid("calmBreathe").get(GarviDexEntry.IS_COMPLETED));

        // The button resumes it, to the end: the session is completed in its series and the day's progress
        // starts again.
        activity.binding.coachingHeaderView.audioPlayerButton.performClick();
        waitFor(() -> activity.audioController.getCompleted());
        waitFor(() -> graph.repositoryProvider.getAssetRepository().findByUid("calmBreathe").get(GarviDexEntry.IS_COMPLETED));
        assertEquals(0, graph.userStorage.preferences.getInt(
                UserStorage.dailyCoachingProgressKey(graph.nowSource.now(), DailyCoachingType.SERIES), -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void todaysMorningCoachingFromTheServerPlaysFromTheDailyCoachingLinkAndStoresItsProgress() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The server's morning coachings of the first week (one a day, each the six-second WAV) are synced.
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        await(graph.newSyncAllContentUseCase().syncAll());
        premium(graph);
        rawDecoder();
        // The morning coaching's config: its time frame starts at 6 o'clock.
        morningTimeFrame(graph, 6, 11);

        // The link names the type only: the screen opens on the morning coaching of today.
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://dailyCoaching?type=MORNING");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(CoachingAudioActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CoachingAudioActivity> controller = openWithService(context, opened);
        CoachingAudioActivity activity = controller.get();
        settle(() -> activity.getCoachingModel() != null);
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        assertEquals("morning" + days[graph.nowSource.now().getDayOfWeek() - 1], activity.getCoachingModel().uid());
        // Its letter, downloaded by the sync, shows below.
        settle(() -> shadowOf(activity.binding.contentWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.binding.contentWebView).getLastLoadDataWithBaseURL().data.contains("A minute of breath"));

        // It plays, and the time listened is stored, in seconds, as the day's progress of the morning coaching.
        AudioPlayerProgressView header = activity.binding.coachingHeaderView.audioPlayerProgress;
        waitFor(() -> header.getCurrentAudioPositionInMs() >= 1000 && activity.audioController.getPlayer().isPlaying());
        assertEquals(header.getCurrentAudioPositionInMs() / 1000, graph.userStorage.preferences.getInt(
                UserStorage.dailyCoachingProgressKey(graph.nowSource.now(), DailyCoachingType.MORNING), -1));
        activity.binding.coachingHeaderView.audioPlayerButton.performClick();
        settle(() -> activity.audioController.getPaused());

        // Its notifications: none is scheduled, so the menu offers to turn them on. The tap schedules the
        // push, due at the next 6 o'clock, with today's coaching, opening the morning's daily coaching.
        // (The menu's redraw waits for a frame: the clock moves on.)
        assertFalse(activity.getNotificationsActive());
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        WorkSpec[] push = {null};
        waitFor(() -> (push[0] = morningPush(context)) != null);
        DateTime now = graph.nowSource.now();
        DateTime due = now.withTimeAtStartOfDay().withHourOfDay(6);
        long delay = (due.isAfter(now) ? due : due.plusDays(1)).getMillis() - now.getMillis();
        assertTrue(Math.abs(push[0].initialDelay - delay) < 60_000);
        PushNotificationConfig notification = new Gson().fromJson(push[0].input.getString("NOTIFICATION_KEY"), PushNotificationConfig.class);
        assertEquals("Wake up gently", notification.getSummary());
        assertEquals("co.sylavik.app://dailyCoaching?type=MORNING", notification.getDeeplink());
        // Once on, the menu shows them on; its tap then cancels the push, and shows them off.
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        waitFor(() -> activity.getNotificationsActive());
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        waitFor(() -> !activity.getNotificationsActive() && morningPush(context) == null);
        controller.pause().stop().destroy();
    }

    @Test
    public void todaysCurrentCoachingPlaysFromTheDailyCoachingLinkWithoutAType() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        await(graph.newSyncAllContentUseCase().syncAll());
        premium(graph);
        rawDecoder();
        // The morning coaching's time frame holds the hour now (the test's clock) and the next.
        int hour = graph.nowSource.now().getHourOfDay();
        morningTimeFrame(graph, hour, (hour + 2) % 24);

        // The link names no type: the screen opens on the current coaching, today's morning one.
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://dailyCoaching");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(CoachingAudioActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CoachingAudioActivity> controller = openWithService(context, opened);
        CoachingAudioActivity activity = controller.get();
        settle(() -> activity.getCoachingModel() != null);
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        assertEquals("morning" + days[graph.nowSource.now().getDayOfWeek() - 1], activity.getCoachingModel().uid());
        waitFor(() -> activity.audioController.getPlayer().isPlaying());
        controller.pause().stop().destroy();
    }

    /** The morning coaching's config (config_daily_coaching) with one time frame, from the start hour to the end hour. */
    private static void morningTimeFrame(AppComponent graph, int startHour, int endHour) {
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "config_daily_coaching".equals(key)
                        ? "{\"deepLink\":\"co.sylavik.app://main\",\"ctaText\":\"Go\",\"timeFrames\":[{\"startHour\":" + startHour
                        + ",\"endHour\":" + endHour + "}]}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
    }

    /** The morning coaching's push while it waits for its time. */
    private static WorkSpec morningPush(Context context) {
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork("PushNotificationWorkerTag_daily_coaching_MORNING").get()) {
                if (info.getState() == WorkInfo.State.ENQUEUED) {
                    // Its stored request, read off the main thread (as WorkManager reads it).
                    return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(context).getWorkDatabase()
                            .workSpecDao().getWorkSpec(info.getId().toString())).get();
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen with the coaching service, as the system runs it for the screen's start and bind. */
    private static ActivityController<CoachingAudioActivity> openWithService(Context context, Intent intent) throws InterruptedException {
        // The header's progress bar runs while the audio plays, and Robolectric's frame clock moves the
        // clock on by itself with each of its frames: it is paused, the test moves the clock.
        ShadowChoreographer.setPaused(true);
        CoachingService service = Robolectric.buildService(CoachingService.class).create().get();
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, CoachingService.class), service.onBind(new Intent()));
        ActivityController<CoachingAudioActivity> controller = Robolectric.buildActivity(CoachingAudioActivity.class, intent).setup();
        // The screen starts the service once its coaching is loaded (the clock moves on: a layout pass
        // waits for the frame clock's next frame).
        Intent[] start = {null};
        waitFor(() -> {
            while ((start[0] = shadowOf((Application) context).getNextStartedService()) != null) {
                if (CoachingService.class.getName().equals(start[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        service.onStartCommand(start[0], 0, 1);
        return controller;
    }

    /** A premium user, with the purchase a test hands to billing restored. */
    private static void premium(AppComponent graph) throws Exception {
        ((BillingClient.LocalBillingClient) graph.getAndroidBilling().getBillingClient()).addPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sylavik.premium.monthly\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"autoRenewing\":true}", "signature"));
        await(graph.purchaseRestoreManagerProvider.get().restore("SettingsSphereFragment", 1));
    }

    /** Robolectric has no decoder: one that passes the WAV's raw samples on (to TimedAudioTrack). */
    private static void rawDecoder() {
        MediaFormat pcm = new MediaFormat();
        pcm.setString(MediaFormat.KEY_MIME, "audio/raw");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.raw.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(pcm).setIsEncoder(false).build())
                .build());
        ShadowMediaCodec.addDecoder("test.raw.decoder", new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    private static Notification notification(Context context) {
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(CoachingService.NOTIFICATION_ID);
        assertNotNull(notification);
        return notification;
    }

    /** Waits for the condition, running the main looper's due work (the clock stands). */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /**
     * Waits for the condition, the clock moving on 100 ms at a time (with 50 ms of the machine's time
     * for the player's thread to keep up).
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /**
     * Robolectric's AudioTrack, which takes all it is given and counts it as played at once, as an
     * audio device instead: it takes what its buffer has room for and plays it in the test's time (its
     * head moves on with the clock while it plays).
     */
    @Implements(AudioTrack.class)
    public static class TimedAudioTrack extends ShadowAudioTrack {
        @RealObject AudioTrack track;
        private int playState = AudioTrack.PLAYSTATE_STOPPED;
        private long playedMs;
        private long playingSince;

        @Implementation
        @Override
        protected void play() {
            super.play();
            playingSince = SystemClock.elapsedRealtime();
            playState = AudioTrack.PLAYSTATE_PLAYING;
        }

        @Implementation
        protected void pause() {
            playedMs = playedMs();
            playState = AudioTrack.PLAYSTATE_PAUSED;
        }

        @Implementation
        protected int getPlayState() {
            return playState;
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs() * track.getSampleRate() / 1000);
        }

        /** It takes only what its buffer has room for. */
        @Implementation
        @Override
        protected int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes, int format, boolean isBlocking) {
            return super.native_write_native_bytes(audioData, positionInBytes, Math.min(sizeInBytes, room()), format, isBlocking);
        }

        @Implementation
        @Override
        protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
            return super.native_write_byte(audioData, offsetInBytes, Math.min(sizeInBytes, room()), format, isBlocking);
        }

        private int room() {
            int frameSize = track.getChannelCount() * 2;
            return Math.max(0, track.getBufferSizeInFrames() - (super.getPlaybackHeadPosition() - getPlaybackHeadPosition())) * frameSize;
        }

        private long playedMs() {
            return playedMs + (playState == AudioTrack.PLAYSTATE_PLAYING ? SystemClock.elapsedRealtime() - playingSince : 0);
        }
    }
}
