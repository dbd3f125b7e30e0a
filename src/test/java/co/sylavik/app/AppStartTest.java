package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.scene.AssetRegistry;
import app.today2.TodayFragment;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import home.items.RitualItem;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartGoesFromMainActivityToOnboarding() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof SylaVikApplication);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
    }

    @Test
    public void afterOnboardingMainActivityShowsItsTabs() throws InterruptedException {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // a morning ritual as the first run stores it, with a custom habit added as the add habit screen adds it
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit habit = new Habit();
        habit.set(Habit.uid, AssetRegistry.randomUid());
        habit.setCreatedAt(DateTime.now());
        habit.setUpdatedAt(DateTime.now());
        habit.set(Habit.name, "Drink water");
        habit.set(Habit.isCustom, Boolean.TRUE);
        app.repositoryProvider.getUserRepository().save(habit);
        app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.fab));
        // The tabs load in the background and are shown on the main thread; the home tab comes first.
        Fragment home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
        }
        assertTrue(home instanceof TodayFragment);
        assertTrue(home.isAdded());
        // The home tab shows the ritual's card with its habit, loaded in the background.
        TodayFragment today = (TodayFragment) home;
        RitualItem card = null;
        for (int i = 0; i < 100 && card == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            card = (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                    .filter(item -> item instanceof RitualItem).findFirst().orElse(null);
        }
        assertEquals("Morning Ritual", card.title);
        assertEquals("Drink water", card.habits.get(0).getName());
        assertEquals(Tab.HOME, main.navigationRouter.getTabsController().tabsSelectionManager.selectedTab);
        // The top bar shows its menu, with the profile button.
        MenuItem profile = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_profile);
        assertTrue(profile != null && profile.isVisible());

        BottomNavigationView tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        assertTrue(tabBar.hasTab(Tab.COACHING));

        // A tap on the statistics tab shows its fragment instead.
        View touchArea = tabBar.binding.touchArea;
        assertTrue(touchArea.getWidth() > 0);
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.COACHING);
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tab.COACHING, main.navigationRouter.getTabsController().tabsSelectionManager.selectedTab);
        Fragment stats = main.getSupportFragmentManager().findFragmentByTag(Tab.COACHING.name());
        assertTrue(stats instanceof StatFragment);
        assertTrue(stats.isAdded());
        assertTrue(home.isDetached());
    }
}
