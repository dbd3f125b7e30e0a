/*
 * Fetches the remote config from a stub server and syncs the trainings, then opens the training
 * list for one category. It checks the title, the single row and its text. A tap on the row must
 * start the training screen with the same extras the training screen's own intent factory builds.
 */
package co.sylavik.app.ui.screen.selecttraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.shared.data.ContentRef;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SelectTrainingActivityTest {

    /**
     * The rule provides the stub server that the config fetch and the sync below talk to.
     */
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void listsTheCategorysSyncedTrainingsAndATapOpensIt() throws InterruptedException {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // the trainings' sync: the server's category "Mornings" and its training "Morning stretch"
        ServerRule.await(graph.newSyncUseCases().findById("training").initialSync2());

        // as the training categories screen opens a category
        Intent intent = new Intent(context, SelectTrainingActivity.class)
                .putExtra("trainingDataId", "categoryMornings").putExtra("contentType", ContentRef.Type.TRAINING);
        ActivityController<SelectTrainingActivity> controller = Robolectric.buildActivity(SelectTrainingActivity.class, intent).setup();
        SelectTrainingActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.trainingList);
        // Waits until the list has a row view, up to 500 passes of 20 ms.
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Mornings", activity.getTitle().toString());
        // Exactly one row: the category holds a single synced training.
        assertEquals(1, list.getChildCount());
        assertEquals("Morning stretch", ((TextView) list.getChildAt(0).findViewById(R.id.trainingTitle)).getText().toString());
        list.getChildAt(0).performClick();
        Intent started = null;
        // The tap's handling may go through the looper, so this polls for the started intent the
        // same way.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(TrainingActivity.class.getName(), started.getComponent().getClassName());
        // Bundle doesn't override equals, so the extras are compared by their string forms.
        assertEquals(TrainingActivity.createIntent(context, "trainingStretch").getExtras().toString(), started.getExtras().toString());
        // Tears the activity down through its lifecycle at the end of the test.
        controller.pause().stop().destroy();
    }
}
