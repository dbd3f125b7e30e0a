package co.sylavik.app.ui.screen.fasttraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.selecttraining.SelectTrainingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FastTrainingActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void aSyncedCategorysTileShowsAndATapOpensItsTrainings() throws InterruptedException {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // the trainings' sync: the server's category "Mornings" and its training "Morning stretch"
        ServerRule.await(graph.newSyncUseCases().findById("training").initialSync2());
        Intent intent = FastTrainingActivity.getDeeplinkIntent(context);

        FastTrainingActivity activity = Robolectric.buildActivity(FastTrainingActivity.class, intent).setup().get();
        FastTrainingFragment fragment = (FastTrainingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // the category grid, its adapter attached by the screen's onResume
        assertSame(fragment.trainingCategoryAdapter, fragment.trainingCategoryGrid.getAdapter());
        for (int i = 0; i < 500 && fragment.trainingCategoryGrid.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The category's tile has a size and its title; a tap on it opens the category's trainings.
        View tile = fragment.trainingCategoryGrid.getChildAt(0).findViewById(R.id.trainingCardView);
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        assertEquals("Mornings", ((TextView) fragment.trainingCategoryGrid.getChildAt(0).findViewById(R.id.trainingTitle)).getText().toString());
        tile.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTrainingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("categoryMornings", started.getStringExtra("trainingDataId"));
    }
}
