/*
 * Exercises the journal editor end to end through its Compose semantics tree. It creates an entry,
 * reopens it to edit the note, then opens the main screen with a journal tab and finds the note
 * there. The views are driven by click, type and save, which find a semantics node by its text,
 * typed text or content description. They then climb to the nearest node with the wanted action
 * and invoke that action directly instead of sending touches. idle runs the looper in short rounds
 * between steps, and state reads the editor's current MVI state so steps can be checked without
 * the views.
 */
package co.sylavik.app.ui.screen.journaleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.journal4.JournalFragment;
import app.journal3.AbstractJournalEditorState;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import journal.JournalEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JournalEditorActivityTest {

    @Test
    public void writesAnEntryThatIsStoredAndOpensAgainToBeEdited() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // CAMERA is granted on the application before the editor starts, so the take-picture step
        // runs with the permission already held.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JournalEditorActivity.class)
                .putExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY", new JournalEditorInitParams.CreateNewEntry(null, LocalDate.now()));
        ActivityController<JournalEditorActivity> first =
                Robolectric.buildActivity(JournalEditorActivity.class, intent).setup();
        JournalEditorActivity editor = first.get();
        idle();

        // the photo step: this device has no camera, so the shot only logs its error and brings no picture
        click(editor, "Add a picture");
        click(editor, "Take picture");
        // The step and image are read from the editor state rather than the screen: it is
        // ShowingCamera while imageUri is still null.
        assertEquals(AbstractJournalEditorState.JournalEditorStep.ShowingCamera, state(editor).getStep());
        assertNull(state(editor).getImageUri());
        click(editor, "Close");
        // the questions of the bundled journal config, and a note
        click(editor, "Good");
        type(editor, "A few words", "A sunny walk");
        type(editor, "What is on your mind?", "Slept well.");
        save(editor);

        // findByDate with the current time returns today's entries; exactly one must exist,
        // holding the chosen mood and the typed answer under their question keys.
        List<JournalEntry> today = app.journalEntryRepositoryProvider.get().findByDate(DateTime.now());
        assertEquals(1, today.size());
        assertEquals("{mood=good, grateful=A sunny walk}", today.get(0).getAnswers().toString());
        assertEquals("Slept well.", today.get(0).getNote());

        // opened again from the journal, it shows the entry and saves the change in place
        intent = new Intent(ApplicationProvider.getApplicationContext(), JournalEditorActivity.class)
                .putExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY", new JournalEditorInitParams.EditEntry(today.get(0).getId()));
        // The first editor is paused, stopped and destroyed before the second is built, so only
        // one editor is live while the edit is made.
        first.pause().stop().destroy();
        ActivityController<JournalEditorActivity> second = Robolectric.buildActivity(JournalEditorActivity.class, intent).setup();
        editor = second.get();
        idle();
        assertEquals("Slept well.", state(editor).getNote());
        // type finds the note field by its current text, which works because find also matches
        // editable text: the field showing Slept well. receives the new note.
        type(editor, "Slept well.", "Slept well, then ran.");
        save(editor);

        today = app.journalEntryRepositoryProvider.get().findByDate(DateTime.now());
        // Still one entry today, so the edit changed the stored entry instead of adding another,
        // and its answers are unchanged.
        assertEquals(1, today.size());
        assertEquals("Slept well, then ran.", today.get(0).getNote());
        assertEquals("{mood=good, grateful=A sunny walk}", today.get(0).getAnswers().toString());

        // the journal tab lists the entry on today's page, with its note
        second.pause().stop().destroy();
        ((CompositeConfig) app.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "config_tabs_order".equals(key) ? "TODAY,JOURNAL" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView tabBar = null;
        // The tab bar is fetched again each round because it may not exist yet, and the loop ends
        // once it holds a JOURNAL tab.
        for (int i = 0; i < 500 && (tabBar == null || !tabBar.hasTab(Tab.JOURNAL)); i++) {
            idle();
            tabBar = main.get().navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        View touchArea = tabBar.binding.touchArea;
        // Tabs take equal slots of the touch area, so the tap goes to the centre of the JOURNAL
        // slot: with tabs TODAY and JOURNAL and a 1000 px width, x = (1 + 0.5) * 1000 / 2 = 750.
        float x = (tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.JOURNAL) + 0.5f)
                * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point, 1 px from the top, form a tap on that
        // slot.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        // Waits until the note text appears anywhere under the decor view; after that, the
        // fragment tagged JOURNAL must be a JournalFragment.
        for (int i = 0; i < 500 && find(main.get().getWindow().getDecorView(), "Slept well, then ran.") == null; i++) {
            idle();
        }
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag(Tab.JOURNAL.name()) instanceof JournalFragment);
        assertNotNull(find(main.get().getWindow().getDecorView(), "Slept well, then ran."));
        main.pause().stop().destroy();
    }

    /**
     * Reaches into the editor's MVI host container for its current state; the cast holds only
     * while that state is an AbstractJournalEditorState.
     */
    private static AbstractJournalEditorState state(JournalEditorActivity editor) {
        return (AbstractJournalEditorState) editor.getEditorMviHost().container.state;
    }

    /**
     * Twenty rounds of a 10 ms sleep and a looper idle, about 200 ms in all, give work on other
     * threads time to post its results back to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Saves; the save's progress indicator animates for ever, so the looper is run task by task. */
    private static void save(Activity activity) throws InterruptedException {
        ((Function0<?>) action(activity, "Save", SemanticsActions.INSTANCE.getOnClick())).invoke();
        // Runs at most 20 main-looper tasks per round for up to 500 rounds of 20 ms, stopping once
        // the activity is finishing; runOneTask returns after each task, so the animation's
        // repeated frames cannot keep the loop from checking.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            for (int task = 0; task < 20; task++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static void click(Activity activity, String label) throws InterruptedException {
        ((Function0<?>) action(activity, label, SemanticsActions.INSTANCE.getOnClick())).invoke();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static void type(Activity activity, String label, String text) throws InterruptedException {
        ((Function1<AnnotatedString, ?>) action(activity, label, SemanticsActions.INSTANCE.getSetText()))
                .invoke(new AnnotatedString(text, Collections.emptyList()));
        idle();
    }

    /** The action of the node showing label (a text or a description), or of its nearest holder. */
    private static Object action(Activity activity, String label, SemanticsPropertyKey<? extends AccessibilityAction<?>> key) {
        // If no node shows the label, find returns null and the next line fails with a
        // NullPointerException; the same happens if the climb passes the root without meeting the
        // action.
        SemanticsNode node = find(activity.getWindow().getDecorView(), label);
        // A label often sits on a text child of the clickable or editable node, so the search
        // climbs parents until one carries the wanted action key.
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), key) == null) {
            node = node.getParent();
        }
        return SemanticsConfigurationKt.getOrNull(node.getConfig(), key).getAction();
    }

    private static SemanticsNode find(View view, String label) {
        // Compose content sits in views that implement RootForTest; there the search switches to
        // the unmerged semantics tree, where each text keeps its own node instead of being merged
        // into its parent's.
        if (view instanceof RootForTest) {
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        }
        // Other views are searched depth first, children in order, returning the first match; a
        // view that is neither a ViewGroup nor a Compose root yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        AnnotatedString typed = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // A node matches when it has exactly one text equal to the label, editable text equal to
        // it, or a content description list containing it; each node is tested before its
        // children, so the first match in that order wins.
        if (texts != null && texts.size() == 1 && texts.get(0).getText().equals(label)
                || typed != null && typed.getText().equals(label) || descriptions != null && descriptions.contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
