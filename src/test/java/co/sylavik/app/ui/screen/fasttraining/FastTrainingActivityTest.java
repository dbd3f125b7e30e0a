package co.sylavik.app.ui.screen.fasttraining;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastTrainingActivityTest {

    @Test
    public void showsTheTrainingCategories() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = FastTrainingActivity.getDeeplinkIntent(ApplicationProvider.getApplicationContext());

        FastTrainingActivity activity = Robolectric.buildActivity(FastTrainingActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof FastTrainingFragment);
    }
}
