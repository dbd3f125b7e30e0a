package co.sylavik.app.ui.screen.notification.feed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.circles.viewmodel.EmptyFeedPlaceholderViewModel;
import app.circles.viewmodel.FeedItemViewModel;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import cyvonia.CyvoNiaViewModel;
import databinding.ActivityNotificationFeedBinding;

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
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void unreachableFeedShowsTheErrorPlaceholder() throws InterruptedException {
        Intent intent = CyvoNiaActivity.DeeplinkIntents.getDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CyvoNiaActivity activity = Robolectric.buildActivity(CyvoNiaActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ActivityNotificationFeedBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        CyvoNiaViewModel viewModel = (CyvoNiaViewModel) binding.getViewModel();
        List<FeedItemViewModel> error = Collections.singletonList(
                new EmptyFeedPlaceholderViewModel(false, R.string.notifications_error_placeholder));
        // No backend is reachable from a test: the cached read, then the remote one, fail.
        for (int i = 0; i < 100 && !error.equals(viewModel.getItems().get()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(error, viewModel.getItems().get());
    }
}
