/*
 * Opens the ritual timeline after a ritual history is recorded relative to today's noon, and waits
 * for the adapter to fill. It then walks the adapter, where each time event sets the current day
 * and each following progress event is written as the days from today, the ritual name and the
 * progress. The list must show the four stored days newest first and end with a none event.
 */
package co.sylavik.app.ui.screen.ritualtimeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.event.NoneEvent;
import app.event.ProgressEvent;
import app.event.TimeEvent;

import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import timelinescreen.TimelineFragment;

@RunWith(RobolectricTestRunner.class)
public class RitualTimelineActivityTest {

    @After
    public void systemClock() {
        // Restores Joda's system clock after each test, so a fixed time set during one test can't
        // shift later ones.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void listsTheRitualsStoredDays() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // a ritual with one habit: skipped four days ago, done the three days after
        DateTime today = DateTime.now().withTimeAtStartOfDay().plusHours(12);
        // Only the stored records matter; the intent carries no ritual id.
        new RitualHistory(app, today);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RitualTimelineActivity.class);

        RitualTimelineActivity activity = Robolectric.buildActivity(RitualTimelineActivity.class, intent).setup().get();
        TimelineFragment fragment = (TimelineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits until the adapter has any items, up to 500 passes of 20 ms.
        for (int i = 0; i < 500 && fragment.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // each day with the ritual's progress on it (days from today), newest first
        StringBuilder days = new StringBuilder();
        DateTime day = null;
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            Object event = fragment.adapter.getItem(i);
            if (event instanceof TimeEvent) {
                // A progress event takes the day of the nearest time event before it. If a
                // progress event came first, day would still be null and the offset call would
                // throw.
                day = ((TimeEvent) event).time;
            } else if (event instanceof ProgressEvent) {
                ProgressEvent progress = (ProgressEvent) event;
                // Past days give negative offsets: four days before today yields -4. Progress
                // prints as a double, such as 100.0.
                days.append(Days.daysBetween(today.toLocalDate(), day.toLocalDate()).getDays()).append(' ').append(progress.source.getName()).append(' ').append(progress.progress).append('\n');
            }
        }
        // The skipped day is recorded with 0.0 progress; today has no entry.
        assertEquals("-1 Morning Ritual 100.0\n-2 Morning Ritual 100.0\n-3 Morning Ritual 100.0\n-4 Morning Ritual 0.0\n", days.toString());
        assertTrue(fragment.adapter.getItem(fragment.adapter.getCount() - 1) instanceof NoneEvent);
    }
}
