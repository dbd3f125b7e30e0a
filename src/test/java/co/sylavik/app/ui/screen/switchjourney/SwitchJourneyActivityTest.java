package co.sylavik.app.ui.screen.switchjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchJourneyActivityTest {

    @Test
    public void newJourneyButtonReturnsTheTrackToSwitchTo() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SwitchJourneyActivity.class)
                .putExtra("trackId", "track-2").putExtra("cardId", 7L);

        SwitchJourneyActivity activity = Robolectric.buildActivity(SwitchJourneyActivity.class, intent).setup().get();
        activity.findViewById(R.id.newJourneyButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("switchNewJourney", false));
        assertEquals("track-2", result.getStringExtra("trackId"));
        assertEquals(7L, result.getLongExtra("cardId", -1));
    }
}
