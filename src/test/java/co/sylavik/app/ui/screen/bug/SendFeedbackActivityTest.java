package co.sylavik.app.ui.screen.bug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.feedback.SendFeedbackFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.OperationHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FeedbackRoutes;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anEmptyMessageIsRefusedAndAFilledFormIsQueuedForTheServer() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SendFeedbackActivity.class);
        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class, intent).setup().get();
        SendFeedbackFragment form = (SendFeedbackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        FeedbackRoutes feedback = server.server.routes(FeedbackRoutes.class);

        // no message: the form says so and sends nothing
        form.binding.emailEditText.setText("ada@example.com");
        shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView().performClick();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.error_feedback_empty), String.valueOf(form.binding.messageLayout.getError()));
        assertTrue(feedback.reports.isEmpty());

        // filled: the report (with a copy of the database) is written and queued for the server
        form.binding.messageLayout.getEditText().setText("The alarm rang twice.");
        shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView().performClick();
        for (int i = 0; i < 250 && app.database.count(OperationHolder.class, null) == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, app.database.count(OperationHolder.class, null));
    }
}
