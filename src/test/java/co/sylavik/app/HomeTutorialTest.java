package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.today2.TodayFragment;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import home.items.TodaySectionType;

import message.BubbleMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tutorialsteps.BubbleActionCallback;

@RunWith(RobolectricTestRunner.class)
public class HomeTutorialTest {

    @Test
    public void theHomeSectionShowsTheTutorialStepFromTheBundledConfig() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TodayFragment today = waitFor(() -> (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        waitFor(() -> today.presenter);

        // The rituals section's "show all", as its header's button asks the presenter.
        today.presenter.showProgress(TodaySectionType.RITUALS);
        waitFor(() -> main.getWindow().getDecorView().findViewWithTag("tutorialStep"));
        TutorialHomeStepController tutorial = main.navigationRouter.getTabsController().homeTutorialManager;
        BubbleMessage step = (BubbleMessage) tutorial.getCurrentStep();
        assertEquals("home_section", step.messageId);
        assertEquals("Your journey's next steps show up here", step.title);
        assertNotNull(main.getWindow().getDecorView().findViewWithTag("blockView"));

        // The bubble's tap (its action): the step is done, and the home's next step that shows on
        // its own (APPEAR) takes the overlay.
        new BubbleActionCallback(tutorial, step).invoke();
        BubbleMessage next = waitFor(() -> (BubbleMessage) tutorial.getCurrentStep());
        assertTrue(today.presenter.sectionPresenter.repository.isCompleted(step));
        assertEquals("This is your ritual: tap it when it is time to start", next.title);
        assertNotNull(main.getWindow().getDecorView().findViewWithTag("tutorialStep"));

        // Its tap leaves no home step to show on its own: the tutorial ends and its overlay goes.
        new BubbleActionCallback(tutorial, next).invoke();
        waitFor(() -> main.getWindow().getDecorView().findViewWithTag("tutorialStep") == null ? Boolean.TRUE : null);
        assertTrue(today.presenter.sectionPresenter.repository.isCompleted(next));
        assertNull(tutorial.getCurrentStep());
        assertNull(main.getWindow().getDecorView().findViewWithTag("blockView"));
        controller.pause().stop().destroy();
    }

    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown in time");
    }
}
