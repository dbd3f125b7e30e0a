/*
 * Checks the weekly ritual calendar: a ritual history is built around a fixed Sunday, the calendar
 * screen opens for that ritual, and the test waits for the first list row. It then checks the
 * row's ritual name and maps each day cell to 'x' when its background has the full success color
 * and to '-' otherwise.
 */
package co.sylavik.app.ui.screen.ritualcalendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.ritual.stats.RitualCalendarFragment;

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
public class RitualCalendarActivityTest {

    @After
    public void systemClock() {
        // Puts Joda's current time back on the system clock after each test, so a fixed time set
        // during the test doesn't carry into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void marksTheDaysTheRitualsHabitWasDone() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // on a Sunday: a ritual with one habit, skipped on Wednesday, done from Thursday to Saturday
        RitualHistory history = new RitualHistory(app, DateTime.now().withDayOfWeek(7).withTimeAtStartOfDay().plusHours(12));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RitualCalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ritualId", history.ritual.getId());
        intent.putExtras(bundle);

        RitualCalendarActivity activity = Robolectric.buildActivity(RitualCalendarActivity.class, intent).setup().get();
        ListView calendar = ((RitualCalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).listView;
        // Waits until the list has a row view, up to 500 passes of 20 ms.
        for (int i = 0; i < 500 && calendar.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        View row = calendar.getChildAt(0);
        // The row's views and colors come from the co.thefab.mind resources, not the app's own.
        assertEquals("Drink water", ((TextView) row.findViewById(co.thefab.mind.R.id.ritualNameTextView)).getText().toString());
        LinearLayout days = row.findViewById(co.thefab.mind.R.id.ritualDays);
        // Only this exact color counts as done; other shades are marked '-'.
        int done = activity.getColor(co.thefab.mind.R.color.StatSuccessRateLevel4);
        StringBuilder marked = new StringBuilder();
        for (int day = 0; day < days.getChildCount(); day++) {
            // Each day cell's background must be a plain color drawable, or the cast throws.
            marked.append(((ColorDrawable) days.getChildAt(day).getBackground()).getColor() == done ? 'x' : '-');
        }
        // the week's recorded days, from Wednesday
        assertEquals("-xxx", marked.toString());
    }
}
