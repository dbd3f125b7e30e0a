package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.today2.TodayFragment;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import home.items.TodaySectionItem;
import home.items.TodaySectionType;

import java.util.ArrayList;
import java.util.List;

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
        // A morning ritual with a habit, so that the home list has the cards the steps point at.
        Ritual ritual = RitualHistory.morningRitual();
        graph.repositoryProvider.getEventRepository().save(ritual);
        Habit habit = RitualHistory.customHabit("Drink water");
        graph.repositoryProvider.getUserRepository().save(habit);
        graph.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TodayFragment today = waitFor(() -> (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        waitFor(() -> today.presenter);
        waitFor(() -> today.cardsAdapter.getItemCount() > 0 ? Boolean.TRUE : null);

        // The rituals section's "show all", as its header's button asks the presenter.
        today.presenter.showProgress(TodaySectionType.RITUALS);
        // Its bubble shows the step's text by its target, the first card (the section's header).
        waitFor(() -> shows(main.getWindow().getDecorView().findViewWithTag("tutorialStep"), "Your journey's next steps show up here") ? Boolean.TRUE : null);
        TutorialHomeStepController tutorial = main.navigationRouter.getTabsController().homeTutorialManager;
        BubbleMessage step = (BubbleMessage) tutorial.getCurrentStep();
        assertEquals("home_section", step.messageId);
        assertTrue(today.cardsAdapter.getItem(tutorial.getTargetViewProvider().getTargetDetail().getPosition()) instanceof TodaySectionItem);
        assertNotNull(main.getWindow().getDecorView().findViewWithTag("blockView"));

        // The bubble's tap (its action): the step is done, and the home's next step that shows on
        // its own (APPEAR) takes the overlay.
        new BubbleActionCallback(tutorial, step).invoke();
        waitFor(() -> shows(main.getWindow().getDecorView().findViewWithTag("tutorialStep"), "This is your ritual: tap it when it is time to start") ? Boolean.TRUE : null);
        BubbleMessage next = (BubbleMessage) tutorial.getCurrentStep();
        assertTrue(today.presenter.sectionPresenter.repository.isCompleted(step));

        // Its tap leaves no home step to show on its own: the tutorial ends and its overlay goes.
        new BubbleActionCallback(tutorial, next).invoke();
        waitFor(() -> main.getWindow().getDecorView().findViewWithTag("tutorialStep") == null ? Boolean.TRUE : null);
        assertTrue(today.presenter.sectionPresenter.repository.isCompleted(next));
        assertNull(tutorial.getCurrentStep());
        assertNull(main.getWindow().getDecorView().findViewWithTag("blockView"));
        controller.pause().stop().destroy();
    }

    /** Whether the view, or a composed view in it, shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof RootForTest) {
            return shows(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.stream().anyMatch(shown -> shown.getText().equals(text))) {
            return true;
        }
        return node.getChildren().stream().anyMatch(child -> shows(child, text));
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
