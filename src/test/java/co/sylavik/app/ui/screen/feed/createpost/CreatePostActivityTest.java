package co.sylavik.app.ui.screen.feed.createpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void closingAnEmptyComposerLeaves() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatePostActivity.class)
                .putExtra("CIRCLE_ID", "circle-1");
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(co.sylavik.app.R.id.container));
        // The toolbar's cross with nothing typed closes the composer.
        androidx.appcompat.widget.Toolbar toolbar = activity.getBinding().toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            android.view.View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
