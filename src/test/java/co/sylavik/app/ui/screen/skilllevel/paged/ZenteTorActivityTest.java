package co.sylavik.app.ui.screen.skilllevel.paged;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.zalnovo.ZenteTorStateBase;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType2;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenteTorActivityTest {

    @Test
    public void showsAStoredPagedLetter() throws InterruptedException {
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
        level.set(SkillLevel.TYPE, CardType2.CONTENT_PAGED);
        level.set(SkillLevel.STATE, LockState.UNLOCKED);
        level.set(SkillLevel.PAGED_CONTENT, "{\"pages\":["
                + "{\"id\":\"p1\",\"type\":\"title\",\"title\":\"Why water\",\"caption\":\"Day 1\"},"
                + "{\"id\":\"p2\",\"type\":\"quote\",\"text\":\"Water is life.\"}]}");
        graph.repositoryProvider.getReviewRepository().save(level);
        // As the skill screen opens a paged level.
        Intent intent = SkillLevelActivity.createIntent(ApplicationProvider.getApplicationContext(),
                graph.repositoryProvider.getReviewRepository().findByUid("level-1"));

        ZenteTorActivity activity = Robolectric.buildActivity(ZenteTorActivity.class, intent).setup().get();
        ZenteTorStateBase state = activity.getMviHost().container.state;
        for (int i = 0; i < 100 && (state = activity.getMviHost().container.state).getZenteTor() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("level-1", state.getContentId());
        assertEquals(2, state.getZenteTor().getPages().size());
    }
}
