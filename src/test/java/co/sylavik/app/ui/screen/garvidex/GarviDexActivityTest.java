package co.sylavik.app.ui.screen.garvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.coaching.state.GarviDexEntryItem;
import app.coaching.state.GarviDexState;
import app.di3.AppComponent;
import app.format.MessageFormatter;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GarviDexActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void showsTheStoredSeriesAndItsEntries() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // The series was synced before: it is in the database.
        GarviDex series = new GarviDex();
        series.set(GarviDex.uidColumn, "calm-mind");
        series.set(GarviDex.titleColumn, "A Calm Mind");
        series.set(GarviDex.subtitleColumn, "Seven short sessions");
        series.set(GarviDex.imageColumn, "");
        series.set(GarviDex.colorColumn, "#336699");
        series.set(GarviDex.createdAtColumn, 0L);
        series.set(GarviDex.updatedAtColumn, 0L);
        appComponent.repositoryProvider.getRemoteConfig().save(series);
        GarviDexEntry entry = new GarviDexEntry();
        entry.set(GarviDexEntry.ID, "calm-mind-1");
        entry.set(GarviDexEntry.SUBTITLE, "Breathe in");
        entry.set(GarviDexEntry.CONTENT, "https://media.example/calm-mind-1.mp3");
        entry.set(GarviDexEntry.AUDIO, "https://media.example/calm-mind-1.mp3");
        entry.set(GarviDexEntry.VIDEO, "");
        entry.set(GarviDexEntry.IMAGE, "");
        entry.set(GarviDexEntry.COACHING_SERIES_ID, "calm-mind");
        entry.set(GarviDexEntry.POSITION, 1);
        entry.set(GarviDexEntry.DURATION, 300L);
        entry.set(GarviDexEntry.CREATED_AT, 0L);
        entry.set(GarviDexEntry.UPDATED_AT, 0L);
        appComponent.repositoryProvider.getAssetRepository().save(entry);
        // As the garviDex/{EXTRA_COACHING_SERIES_ID} deep link starts it.
        Intent intent = GarviDexActivity.DeepLinkIntents.getDeepLinkIntent(context).putExtra("EXTRA_COACHING_SERIES_ID", "calm-mind");

        // Not made visible: the screen's infinite loading animation never lets a paused looper idle.
        GarviDexActivity activity = Robolectric.buildActivity(GarviDexActivity.class, intent).create().start().resume().get();
        GarviDexState state = activity.getViewModel().getUiState().getValue();
        for (int i = 0; i < 500 && state.getEntries().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            state = activity.getViewModel().getUiState().getValue();
        }

        assertFalse(activity.isFinishing());
        assertEquals("A Calm Mind", state.getSeries().getTitle());
        assertEquals(1, state.getEntries().size());
        assertTrue(state.getEntries().containsKey("calm-mind-1"));
    }

    @Test
    public void theOnboardingSyncsTheServersSeries() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        FirstStart.answerOnboarding();

        // The onboarding's sync stored the server's series with its session, which its screen shows.
        FirstStart.waitFor(() -> appComponent.repositoryProvider.getAssetRepository().findByUid("calmBreathe"));
        Intent intent = GarviDexActivity.DeepLinkIntents.getDeepLinkIntent(context).putExtra("EXTRA_COACHING_SERIES_ID", "seriesCalm");
        GarviDexActivity activity = Robolectric.buildActivity(GarviDexActivity.class, intent).create().start().resume().get();
        GarviDexState state = FirstStart.waitFor(() -> activity.getViewModel().getUiState().getValue().getEntries().isEmpty()
                ? null : activity.getViewModel().getUiState().getValue());
        assertEquals("A Calm Mind", state.getSeries().getTitle());
        assertEquals("Breathe in", state.getEntries().get("calmBreathe").getEntry().getSubtitle());
    }

    @Test
    public void aSessionsDownloadShowsItsProgressOnItsRowThenItsTapOpensItsPlayer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // The server's series "A Calm Mind" and its session "Breathe in" are synced.
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        ServerRule.await(appComponent.newSyncAllContentUseCase().syncAll());
        // The server sends the session's file in two halves, the second once its row has shown the first's
        // progress: a whole file on this machine may come before any report has reached the row.
        CountDownLatch progressShown = new CountDownLatch(1);
        server.server.route("GET", "/content/assets/{file}", call -> {
            byte[] file = Files.readAllBytes(StubServer.DATA.resolve("content").resolve("assets").resolve(call.param("file")));
            if (!call.param("file").equals("calm-breathe.wav")) {
                return file;
            }
            call.exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = call.exchange.getResponseBody()) {
                out.write(file, 0, file.length / 2);
                out.flush();
                progressShown.await(60, TimeUnit.SECONDS);
                out.write(file, file.length / 2, file.length - file.length / 2);
            }
            return null;
        });
        // A premium user (the series' sessions are premium): the purchase handed to billing, restored.
        ((BillingClient.LocalBillingClient) appComponent.getAndroidBilling().getBillingClient()).addPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sylavik.premium.monthly\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"autoRenewing\":true}", "signature"));
        ServerRule.await(appComponent.purchaseRestoreManagerProvider.get().restore("SettingsSphereFragment", 1));
        Intent intent = GarviDexActivity.DeepLinkIntents.getDeepLinkIntent(context).putExtra("EXTRA_COACHING_SERIES_ID", "seriesCalm");
        ActivityController<GarviDexActivity> controller = Robolectric.buildActivity(GarviDexActivity.class, intent).create().start().resume();
        GarviDexActivity activity = controller.get();
        FirstStart.waitFor(() -> activity.getViewModel().getUiState().getValue().getEntries().get("calmBreathe"));
        controller.visible();

        // The tap on "Breathe in" downloads it from the server: its row shows the download's progress
        // (each of the main thread's steps looked at), then the session downloaded.
        activity.garviDexPresenter.onPlayRequested("calmBreathe");
        List<Integer> shown = new ArrayList<>();
        boolean downloaded = false;
        // Looked at until both were seen: a progress report from the download's thread may reach the row after its end.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && !(downloaded && shown.stream().anyMatch(progress -> progress > 0)); ) {
            Thread.sleep(2);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            GarviDexEntryItem row = activity.getViewModel().getUiState().getValue().getEntries().get("calmBreathe");
            downloaded |= "DOWNLOADED".equals(MessageFormatter.toName(row.getEntry().getDownloadStatus()));
            Integer progress = row.getEntry().getDownloadProgress();
            if (progress != null && (shown.isEmpty() || !progress.equals(shown.get(shown.size() - 1)))) {
                shown.add(progress);
                if (progress > 0) {
                    progressShown.countDown();
                }
            }
        }
        assertTrue(downloaded);
        assertTrue(shown.toString(), shown.stream().anyMatch(progress -> progress > 0 && progress <= 100));

        // The next tap opens it in the audio player.
        activity.garviDexPresenter.onPlayRequested("calmBreathe");
        Intent opened = FirstStart.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CoachingAudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("calmBreathe", opened.getStringExtra("coachingId"));
        assertTrue(opened.getBooleanExtra("autoplayEnabled", false));
    }
}
