/*
 * Checks that ScreenFromScriptActivity, given a Screen holding one CongratsScene, hands off during
 * its own launch. By the time setup() returns it is already finishing, and it has started
 * CongratReinforceActivity with the from-script extra set.
 */
package co.sylavik.app.ui.screen.congrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.ruleengine.data.congrat.CongratsScene;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenFromScriptActivityTest {

    @Test
    public void playsTheGivenScreenInTheCongratScreen() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        List<Scene> scenes = new ArrayList<>();
        scenes.add(new CongratsScene("well_done", "Well done!", "Your first ritual is done.", true));
        // The scene list is the only content; the Screen's second argument is null.
        Intent intent = ScreenFromScriptActivity.IntentBuilder.createIntent(ApplicationProvider.getApplicationContext(), new Screen(scenes, null));

        ScreenFromScriptActivity activity = Robolectric.buildActivity(ScreenFromScriptActivity.class, intent).setup().get();

        // setup() runs create through resume, so finish was already called somewhere in that
        // sequence.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CongratReinforceActivity.class.getName(), next.getComponent().getClassName());
        // The default is false, so an intent without the extra fails this check.
        assertTrue(next.getBooleanExtra(CongratReinforceActivity.EXTRA_IS_FROM_SCRIPT, false));
    }
}
