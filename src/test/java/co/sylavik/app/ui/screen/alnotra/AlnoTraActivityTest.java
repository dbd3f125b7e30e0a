package co.sylavik.app.ui.screen.alnotra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType2;
import co.sylavik.shared.data.enums.DravoVioType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlnoTraActivityTest {

    @Test
    public void goesHomeWhenTheChallengeHasNoConfig() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced challenge: its first skill and that skill's goal.
        DravoVio challenge = new DravoVio();
        challenge.set(DravoVio.ID, "challenge-1");
        challenge.set(DravoVio.TYPE, DravoVioType.CHALLENGE);
        challenge.set(DravoVio.TITLE, "7 days of water");
        graph.repositoryProvider.getBookmarkRepository().save(challenge);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "challenge-1");
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.POSITION, 1);
        level.set(SkillLevel.TYPE, CardType2.GOAL);
        graph.repositoryProvider.getReviewRepository().save(level);
        // As the challenge intro starts the challenge onboarding.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AlnoTraActivity.class).putExtra("challengeId", "challenge-1");

        AlnoTraActivity activity = Robolectric.buildActivity(AlnoTraActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The onboarding steps come from the challenge's entry in config_challenges (remote
        // config), which a fresh install lacks: the screen goes back home.
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.getComponent().getClassName().endsWith("MainActivity"));
    }
}
