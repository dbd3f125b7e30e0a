package co.sylavik.app.ui.screen.bug;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.feedback.SendFeedbackFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {

    @Test
    public void showsTheFeedbackForm() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SendFeedbackActivity.class);

        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class, intent).setup().get();

        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(form instanceof SendFeedbackFragment);
        assertNotNull(((SendFeedbackFragment) form).binding.emailEditText);
    }
}
