package co.sylavik.app.ui.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.ui.dialogs.AsyncDialog;
import app.ui.dialogs2.MainFabController;

import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.deeplink.MainDeeplinkIntent;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import home.items.TimedOfferItemBase;

import org.joda.time.DateTime;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schedule.ScheduleStatus;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void anotherJourneysLinkOpensItsStartScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // A new user's first start (the onboarding's journey is current), then the content sync from Settings.
        FirstStart.answerOnboarding();
        FirstStart.syncContentFromSettings();

        // The link to the server's journey Focus, another than the current one: synced with its goal's
        // habit, it opens on Focus's start screen (no challenge's intro).
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://main?defaultjourney=trackFocus");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent home = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Intent opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            idle();
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(DravoVioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("trackFocus", opened.getStringExtra("trackId"));
        assertTrue(opened.getBooleanExtra("start", false));
    }

    @Test
    public void aJourneysLinkBeforeTheContentSyncDownloadsItAndOpensItsStartScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // A new user's first start, no content sync: the link to Focus syncs the track with its goal's
        // habit (not yet stored), so Focus's start screen opens rather than the download dialog.
        FirstStart.answerOnboarding();
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://main?defaultjourney=trackFocus");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();
        Intent opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            idle();
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AsyncDialog);
        assertEquals(DravoVioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("trackFocus", opened.getStringExtra("trackId"));
        assertTrue(opened.getBooleanExtra("start", false));
    }

    @Test
    public void anAddHabitActionWithAnUnknownHabitTypeStillOpensHome() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A user past the first start gets the silent add-habit action with a habit type the app does not know.
        FirstStart.answerOnboarding();
        Intent action = new Intent(context, MainActivity.class).putExtra("silentAction", "addHabit")
                .putExtra("ritualType", "brunch").putExtra("habitId", "habit-1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, action).setup().get();

        assertFalse(main.isFinishing());
    }

    @Test
    public void theOfferBubblesActionOpensTheOffersDeeplink() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, FirstStart.answerOnboarding()).setup().get();
        // The rule engine posts a timed offer on home (postTimedOffer: its show date, then its config).
        graph.uiStorage.storage.putDateTime("timedOffer_showDate", DateTime.now().minusMinutes(1));
        graph.uiStorage.storage.putString("timedOffer_config", "{\"id\":\"offer-1\",\"title\":\"Half price\",\"cta\":\"Get it\","
                + "\"deeplink\":\"co.sylavik.app://terms\",\"image\":\"https://example.com/offer.png\"}");
        for (int i = 0; i < 50; i++) {
            idle();
        }
        shadowOf(main).clearNextStartedActivities();
        // The offer bubble's action (the bubble presenter's loadOffer) loads the offer and opens its
        // deeplink, not its picture.
        main.fabMenuPresenter.bubblePresenter.loadOffer();
        Intent opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            idle();
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("co.sylavik.app://terms", opened.getDataString());
    }

    @Test
    public void aRitualBubbleThatReplacesTheOfferBubbleLeavesTheFabMenuHidden() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, FirstStart.answerOnboarding()).setup().get();
        for (int i = 0; i < 50; i++) {
            idle();
        }
        MainFabController fab = main.fabMenuPresenter;
        // Home (the FAB menu's flag on) shows an offer bubble, as the bubble presenter hands it over...
        fab.showOffer(TimedOfferItemBase.createOffer("offer-1", "Half price", "Get it", "co.sylavik.app://terms", null, null, null,
                null, null, 0, null, DateTime.now()));
        idle();
        assertFalse(fab.fabMenu.visible);
        // ... then the morning ritual's status to show its bubble: the offer bubble goes, the FAB menu stays hidden.
        Ritual morning = graph.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        fab.showRitual(new ScheduleStatus(morning, DateTime.now().plusMinutes(30), true, false, true, morning.getName()), true);
        idle();
        assertEquals(android.view.View.GONE, main.findViewById(co.sylavik.app.R.id.timedBubble).getVisibility());
        assertFalse(fab.fabMenu.visible);
    }

    @Test
    public void aMainLinksUserAttributesGoOnToTheOnboarding() {
        Context context = ApplicationProvider.getApplicationContext();
        // A new user's main link with a user attribute: its intent holds the ua_ parameters in one map.
        Intent link = MainDeeplinkIntent.Companion.from(Uri.parse("co.sylavik.app://main?ua_plan=pro")).getIntent()
                .setClass(context, MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).create().get();

        // The first start hands over to the onboarding with the link's user attributes.
        Intent onboarding = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        MainDeeplinkIntent handedOver = new MainDeeplinkIntent(onboarding);
        assertTrue(handedOver.hasUserAttributes());
        assertEquals(Collections.singletonMap("ua_plan", "pro"), handedOver.getUserAttributes());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
