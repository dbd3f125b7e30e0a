package co.sylavik.app.ui.screen.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.android.TrainingService;
import co.sylavik.shared.data.Training;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void aListedTrainingIsDownloadedAndHandedToTheTrainingService() throws InterruptedException {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The server's training "Morning stretch", as the training list stores it: not downloaded, no steps yet.
        Training listed = new Training();
        listed.set(Training.idProperty, "trainingStretch");
        listed.set(Training.nameProperty, "Morning stretch");
        graph.repositoryProvider.getTrainingRepositoryLegacy().database.persist(listed);
        // the system binds the screen to the running training service
        TrainingService service = Robolectric.buildService(TrainingService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, TrainingService.class),
                service.onBind(new Intent(context, TrainingService.class)));
        TrainingActivity activity = Robolectric.buildActivity(TrainingActivity.class,
                TrainingActivity.createIntent(context, "trainingStretch")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TrainingFragment fragment = (TrainingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        fragment.startTraining();
        for (int i = 0; i < 500 && service.steps.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Downloaded with its steps, the training is the service's to play.
        assertTrue(fragment.trainingData.downloaded);
        assertEquals("trainingStretch", service.training.getUid());
        assertEquals(2, service.steps.size());
        assertEquals("stepReach", service.steps.get(0).getUid());
        // Its steps last the server's twenty seconds each (the server gives seconds): the training forty.
        assertEquals(20_000L, (long) service.steps.get(0).getDuration());
        assertEquals(20_000L, (long) service.steps.get(1).getDuration());
        assertEquals(40_000L, fragment.trainingData.totalDuration);
    }
}
