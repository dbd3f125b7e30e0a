/*
 * Saves a track, a skill and a two-page paged level into the app's repositories, then opens the
 * paged letter screen with the intent the skill screen builds and waits until the MVI container's
 * state holds the loaded pages. The Compose UI is driven through its semantics tree. tap polls the
 * state's right-hand button for the wanted kind, finds the node whose text equals that button's
 * shown label, climbs to the nearest clickable ancestor and runs its click action. Each wait
 * sleeps 20 ms and idles the main looper, up to 500 times, so background work can post its results
 * back.
 */
package co.sylavik.app.ui.screen.skilllevel.paged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.zalnovo.ZenteTorStateBase;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import pagedmodel.PagedButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenteTorActivityTest {

    @Test
    public void aPagedLetterReadToItsLastPageIsStoredComplete() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced skill track whose first level is a paged letter.
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "track-1");
        track.set(DravoVio.TYPE, DravoVioType.PAID);
        graph.repositoryProvider.getBookmarkRepository().save(track);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "track-1");
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.POSITION, 1);
        level.set(SkillLevel.TYPE, SkillLevelType.CONTENT_PAGED);
        level.set(SkillLevel.STATE, LockState.UNLOCKED);
        // Two pages, so a single NEXT moves the index from 0 to 1, the last page, where the right
        // button turns into MARK_AS_READ.
        level.set(SkillLevel.PAGED_CONTENT, "{\"pages\":["
                + "{\"id\":\"p1\",\"type\":\"title\",\"title\":\"Why water\",\"caption\":\"Day 1\"},"
                + "{\"id\":\"p2\",\"type\":\"quote\",\"text\":\"Water is life.\"}]}");
        graph.repositoryProvider.getReviewRepository().save(level);
        // As the skill screen opens a paged level.
        Intent intent = SkillLevelActivity.createIntent(ApplicationProvider.getApplicationContext(),
                graph.repositoryProvider.getReviewRepository().findByUid("level-1"));

        ZenteTorActivity activity = Robolectric.buildActivity(ZenteTorActivity.class, intent).setup().get();
        ZenteTorStateBase state = activity.getMviHost().container.state;
        // The condition reassigns state on every pass, so after the loop state holds the latest
        // value, not the one read at start-up; 500 passes of 20 ms give about ten seconds.
        for (int i = 0; i < 500 && (state = activity.getMviHost().container.state).getZenteTor() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("level-1", state.getContentId());
        assertEquals(2, state.getZenteTor().getPages().size());

        // Next, then the last page's "mark as read": the level is stored consumed and the screen closes.
        tap(activity, PagedButton.Kind.NEXT);
        assertEquals(Integer.valueOf(1), activity.getMviHost().container.state.getCurrentPageIndex());
        // The last page's buttons read as words.
        assertEquals("Mark as read", activity.getMviHost().container.state.getRightButton().title);
        assertEquals("Back", activity.getMviHost().container.state.getLeftButton().title);
        // Checked before the tap so that the later true can only come from MARK_AS_READ.
        assertFalse(graph.repositoryProvider.getReviewRepository().findByUid("level-1").get(SkillLevel.IS_CONSUMED));
        tap(activity, PagedButton.Kind.MARK_AS_READ);
        // Storing the level and closing the screen can finish after the click returns, so the loop
        // idles until the activity reports finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            idle();
        }
        assertTrue(graph.repositoryProvider.getReviewRepository().findByUid("level-1").get(SkillLevel.IS_CONSUMED));
        assertTrue(activity.isFinishing());
    }

    /**
     * The sleep gives background threads time to run; idle then runs whatever they posted to the
     * main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the right-hand button, once the screen shows it, by its shown label. */
    private static void tap(ZenteTorActivity activity, PagedButton.Kind kind) throws InterruptedException {
        SemanticsNode node = null;
        // Until the state updates, the right button may be null or of another kind, so the search
        // is retried.
        for (int i = 0; i < 500 && node == null; i++) {
            idle();
            PagedButton button = activity.getMviHost().container.state.getRightButton();
            if (button != null && button.kind == kind) {
                // With showArrow set, the label on screen is the title followed by " →", so a
                // title "X" is searched as "X →".
                node = find(activity.getWindow().getDecorView(), button.showArrow ? button.title + " →" : button.title);
            }
        }
        // The matched text node need not carry the click action itself; it usually sits on an
        // enclosing node such as the button, so parents are climbed until one has OnClick.
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        ((Function0<?>) SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Ten passes, about 200 ms, let the state change and the UI recompose before the caller
        // reads state.
        for (int i = 0; i < 10; i++) {
            idle();
        }
    }

    /**
     * Depth-first over the view tree. A Compose host implements RootForTest, and its semantics
     * tree is searched in place of its children. Returns the first match or null.
     */
    private static SemanticsNode find(View view, String label) {
        if (view instanceof RootForTest) {
            // The unmerged tree keeps text nodes apart from their clickable parents; the merged
            // tree would fold the text into the button node.
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A node matches only when its Text property holds exactly one string equal to label;
     * otherwise children are searched in order.
     */
    private static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.size() == 1 && texts.get(0).getText().equals(label)) {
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
