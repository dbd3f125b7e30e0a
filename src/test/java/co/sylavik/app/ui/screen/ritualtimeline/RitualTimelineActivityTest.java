package co.sylavik.app.ui.screen.ritualtimeline;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import timelinescreen.TimelineFragment;

@RunWith(RobolectricTestRunner.class)
public class RitualTimelineActivityTest {

    @Test
    public void showsTheTimeline() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RitualTimelineActivity.class);

        RitualTimelineActivity activity = Robolectric.buildActivity(RitualTimelineActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TimelineFragment);
    }
}
