package co.sylavik.app.ui.screen.training;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.android.TrainingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

    @Test
    public void showsTheTrainingScreen() {
        Application context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        // the system binds the screen to the running training service
        TrainingService service = Robolectric.buildService(TrainingService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, TrainingService.class),
                service.onBind(new Intent(context, TrainingService.class)));
        Intent intent = TrainingActivity.createIntent(context, "morningStretch");

        TrainingActivity activity = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TrainingFragment);
    }
}
