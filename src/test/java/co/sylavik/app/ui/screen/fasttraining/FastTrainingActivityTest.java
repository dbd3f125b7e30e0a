package co.sylavik.app.ui.screen.fasttraining;

import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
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

        FastTrainingFragment fragment = (FastTrainingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // the category grid, its adapter attached by the screen's onResume
        assertSame(fragment.trainingCategoryAdapter, fragment.trainingCategoryGrid.getAdapter());
    }
}
