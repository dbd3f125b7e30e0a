package co.sylavik.app.ui.screen.ritualtimeline;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import app.event.NoneEvent;

import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import timelinescreen.TimelineFragment;

@RunWith(RobolectricTestRunner.class)
public class RitualTimelineActivityTest {

    @Test
    public void showsTheMonthsTimeline() throws Exception {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RitualTimelineActivity.class);

        RitualTimelineActivity activity = Robolectric.buildActivity(RitualTimelineActivity.class, intent).setup().get();
        TimelineFragment fragment = (TimelineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (int i = 0; i < 100 && fragment.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the loaded timeline closes with its end row
        assertTrue(fragment.adapter.getItem(fragment.adapter.getCount() - 1) instanceof NoneEvent);
    }
}
