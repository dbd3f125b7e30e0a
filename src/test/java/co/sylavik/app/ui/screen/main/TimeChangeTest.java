/*
 * Checks that a change of the system clock reaches the main screen. With onboarding done and a
 * remote config source that puts the journal among the tabs, it opens MainActivity, waits for the
 * home tab and its presenter, then opens the journal tab. It moves the Joda clock a day ahead,
 * broadcasts ACTION_TIME_CHANGED and waits until the journal's state reports the new day. It then
 * runs the alarm-init service's work with the time-changed flag and checks that the home presenter
 * has a refresh task queued. Fragments and presenters appear asynchronously, so every lookup goes
 * through waitFor, which polls while advancing the main looper.
 */
package co.sylavik.app.ui.screen.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.agenda.JournalDayState;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.config4.ValueSource;
import app.di3.AppComponent;
import app.journal4.JournalFragment;
import app.today2.TodayFragment;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.alarm.AlarmInitService;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.Collections;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimeChangeTest {

    @After
    public void systemClock() {
        // Puts Joda back on the system clock so the fixed time set in the test does not carry into
        // later tests in the same process.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aTimeChangeMovesTheJournalToTheNewDayAndRefreshesTheHomeTab() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // the fetched remote config puts the journal among the tabs
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Only the tab order key gets a value; this source answers null for every other
                // key.
                return "config_tabs_order".equals(key) ? "TODAY,STAT,JOURNAL" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TodayFragment today = waitFor(() -> (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        // Waits for the presenter as well, because the final assertion reads its refresh executor.
        waitFor(() -> today.presenter);
        // The journal fragment exists only after its tab is selected, and it is found by the tab's
        // name used as its tag.
        main.navigationRouter.selectTab(Tab.JOURNAL);
        JournalFragment journal = waitFor(() -> (JournalFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.JOURNAL.name()));

        // the clock is set a day on: the system tells the app
        DateTime tomorrow = DateTime.now().plusDays(1);
        // Joda's now() in app code reads this fixed value until the @After method resets it;
        // setPackage below limits the broadcast to this app's receivers.
        DateTimeUtils.setCurrentMillisFixed(tomorrow.getMillis());
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED).setPackage(context.getPackageName()));
        // The supplier returns null until the state's today equals tomorrow's local date, so
        // waitFor keeps polling. The cast assumes the journal container's state is a
        // JournalDayState.
        waitFor(() -> tomorrow.toLocalDate().equals(((JournalDayState) journal.journalMviHost.container.state).getToday()) ? Boolean.TRUE : null);

        // the alarms' reset tells the main screen, whose home tab loads its cards again (a refresh of its presenter)
        waitFor(() -> today.presenter.refreshExecutor.tasks.isEmpty() ? Boolean.TRUE : null);
        // The service's work is run directly on the test thread with the "timeHasChanged" extra,
        // not enqueued.
        Robolectric.buildService(AlarmInitService.class).create().get().onHandleWork(new Intent().putExtra("timeHasChanged", true));
        // Drains the work posted to the main thread so the main screen's reaction reaches the
        // presenter before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(today.presenter.refreshExecutor.tasks.containsKey("TodayPresenter"));
        controller.pause().stop().destroy();
    }

    /**
     * Up to 200 rounds, each advancing the main looper by 100 ms of virtual time, asking the
     * supplier, then sleeping 50 ms of real time so background threads can progress. The first
     * non-null answer ends the wait. After about 20 s of virtual time and 10 s of real time it
     * throws AssertionError.
     */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown in time");
    }
}
