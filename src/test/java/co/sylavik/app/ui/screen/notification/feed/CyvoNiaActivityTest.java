package co.sylavik.app.ui.screen.notification.feed;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.TimeUnit;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CyvoNiaActivityTest {

    @Before
    public void onboardingDone() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void unreachableFeedShowsTheErrorPlaceholder() throws InterruptedException {
        Intent intent = CyvoNiaActivity.DeeplinkIntents.getDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CyvoNiaActivity activity = Robolectric.buildActivity(CyvoNiaActivity.class, intent).setup().get();
        String error = activity.getString(R.string.notifications_error_placeholder);
        View root = activity.findViewById(android.R.id.content);
        // The backend is not reachable from a test: the cached read, then the remote one, fail.
        for (int i = 0; i < 100 && !shows(root, error); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(shows(root, error));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
