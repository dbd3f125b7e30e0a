/*
 * Checks the home tutorial end to end under Robolectric, plus how full-screen step colors are
 * parsed. In the first test, an onboarded app opens MainActivity and the test clicks the rituals
 * header button. It then taps each tutorial bubble by finding its text in the overlay's Compose
 * semantics tree. After each tap it checks which step is current and that the previous step is
 * stored as completed. At the end it checks that the overlay and its touch block are gone. The
 * view helpers go down the view tree to any Compose root and then search its unmerged semantics
 * nodes.
 */
package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.today2.TodayFragment;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.shared.feature.tutorial.data.model.FullScreenTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.TutorialConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import home.items.CurrentRitualItem;

import java.util.List;

import kotlin.jvm.functions.Function0;

import message.BubbleMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

import tutorials.TutorialStepsConfig;


@RunWith(RobolectricTestRunner.class)
public class HomeTutorialTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void afterOnboardingTheHomeTutorialsStepsShowAndGo() throws InterruptedException {
        // The component graph comes from the application context, so FirstStart can store the
        // ritual and answer onboarding before MainActivity is built from the intent it returns.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.showCurrentRitual(graph);
        Intent home = FirstStart.answerOnboarding();
        // setup() takes the activity through create, start and resume, so the home tab can attach
        // its fragment.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        // Its window shown, as on a device: home opens scrolled to the journey's new card, and the
        // first step's bubble waits for home to scroll its target, the first card, back into view.
        FirstStart.showWindow(main);
        // The home tab's fragment is tagged with the Tab.HOME name, and waitFor keeps retrying
        // while the lookup still gives null.
        TodayFragment today = waitFor(() -> (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        TutorialHomeStepController tutorial = main.navigationRouter.getTabsController().homeTutorialManager;

        // The rituals section header's button (the step's CLICK): its bubble shows by the header, over a block of other touches.
        View button = waitFor(() -> today.getCardList() == null ? null : today.getCardList().findViewById(R.id.ctaButton));
        button.performClick();
        // The supplier gives Boolean.TRUE or null because waitFor reads null as "not yet". The
        // same idiom is used in every wait below.
        waitFor(() -> shows(main.getWindow().getDecorView().findViewWithTag("tutorialStep"), "Your journey's next steps show up here") ? Boolean.TRUE : null);
        BubbleMessage step = (BubbleMessage) tutorial.getCurrentStep();
        assertEquals("home_section", step.messageId);
        // A view tagged blockView must exist while a CLICK step shows.
        assertNotNull(main.getWindow().getDecorView().findViewWithTag("blockView"));

        // A tap on its bubble: the step is done, and the step that shows on its own (APPEAR) takes
        // the overlay, by the first card (the steps' target), the current ritual card.
        tap(main, "Your journey's next steps show up here");
        waitFor(() -> shows(main.getWindow().getDecorView().findViewWithTag("tutorialStep"), "This is your ritual: tap it when it is time to start") ? Boolean.TRUE : null);
        BubbleMessage next = (BubbleMessage) tutorial.getCurrentStep();
        assertEquals("home_current_ritual", next.messageId);
        assertTrue(today.presenter.sectionPresenter.repository.isCompleted(step));
        // The position the controller reports for its target is looked up in the home adapter. The
        // wait ends only once that item is a CurrentRitualItem.
        waitFor(() -> today.cardsAdapter.getItem(tutorial.getTargetViewProvider().getTargetDetail().getPosition())
                instanceof CurrentRitualItem ? Boolean.TRUE : null);

        // Its tap leaves no home step to show on its own: the tutorial ends and its overlay goes.
        tap(main, "This is your ritual: tap it when it is time to start");
        waitFor(() -> main.getWindow().getDecorView().findViewWithTag("tutorialStep") == null ? Boolean.TRUE : null);
        assertTrue(today.presenter.sectionPresenter.repository.isCompleted(next));
        assertNull(tutorial.getCurrentStep());
        assertNull(main.getWindow().getDecorView().findViewWithTag("blockView"));
        // The activity is taken down through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFullScreenStepsColorsWithoutTheirHashAreRead() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The step is typed fullscreen, which makes the cast below hold. Its backgroundColor has
        // six digits and no hash, and its textColor has a hash but is padded with spaces. The
        // parsed values must come out as "#000000" and "#fff".
        TutorialConfigJson config = new TutorialStepsConfig(graph.remoteConfigStore, graph.jsonConverter).parse("{\"steps\":[{"
                + "\"type\":\"fullscreen\",\"stepId\":\"welcome\",\"targetElement\":\"CURRENT_RITUAL\",\"resourcePath\":\"welcome.png\","
                + "\"title\":\"Welcome\",\"backgroundColor\":\"000000\",\"textColor\":\" #fff \"}]}").get();
        FullScreenTutorialStepConfigJson step = (FullScreenTutorialStepConfigJson) config.steps.get(0);
        assertEquals("#000000", step.backgroundColor);
        assertEquals("#fff", step.textColor);
    }

    /** Taps the tutorial overlay's composed node with that text (the nearest one that takes a click). */
    private static void tap(MainActivity main, String text) {
        // The text usually sits on a child of the clickable node, so the loop climbs through
        // parents until a node carries an OnClick action. If the text is not found, node is null
        // and the loop throws, which fails the test.
        SemanticsNode node = find(main.getWindow().getDecorView().findViewWithTag("tutorialStep"), text);
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        ((Function0<?>) SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is a depth-first search in which the first match wins. A RootForTest view, a Compose
     * host, is searched through its semantics tree instead of its child views. Other ViewGroups
     * are searched child by child. A null or plain view yields null.
     */
    private static SemanticsNode find(View view, String text) {
        if (view instanceof RootForTest) {
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A node matches when any entry of its Text property equals the whole string. The unmerged
     * tree keeps each text on its own node, so the node found is the text's own and not a merged
     * ancestor.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.stream().anyMatch(shown -> shown.getText().equals(text))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view, or a composed view in it, shows the text. */
    private static boolean shows(View view, String text) {
        // This has the same walk as find but only reports a match. A null view, such as an overlay
        // not yet attached, gives false, so the wait keeps going.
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
        // Children are tried in order, and anyMatch stops at the first subtree that shows the
        // text.
        return node.getChildren().stream().anyMatch(child -> shows(child, text));
    }

    /**
     * The supplier is handed on to FirstStart.waitFor, which is shared with the setup in
     * FirstStart.
     */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        return FirstStart.waitFor(value);
    }
}
