package co.sylavik.app.ui.screen.main.stat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void showsTheWeeksSuccessRateOfTheStoredHistory() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // a ritual with one habit: skipped four days ago, done the three days after
        RitualHistory history = new RitualHistory(app, DateTime.now().withTimeAtStartOfDay().plusHours(12));

        // the week's rate: 3 of the last 7 days done
        assertEquals("42%", weeksRateShown());

        // done today as well: 4 of 7
        history.doneToday();
        assertEquals("57%", weeksRateShown());
    }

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
