package co.sylavik.app.ui.screen.skilllevel.paged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenteTorActivityTest {

    @Test
    public void qaPreviewOfContentMissingFromTheRemoteConfigShowsNoPages() throws InterruptedException {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        // As the QA screen opens a typed paged-content id.
        Intent intent = ZenteTorActivity.DeepLinkIntents.getDeepLinkIntentQaRc(ApplicationProvider.getApplicationContext())
                .putExtra("EXTRA_CONTENT_ID", "onboarding_paged_1");

        ZenteTorActivity activity = Robolectric.buildActivity(ZenteTorActivity.class, intent).setup().get();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The QA preview reads the content's JSON from the remote config, which a fresh install
        // does not have: no pages are loaded.
        assertEquals("onboarding_paged_1", activity.getMviHost().container.state.getContentId());
        assertNull(activity.getMviHost().container.state.getZenteTor());
    }
}
