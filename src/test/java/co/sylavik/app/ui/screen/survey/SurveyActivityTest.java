/*
 * Puts a one-step survey into the remote config and opens the survey screen for it by its id. It
 * waits for the writing step's fragment and types an answer. It confirms the answer from the
 * keyboard and waits for the screen to finish. It then checks that the answer was saved under the
 * survey's and step's key.
 */
package co.sylavik.app.ui.screen.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.config4.ValueSource;
import app.di3.AppComponent;
import app.onboarding2.OnboardingWritingFragment;
import app.storage2.UserStorage;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    /**
     * Holds a single "writing" step with the id "feeling", so confirming that step is also the end
     * of the survey.
     */
    private static final String SURVEY = "{\"id\":\"mood\",\"steps\":[{\"type\":\"writing\",\"stepId\":\"feeling\","
            + "\"title\":\"How do you feel today?\",\"subtitle\":\"A few words\",\"cta\":\"NEXT\"}]}";

    @Test
    public void showsTheSurveysStepAndKeepsTheAnswer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // The fetched remote config holds the survey.
        ((CompositeConfig) appComponent.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "survey_mood".equals(key) ? SURVEY : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // As the survey/{EXTRA_SURVEY_ID} deep link starts it.
        Intent intent = new Intent(context, SurveyActivity.class).putExtra("EXTRA_SURVEY_ID", "mood");

        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        Fragment shown = null;
        // The step's fragment is added only after the survey is loaded, so this polls for it.
        // There are up to 500 passes of 20 ms sleep, each running the main looper, and shown stays
        // null if it never comes.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        }

        // The message holds the fragment actually found, or "null", so a wrong step type shows up
        // in the failure.
        assertTrue(String.valueOf(shown), shown instanceof OnboardingWritingFragment);

        // The user writes an answer and confirms it on the keyboard: the last step ends the survey.
        OnboardingWritingFragment writing = (OnboardingWritingFragment) shown;
        writing.binding.editText.setText("Rested");
        // Sends the keyboard's Done action to the field, as the user's confirm would.
        writing.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The answer is read back under the key that UserStorage.surveyKey builds from the survey
        // id and the step id.
        assertEquals("Rested", appComponent.userStorage.preferences.getString(UserStorage.surveyKey("mood", "feeling"), null));
        assertTrue(activity.isFinishing());
    }
}
