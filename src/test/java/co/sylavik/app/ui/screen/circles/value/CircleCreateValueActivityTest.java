package co.sylavik.app.ui.screen.circles.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CircleCreateValueActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void showsTheValueForm() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CircleCreateValueActivity.class);
        CircleCreateValueActivity activity = Robolectric.buildActivity(CircleCreateValueActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void showsTheConfiguredValueAndATappedCircleOpensTheCreateForm() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The fetched remote config's value proposition.
        String value = "{\"image\":\"value.png\",\"title\":\"Circles keep you going\",\"description\":\"Walk, read and rest with friends\","
                + "\"cta\":\"Create your circle\",\"isBottomCtaEnabled\":true,\"circleProposition\":["
                + "{\"name\":\"Evening walkers\",\"image\":\"walk.png\"},{\"name\":\"Night readers\",\"image\":\"read.png\"}]}";
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "config_circle_create_value_proposition".equals(key) ? value : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CircleCreateValueActivity.class);
        CircleCreateValueActivity activity = Robolectric.buildActivity(CircleCreateValueActivity.class, intent).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        for (int i = 0; i < 200 && drawn(root, "Night readers").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The header's title and description, each circle's name and the call to action are drawn.
        for (String text : List.of("Circles keep you going", "Walk, read and rest with friends", "Evening walkers", "Night readers", "Create your circle")) {
            assertEquals(text, 1, drawn(root, text).size());
        }
        // A tap on a circle opens the create form.
        ((View) drawn(root, "Night readers").get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateOrEditCircleActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The views of the screen, laid out first, that show the text. */
    private static List<View> drawn(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }
}
