/*
 * Two Robolectric tests of the skill screen, which lists a skill's rows in a ListView below a
 * header row. The first opens MainActivity with a defaultjourney extra naming a track that is not
 * stored and waits for the track's start screen. It then opens SkillActivity for a skill that
 * download stored and checks the title and row count. The second stores a track, a skill and two
 * levels by hand, checks the title and row count, and checks that tapping the last row opens that
 * level. Both wait for the list's adapter, since the rows load asynchronously.
 */
package co.sylavik.app.ui.screen.skill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SkillActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void aTrackOpenedByLinkIsDownloadedAndItsSkillShowsItsLevels() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Onboarding is marked done before any activity is built.
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The app is opened by a link to the server's track "Focus", which it has not stored.
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class).putExtra("defaultjourney", "trackFocus");
        // MainActivity handles the extra, downloads the track and then starts the next screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent opened = null;
        // Polls up to 500 rounds of 20 ms for the activity MainActivity starts.
        for (int i = 0; i < 500 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(main).getNextStartedActivity();
        }
        // Downloaded with its goal's habit (no content sync has run): its start screen opens.
        assertEquals(DravoVioActivity.class.getName(), opened.getComponent().getClassName());

        // skillPlan was not stored by the test, so finding it relies on the track download above.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SkillActivity.class).putExtra("skillId", "skillPlan");
        SkillActivity activity = Robolectric.buildActivity(SkillActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.skillListView);
        // The adapter is only set once the rows are loaded, so its presence is the signal to stop
        // waiting.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Plan your day", activity.getSupportActionBar().getTitle());
        // The header space, then the skill's goal and letter.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void showsTheSkillsLevelsAndOpensOne() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced skill track with one skill of two levels, the first one done.
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "track-1");
        // Saved with the PAID type.
        track.set(DravoVio.TYPE, DravoVioType.PAID);
        graph.repositoryProvider.getBookmarkRepository().save(track);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "track-1");
        skill.set(Skill.titleProperty, "Drink water");
        skill.set(Skill.colorProperty, "#3F51B5");
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        // Two levels of the same skill, at positions 1 and 2: the first completed, the second
        // unlocked.
        graph.repositoryProvider.getReviewRepository().save(level("level-1", 1, LockState.COMPLETED));
        graph.repositoryProvider.getReviewRepository().save(level("level-2", 2, LockState.UNLOCKED));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SkillActivity.class).putExtra("skillId", "skill-1");
        SkillActivity activity = Robolectric.buildActivity(SkillActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.skillListView);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Drink water", activity.getSupportActionBar().getTitle());
        // The adapter has three rows: position 0 is the header, 1 is level-1 and 2 is level-2.
        ListAdapter adapter = list.getAdapter();
        // The header space, then the two levels.
        assertEquals(3, adapter.getCount());
        // getView with no view to reuse builds row 2, level-2, and clicking it starts the level
        // screen.
        list.getAdapter().getView(2, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkillLevelActivity.class.getName(), next.getComponent().getClassName());
        // The started intent names the clicked level under the skillLevelId extra.
        assertEquals("level-2", next.getStringExtra("skillLevelId"));
    }

    /**
     * Builds a CONTENT level of skill-1 at the given position with the given lock state; its
     * headline is "Level " plus the position, so position 2 gives "Level 2".
     */
    private static SkillLevel level(String id, int position, LockState state) {
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, id);
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.POSITION, position);
        level.set(SkillLevel.TYPE, SkillLevelType.CONTENT);
        level.set(SkillLevel.STATE, state);
        level.set(SkillLevel.HEADLINE, "Level " + position);
        level.set(SkillLevel.CONTENT_TITLE, "Why water");
        return level;
    }
}
