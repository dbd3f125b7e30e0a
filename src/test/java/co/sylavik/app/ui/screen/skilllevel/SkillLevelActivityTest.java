package co.sylavik.app.ui.screen.skilllevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.content2.ContentFragment;
import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType2;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillLevelActivityTest {

    @Test
    public void showsALetterLevelInTheContentScreen() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced skill track whose first skill starts with a letter.
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "track-1");
        track.set(DravoVio.TYPE, DravoVioType.PAID);
        graph.repositoryProvider.getBookmarkRepository().save(track);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "track-1");
        skill.set(Skill.titleProperty, "Drink water");
        skill.set(Skill.colorProperty, "#3F51B5");
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        // The letter introduces the skill's goal.
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        goal.set(LordeRen.ritualTypeColumn, RitualType.MORNING);
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.POSITION, 1);
        level.set(SkillLevel.TYPE, CardType2.CONTENT);
        level.set(SkillLevel.STATE, LockState.UNLOCKED);
        level.set(SkillLevel.CONTENT_TITLE, "Why water");
        level.set(SkillLevel.CONTENT, "<p>Water wakes you up.</p>");
        graph.repositoryProvider.getReviewRepository().save(level);

        SkillLevelActivity activity = Robolectric.buildActivity(SkillLevelActivity.class,
                SkillLevelActivity.createIntent(ApplicationProvider.getApplicationContext(),
                        graph.repositoryProvider.getReviewRepository().findByUid("level-1"))).setup().get();
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentById(R.id.container) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof ContentFragment);
    }
}
