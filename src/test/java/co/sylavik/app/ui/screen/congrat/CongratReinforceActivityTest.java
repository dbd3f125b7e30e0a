/*
 * Follows a deep link through every screen it passes under Robolectric. A config source that
 * answers one script key is injected, and the link is turned into an intent. The deep-link handler
 * forwards that intent to ScreenFromScriptActivity, which starts CongratReinforceActivity, and the
 * test checks that the congrats scene's title and subtitle become visible. Robolectric only
 * records the intents an activity starts, so each one is read from the previous activity's shadow
 * and launched by hand. Work finished off the main thread is awaited by loops that sleep and then
 * drain the main looper.
 */
package co.sylavik.app.ui.screen.congrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.shared.ruleengine.data.congrat.CongratsScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CongratReinforceActivityTest {

    @Test
    public void aCongratDeepLinkOpensItsCongratScreen() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // Onboarding is flagged complete on the shared graph before any activity is built.
        graph.onboardingCompleted.setValue(true);
        // The fetched remote config's congrat script: one congrats scene.
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Only the key script_well_done yields a value; every other key gets null, so this
                // source supplies nothing else. The source is inserted at index 0, the front of
                // the composite's source list.
                return "script_well_done".equals(key) ? "screen.addScene(builder.buildCongratsScene().withIdentifier('well_done')"
                        + ".withTitle('Well done!').withSubtitle('Your first ritual is done.').withShowContinue(false).build());" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // No keys are listed under any path, so only direct lookups of the script key are
                // served.
                return Collections.emptySet();
            }
        }));
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://script/well_done");

        // setup() runs the handler from create through resume; the intent it starts is only
        // recorded, not launched.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent script = shadowOf(handler).getNextStartedActivity();
        assertEquals(ScreenFromScriptActivity.class.getName(), script.getComponent().getClassName());
        ScreenFromScriptActivity landing = Robolectric.buildActivity(ScreenFromScriptActivity.class, script).setup().get();
        Intent congrat = null;
        // Polls at most 500 times at 20 ms, about ten seconds, draining the main looper each pass
        // so posted results run. If nothing is started in that time, congrat stays null and the
        // assertion below fails with a NullPointerException.
        for (int i = 0; i < 500 && congrat == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            congrat = shadowOf(landing).getNextStartedActivity();
        }
        assertEquals(CongratReinforceActivity.class.getName(), congrat.getComponent().getClassName());

        // The window is laid out (its "tap anywhere" text measured) before the presenter's scene
        // arrives, as a device's first frame precedes the scene loaded in the background.
        ActivityController<CongratReinforceActivity> controller = Robolectric.buildActivity(CongratReinforceActivity.class, congrat)
                .create().start().postCreate(null).visible();
        // Advances the main looper clock by 100 ms so layout and work posted within that window
        // run before resume.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        controller.resume();
        CongratReinforceActivity activity = controller.get();
        // Waits until the title text is shown anywhere in the window's view tree.
        for (int i = 0; i < 500 && !texts(activity.getWindow().getDecorView()).contains("Well done!"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getCurrentScene() instanceof CongratsScene);
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("Well done!", "Your first ritual is done.")));
        // The activity is taken through destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * Collects text depth first, a parent's before its children's. isShown() requires the view and
     * all its ancestors to be visible and attached, so hidden text is left out. A view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
