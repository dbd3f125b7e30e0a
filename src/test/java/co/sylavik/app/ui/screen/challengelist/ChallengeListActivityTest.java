/*
 * Checks that the challenge list shows the challenge groups from the remote config and that
 * tapping a challenge tile opens its intro. The first test puts a local config in front of the
 * remote sources and syncs all content. The second test goes through onboarding, syncs one track
 * and follows the challengeList deep link through home. Both tests poll the main looper until the
 * list's adapter has items, then inspect the views it has drawn.
 */
package co.sylavik.app.ui.screen.challengelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ChallengeListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void listsTheConfiguredChallengesOfTheSyncedTracksByGroupAndATapOpensOne() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The remote config names the challenge "challengeWalk" and groups the list; the second group's
        // challenge is not one of the configured challenges, so that group has no entry and is left out.
        Map<String, String> config = Map.of(
                "config_challenges", "{\"info\":{\"challengeWalk\":{\"defaultTimes\":[\"08:00\"],\"defaultLocations\":[],"
                        + "\"timeInfo\":\"When?\",\"whyInfo\":\"Why?\",\"ritualResourceName\":\"walk\",\"commitToChallengeScreenEnabled\":false}}}",
                "config_challenge_list", "{\"groups\":[{\"name\":\"Get moving\",\"entries\":[{\"challengeId\":\"challengeWalk\"}]},"
                        + "{\"name\":\"Coming soon\",\"entries\":[{\"challengeId\":\"challenge-swim\"}]}]}");
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Keys not in the map give null here, because Map.get returns null for a missing
                // key.
                return config.get(key);
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // The server's content (the track "Focus" and the challenge "Ten-minute walk") is synced.
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The list reads the synced challenges, so the activity is built only after the sync has
        // finished.
        await(graph.newSyncAllContentUseCase().syncAll());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChallengeListActivity.class)
                .putExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE", "Button Tap");

        ActivityController<ChallengeListActivity> controller = Robolectric.buildActivity(ChallengeListActivity.class, intent).setup();
        ChallengeListActivity activity = controller.get();
        // Polls for up to 500 rounds of 20 ms until the adapter has items.
        for (int i = 0; i < 500 && activity.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // one group: its title row, then its row of challenges
        RecyclerView list = activity.binding.recyclerView;
        // Two children means one title row and one row of tiles; the "Coming soon" group adds
        // nothing.
        assertEquals(2, list.getChildCount());
        assertEquals("Get moving", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        RecyclerView tiles = list.getChildAt(1).findViewById(R.id.recycler_view);
        assertEquals(1, tiles.getChildCount());
        assertEquals("Ten-minute walk", ((TextView) tiles.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        // a tap opens the challenge's intro
        tiles.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeIntroActivity.class.getName(), opened.getComponent().getClassName());
        // The intro gets the challenge's config id, "challengeWalk", which is the same id the
        // local config names.
        assertEquals("challengeWalk", opened.getStringExtra("EXTRA_CHALLENGE_DRAVOVIO_ID"));
        controller.pause().stop().destroy();
    }

    @Test
    public void listsTheServedChallengeAndATapOnItsTileOpensItsIntro() throws Exception {
        // A new user's first start, then the tracks synced from the server's content store: the
        // served remote config's list names the free challenge "Ten-minute walk".
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        // Only the track found under this id is synced, and FORCE_UPDATE is passed as its sync
        // mode.
        await(graph.newSyncUseCases().findById("dravoVio").syncWithMode(sync.SyncMode.FORCE_UPDATE));
        // The challengeList link opens home, which opens the list.
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(ApplicationProvider.getApplicationContext(),
                "co.sylavik.app://challengeList");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        // Home is built from the intent the link handler started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
        Intent started = null;
        // Each round takes the next intent that home has started. Intents for other screens are
        // dropped until one targets the challenge list, for up to 500 rounds.
        for (int i = 0; i < 500 && (started == null || !ChallengeListActivity.class.getName().equals(started.getComponent().getClassName())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(main.get()).getNextStartedActivity();
        }
        ActivityController<ChallengeListActivity> controller = Robolectric.buildActivity(ChallengeListActivity.class, started).setup();
        ChallengeListActivity activity = controller.get();
        for (int i = 0; i < 500 && activity.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The served group and its challenge's tile; a tap on it opens the challenge's intro.
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("Get moving", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        RecyclerView tiles = list.getChildAt(1).findViewById(R.id.recycler_view);
        assertEquals(1, tiles.getChildCount());
        assertEquals("Ten-minute walk", ((TextView) tiles.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        tiles.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeIntroActivity.class.getName(), opened.getComponent().getClassName());
        ChallengeIntroActivity intro = Robolectric.buildActivity(ChallengeIntroActivity.class, opened).setup().get();
        // The intro fills its title asynchronously, so the test polls until the title has text.
        for (int i = 0; i < 500 && intro.binding.title.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ten-minute walk", intro.binding.title.getText().toString());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
