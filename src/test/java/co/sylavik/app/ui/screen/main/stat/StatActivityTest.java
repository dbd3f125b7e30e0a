package co.sylavik.app.ui.screen.main.stat;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatActivityTest {

    @Test
    public void showsTheStats() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StatActivity.class);

        StatActivity activity = Robolectric.buildActivity(StatActivity.class, intent).setup().get();

        Fragment stats = activity.getSupportFragmentManager().findFragmentById(R.id.stat_screen_container);
        assertTrue(stats instanceof StatFragment);
        assertTrue(stats.isResumed());
    }
}
