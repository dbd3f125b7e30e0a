/*
 * Checks the stats screen against stored ritual history. RitualHistory writes a habit's done and
 * skipped days into the app component; each check then builds a fresh StatActivity and polls the
 * main looper until the fragment's list has rows. One test reads the week's success-rate text
 * before and after marking today done. The other reads the background colours of the month row's
 * day cells.
 */
package co.sylavik.app.ui.screen.main.stat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StatActivityTest {

    @After
    public void systemClock() {
        // Restores the system clock after each test.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void showsTheWeeksSuccessRateOfTheStoredHistory() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Onboarding is marked done before any screen is opened.
        app.onboardingCompleted.setValue(true);
        // a ritual with one habit: skipped four days ago, done the three days after
        RitualHistory history = new RitualHistory(app, DateTime.now().withTimeAtStartOfDay().plusHours(12));

        // the week's rate: 3 of the last 7 days done
        assertEquals("42%", weeksRateShown());

        // done today as well: 4 of 7
        history.doneToday();
        // weeksRateShown builds a new activity, so this read reflects the added day. 4 of 7 is
        // 57.14%, shown as 57%; with 3 of 7 (42.86%) shown above as 42%, the screen drops the
        // fraction instead of rounding.
        assertEquals("57%", weeksRateShown());
    }

    @Test
    public void theMonthRowCountsTheFirstDayOfTheMonth() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // on December 4: the ritual skipped on November 30, done on December 1, 2 and 3
        new RitualHistory(app, new DateTime(2026, 12, 4, 12, 0));

        // The history is anchored at noon on a fixed day early in a month. The month row then
        // holds that month's days, and the skip on the previous month's last day falls outside it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StatActivity.class);
        StatActivity activity = Robolectric.buildActivity(StatActivity.class, intent).setup().get();
        StatFragment stats = (StatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stat_screen_container);
        // Polls up to 500 times, 20 ms apart, idling the main looper each time, until the monthly
        // list has a child. If no row ever appears, getChildAt below returns null and the test
        // fails there.
        for (int i = 0; i < 500 && stats.monthlyListView.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the month row's cells, December 1 to 4: done (x) or not (-)
        ViewGroup days = stats.monthlyListView.getChildAt(0).findViewById(R.id.ritualDays);
        // A cell counts as done only when its background has the success level 4 colour. The cast
        // assumes each cell's background is a ColorDrawable.
        int done = activity.getResources().getColor(R.color.StatSuccessRateLevel4);
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < days.getChildCount(); i++) {
            row.append(((ColorDrawable) days.getChildAt(i).getBackground()).getColor() == done ? 'x' : '-');
        }
        // Three done days, then the anchor day, which is not yet done.
        assertEquals("xxx-", row.toString());
    }

    /**
     * Builds a new StatActivity on every call, so the rate comes from the history as stored at
     * that moment. It polls like the month test, then reads the progress text of the first
     * success-rate row.
     */
    private static String weeksRateShown() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StatActivity.class);
        StatActivity activity = Robolectric.buildActivity(StatActivity.class, intent).setup().get();
        StatFragment stats = (StatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stat_screen_container);
        for (int i = 0; i < 500 && stats.ritualsSuccessRateList.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ((TextView) stats.ritualsSuccessRateList.getChildAt(0).findViewById(R.id.habitProgressTextView)).getText().toString();
    }
}
