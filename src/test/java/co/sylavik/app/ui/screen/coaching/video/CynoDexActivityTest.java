package co.sylavik.app.ui.screen.coaching.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.coaching.model.VideoPlayState;
import app.cynodex.CynoDexState;
import app.cynodex.ScreenPage;
import app.di3.AppComponent;
import app.format.MessageFormatter;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import coaching.CoachingPresenterBase;
import feature.player.CynoDexPlayer;
import feature.player.PlaybackCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
// The series screen's effects reach it only in a JVM's first test (see README): its test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CynoDexActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void aPremiumUsersTapsOnAVideoEntryOfTheirSeriesDownloadItAndOpenItsScreenWhichPlaysItToItsEnd() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        ServerRule.await(graph.userAuthManager.get().signInAnonymously());
        String root = server.server.url().replace("/mobile-api/", "/");
        saveSeries(graph, root);
        premium(graph);

        // The series screen: a tap on the video entry downloads it from the server, the next tap opens it.
        ActivityController<GarviDexActivity> seriesController = Robolectric.buildActivity(GarviDexActivity.class,
                GarviDexActivity.DeepLinkIntents.getDeepLinkIntent(context).putExtra("EXTRA_COACHING_SERIES_ID", "calm-body")).create().start().resume();
        GarviDexActivity series = seriesController.get();
        settle(() -> !series.getViewModel().getUiState().getValue().getEntries().isEmpty());
        seriesController.visible();
        series.garviDexPresenter.onPlayRequested("calm-body-1");
        settle(() -> "DOWNLOADED".equals(MessageFormatter.toName(
                series.getViewModel().getUiState().getValue().getEntries().get("calm-body-1").getEntry().getDownloadStatus())));
        series.garviDexPresenter.onPlayRequested("calm-body-1");
        Intent[] opened = {null};
        settle(() -> (opened[0] = shadowOf(series).getNextStartedActivity()) != null);
        assertEquals(CynoDexActivity.class.getName(), opened[0].getComponent().getClassName());

        // The video screen plays the downloaded video (a local file, no stream), to its end: the entry's
        // completion is tracked for the series.
        ActivityController<CynoDexActivity> screen = Robolectric.buildActivity(CynoDexActivity.class, opened[0]).setup();
        CynoDexPlayer videoPlayer = screen.get().getViewModel().getVideoRepository();
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && graph.eventStats.getEventCount("Series Coaching Completed") == 0; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        String uri = videoPlayer.player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(uri, uri.startsWith("file://") && uri.endsWith("/breathe.mp4"));
        assertEquals(Player.STATE_ENDED, videoPlayer.player.getPlaybackState());
        assertTrue(graph.eventStats.getLastEventTime("Series Coaching Completed_id_calm-body-1") > 0);
        screen.pause().stop().destroy();
    }

    @Test
    public void playsTheServersCoachingVideoAndTracksItsEnd() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        ServerRule.await(graph.userAuthManager.get().signInAnonymously());
        String root = server.server.url().replace("/mobile-api/", "/");
        // A series synced before, whose first entry is a video streamed by the server's videos service.
        saveSeries(graph, root);

        // As the series screen (GarviDexActivity) opens a video entry's play request.
        ActivityController<CynoDexActivity> screen = Robolectric.buildActivity(CynoDexActivity.class,
                CynoDexActivity.createIntent(context, "calm-body-1", CoachingContext.create("calm-body", "A Calm Body"),
                        CoachingPresenterBase.CoachingTrigger.BUTTON_TAP, true)).setup();
        CynoDexActivity activity = screen.get();
        CynoDexPlayer videoPlayer = activity.getViewModel().getVideoRepository();
        // Until the player has the stream loaded and tells the screen it plays.
        // (A deadline, not a count of tries: under a loaded machine the stream takes its time.)
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && !(videoPlayer.player.getPlaybackState() == Player.STATE_READY
                && new VideoPlayState.Playing(false).equals(activity.getViewModel().getState().getValue().getCynoDexStatus().getStatus())); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The screen's player view shows the entry's player, prepared with the stream's address:
        // the server's token in place of the video's id.
        StyledPlayerView playerView = activity.findViewById(R.id.video_player);
        assertSame(videoPlayer.player, playerView.getPlayer());
        MediaItem item = videoPlayer.player.getCurrentMediaItem();
        String uri = item.localConfiguration.uri.toString();
        assertTrue(uri, uri.startsWith(root) && uri.endsWith("/manifest/manifest.mpd") && !uri.contains("breathe-video"));
        assertEquals(MimeTypes.APPLICATION_MPD, item.localConfiguration.mimeType);
        assertTrue(videoPlayer.player.getPlayWhenReady());
        // The manifest and its file loaded from the server, the player is ready and playing (its
        // clock stands still under Robolectric), and the screen's state is the video playing.
        assertEquals(Player.STATE_READY, videoPlayer.player.getPlaybackState());
        assertEquals(View.GONE, playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_buffering).getVisibility());
        CynoDexState state = activity.getViewModel().getState().getValue();
        assertEquals(ScreenPage.VIDEO, state.getScreenPage());
        assertEquals(new VideoPlayState.Playing(false), state.getCynoDexStatus().getStatus());

        // Played to its end (the clock moved past its half second), the entry's completion is
        // tracked for the series.
        assertEquals(0, graph.eventStats.getEventCount("Series Coaching Completed"));
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && graph.eventStats.getEventCount("Series Coaching Completed") == 0; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(Player.STATE_ENDED, videoPlayer.player.getPlaybackState());
        assertEquals(1, graph.eventStats.getEventCount("Series Coaching Completed"));
        assertTrue(graph.eventStats.getLastEventTime("Series Coaching Completed_id_calm-body-1") > 0);
        assertSame(VideoPlayState.Stopped.INSTANCE, activity.getViewModel().getState().getValue().getCynoDexStatus().getStatus());
        assertFalse(activity.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void seekingWhileTheVideoPlaysKeepsOnePositionUpdateRunning() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        ServerRule.await(graph.userAuthManager.get().signInAnonymously());
        saveSeries(graph, server.server.url().replace("/mobile-api/", "/"));
        ActivityController<CynoDexActivity> screen = Robolectric.buildActivity(CynoDexActivity.class,
                CynoDexActivity.createIntent(context, "calm-body-1", CoachingContext.create("calm-body", "A Calm Body"),
                        CoachingPresenterBase.CoachingTrigger.BUTTON_TAP, true)).setup();
        CynoDexPlayer videoPlayer = screen.get().getViewModel().getVideoRepository();
        settle(() -> videoPlayer.player.getPlaybackState() == Player.STATE_READY);

        // A seek back to the start: the player buffers, then is ready and plays again.
        videoPlayer.player.seekTo(0);
        assertEquals(Player.STATE_BUFFERING, videoPlayer.player.getPlaybackState());
        settle(() -> videoPlayer.player.getPlaybackState() == Player.STATE_READY);

        // Over the next 100 ms the position is reported once, by one update loop, not once per time it got ready.
        shadowOf(Looper.getMainLooper()).idle();
        PlaybackCallback shown = videoPlayer.getCallback();
        int[] reports = {0};
        videoPlayer.setCallback(new PlaybackCallback() {
            @Override public void onPlaying() { shown.onPlaying(); }
            @Override public void onPaused() { shown.onPaused(); }
            @Override public void onEnded() { shown.onEnded(); }
            @Override public void onBuffering() { shown.onBuffering(); }
            @Override public void onPositionChanged(long position) { reports[0]++; shown.onPositionChanged(position); }
            @Override public void onFirstFrameRendered() { shown.onFirstFrameRendered(); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(1, reports[0]);
        screen.pause().stop().destroy();
    }

    /** A series of the user's own, its two entries videos streamed by the server's videos service. */
    private static void saveSeries(AppComponent graph, String root) {
        GarviDex series = new GarviDex();
        series.set(GarviDex.uidColumn, "calm-body");
        series.set(GarviDex.titleColumn, "A Calm Body");
        series.set(GarviDex.subtitleColumn, "Two short sessions");
        series.set(GarviDex.imageColumn, "");
        series.set(GarviDex.colorColumn, "#336699");
        series.set(GarviDex.createdAtColumn, 0L);
        series.set(GarviDex.updatedAtColumn, 0L);
        graph.repositoryProvider.getRemoteConfig().save(series);
        saveEntry(graph, "calm-body-1", 1, root);
        saveEntry(graph, "calm-body-2", 2, root);
    }

    /** A premium user, with the purchase a test hands to billing restored. */
    private static void premium(AppComponent graph) throws Exception {
        ((BillingClient.LocalBillingClient) graph.getAndroidBilling().getBillingClient()).addPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sylavik.premium.monthly\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"autoRenewing\":true}", "signature"));
        ServerRule.await(graph.purchaseRestoreManagerProvider.get().restore("SettingsSphereFragment", 1));
    }

    /** Waits for the condition, running the main looper's due work. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !met; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private static void saveEntry(AppComponent graph, String id, int position, String root) {
        GarviDexEntry entry = new GarviDexEntry();
        entry.set(GarviDexEntry.ID, id);
        entry.set(GarviDexEntry.SUBTITLE, "Breathe, shown " + position);
        entry.set(GarviDexEntry.CONTENT, "");
        entry.set(GarviDexEntry.AUDIO, "");
        entry.set(GarviDexEntry.VIDEO, root + "content/assets/breathe.mp4");
        entry.set(GarviDexEntry.HLS_VIDEO, root + "breathe-video/manifest/manifest.mpd");
        entry.set(GarviDexEntry.IMAGE, "");
        entry.set(GarviDexEntry.COACHING_SERIES_ID, "calm-body");
        entry.set(GarviDexEntry.POSITION, position);
        entry.set(GarviDexEntry.DURATION, 1L);
        entry.set(GarviDexEntry.CREATED_AT, 0L);
        entry.set(GarviDexEntry.UPDATED_AT, 0L);
        graph.repositoryProvider.getAssetRepository().save(entry);
    }
}
