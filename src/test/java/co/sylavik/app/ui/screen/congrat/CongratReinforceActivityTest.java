package co.sylavik.app.ui.screen.congrat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
public class CongratReinforceActivityTest {

    @Test
    public void showsTheScreensFirstScene() throws InterruptedException {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        List<Scene> scenes = new ArrayList<>();
        scenes.add(new CongratsScene("well_done", "Well done!", "Your first ritual is done.", true));
        // As ScreenFromScriptActivity hands a screen on.
        Intent script = ScreenFromScriptActivity.IntentBuilder.createIntent(ApplicationProvider.getApplicationContext(), new Screen(scenes, null));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CongratReinforceActivity.class)
                .putExtras(script.getExtras()).putExtra(CongratReinforceActivity.EXTRA_IS_FROM_SCRIPT, true);

        CongratReinforceActivity activity = Robolectric.buildActivity(CongratReinforceActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.getCurrentScene() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.getCurrentScene() instanceof CongratsScene);
    }
}
