package co.sylavik.app.ui.screen.onboarding;

import static co.sylavik.app.FirstStart.click;
import static co.sylavik.app.FirstStart.waitFor;
import static co.sylavik.app.FirstStart.waitForHome;
import static co.sylavik.app.FirstStart.waitForStep;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.onboarding2.BoldOnboardingEndFragment;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.RemoteConfigRoutes;
import stubserver.ServerRule;

/**
 * Each onboarding step type served on its own as the remote config's onboarding ([that step, end]),
 * answered from the app's start as a new user, up to home.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingServedStepsTest {
    private static final String END = "{\"type\":\"end\",\"stepId\":\"end\",\"title\":\"You are all set\",\"text1\":\"Your ritual is ready\","
            + "\"text2\":\"Your habits are on it\",\"text3\":\"Your journey starts today\",\"buttonText\":\"Let's go\"}";

    @Rule
    public final ServerRule server = new ServerRule();

    final AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());

    /** The server serves the onboarding [step, end] (bold or not); the app starts and shows it. */
    OnBoardingActivity serve(boolean bold, String step) {
        server.server.routes(RemoteConfigRoutes.class).values.addProperty("onboarding_energy", "{\"id\":\"served\",\"journeyId\":\"6Gr4B9SkA3\","
                + "\"managerConfig\":{\"type\":\"default\",\"id\":\"served\"},\"bold\":" + bold + ",\"steps\":[" + step + "," + END + "]}");
        return FirstStart.startOnboarding().get();
    }

    @Test
    public void boldNameQuestionWithoutColours() throws InterruptedException {
        OnBoardingActivity onboarding = serve(true, "{\"type\":\"questions\",\"stepId\":\"name\",\"questions\":[{\"type\":\"name\","
                + "\"headerTitle\":\"Welcome\",\"headerText\":\"What should we call you?\",\"positiveButtonText\":\"Next\"}]}");
        BoldOnboardingFragmentQuestion question = waitForStep(onboarding, BoldOnboardingFragmentQuestion.class);
        EditText name = waitFor(() -> question.getView().findViewById(R.id.nameEditText));
        name.setText("Marguerite");
        click(onboarding, "Next");
        assertEquals("Marguerite", graph.userStorage.getDisplayName());
        // The bold end shows its served title and texts.
        BoldOnboardingEndFragment end = waitForStep(onboarding, BoldOnboardingEndFragment.class);
        assertEquals("You are all set", ((TextView) end.getView().findViewById(R.id.endTitleTextView)).getText().toString());
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }
}
