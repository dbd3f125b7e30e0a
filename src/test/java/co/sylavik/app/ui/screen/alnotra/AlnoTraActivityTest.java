package co.sylavik.app.ui.screen.alnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.today2.TodayFragment;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType2;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import home.items.RitualItem;
import stubserver.ServerRule;

import java.util.Collections;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlnoTraActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void joinsTheChallengeWhichHomeThenShows() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced challenge: its first skill and that skill's goal.
        DravoVio challenge = new DravoVio();
        challenge.set(DravoVio.ID, "challenge-1");
        challenge.set(DravoVio.TYPE, DravoVioType.FREE_CHALLENGE);
        challenge.set(DravoVio.TITLE, "7 days of water");
        challenge.set(DravoVio.SUBTITLE, "One glass a morning");
        challenge.set(DravoVio.COLOR, "#2f80ed");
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
        // The fetched remote config: the challenge's entry in config_challenges (no time, days or
        // share steps) and the challenge pictures.
        String picture = "{\"defaultUrl\":\"" + server.server.url() + "content/assets/water.png\"}";
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                if ("config_challenge_picture".equals(key)) {
                    return picture;
                }
                return "config_challenges".equals(key) ? "{\"info\":{\"challenge-1\":{\"defaultTimes\":[],\"defaultLocations\":[],"
                        + "\"timeInfo\":\"\",\"whyInfo\":\"Water wakes you up.\",\"ritualResourceName\":\"ic_water\","
                        + "\"commitToChallengeScreenEnabled\":false}}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // As the challenge intro starts the challenge onboarding.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AlnoTraActivity.class).putExtra("challengeId", "challenge-1");

        ActivityController<AlnoTraActivity> controller = Robolectric.buildActivity(AlnoTraActivity.class, intent).setup();
        AlnoTraActivity activity = controller.get();
        for (int i = 0; i < 100 && !(activity.currentScreen instanceof NewHabitNameFragment && activity.currentScreen.isResumed()); i++) {
            idle();
        }
        // The ritual's name step: a name typed, then the call to action.
        ((EditText) activity.findViewById(co.sylavik.app.R.id.name_input)).setText("Morning water");
        for (int i = 0; i < 20; i++) {
            idle();
        }
        activity.findViewById(co.sylavik.app.R.id.ctaButton).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle();
        }

        // Joined: the challenge is the current track, in progress, its first skill and goal
        // unlocked, and the app goes home.
        assertEquals("challenge-1", graph.skillManager().getCurrentDravoVioId());
        assertEquals(LockState.IN_PROGRESS, graph.repositoryProvider.getBookmarkRepository().findByUid("challenge-1").getState());
        assertEquals(LockState.UNLOCKED, graph.repositoryProvider.getReviewRepository().findByIdAndHabit(1, "skill-1").getState());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        controller.pause().stop().destroy();

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = mainController.get();
        RitualItem card = null;
        // The home tab's today list.
        for (int i = 0; i < 100 && card == null; i++) {
            idle();
            TodayFragment today = (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
            card = today == null ? null : (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                    .filter(item -> item instanceof RitualItem && "Morning water".equals(((RitualItem) item).title)).findFirst().orElse(null);
        }
        // Home's today list shows the challenge's ritual.
        assertNotNull(card);
        mainController.pause().stop().destroy();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
