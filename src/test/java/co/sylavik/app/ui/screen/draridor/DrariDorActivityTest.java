/*
 * Tests the ritual screen for a ritual that open() stores with custom habits. The tests check that
 * today's page lists the habits, and that a click, or a touch where a row's done button is drawn,
 * records HABIT_COMPLETE in the stats repository. With four habits, every row must be laid out at
 * its measured height, and the fourth row can be dragged into reach and ticked. The fragment's day
 * items are what the assertions read, with index 0 as today. The presenter loads and stores
 * asynchronously, so loops sleep 20 ms up to 500 times, draining the main looper each pass.
 */
package co.sylavik.app.ui.screen.draridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.days.DayItem;
import app.di3.AppComponent;
import app.repository.RitualSuccessStatsRepository;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ActionType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrariDorActivityTest {

    @Test
    public void showsTheRitualItsPresenterLoadsAndTicksAHabit() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        Ritual ritual = RitualHistory.morningRitual();
        DrariDorActivity activity = open(app, ritual, "Drink water");
        DrariDorFragment fragment = (DrariDorFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits until the presenter has handed the loaded ritual to the fragment.
        for (int i = 0; i < 500 && fragment.getRitual() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(ritual.getId(), fragment.getRitual().getId());
        // today's page lists the ritual's habit, not done yet
        DayItem today = fragment.getDayItems().get(0);
        // Each habit entry pairs the habit, as first, with its done flag, as second.
        assertEquals("Drink water", today.habits.get(0).first.getName());
        assertFalse(today.habits.get(0).second);

        // ticking it stores it done today
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 480 by 1600 pixels before the
        // done button is clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.habitDoneButton).performClick();
        RitualSuccessStatsRepository states = app.repositoryProvider.getTrainingMapper();
        long habitId = today.habits.get(0).first.getId();
        // Polls the stored state for today's date until it reads HABIT_COMPLETE, for about ten
        // seconds at most.
        for (int i = 0; i < 500 && states.getHabitState(today.date.toLocalDate(), habitId, ritual.getId()) != ActionType.HABIT_COMPLETE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ActionType.HABIT_COMPLETE, states.getHabitState(today.date.toLocalDate(), habitId, ritual.getId()));
        // its only habit done, the ritual is complete for today
        assertEquals(ActionType.RITUAL_COMPLETE, states.getRitualState(ritual.getId(), today.date));
        // and the screen shows the habit done
        assertTrue(fragment.getDayItems().get(0).habits.get(0).second);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTouchWhereTheFirstRowsDoneIsDrawnStoresItDone() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        Ritual ritual = RitualHistory.morningRitual();
        DrariDorActivity activity = open(app, ritual, "Drink water");
        DrariDorFragment fragment = (DrariDorFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View pager = activity.findViewById(R.id.habits_pager);
        View headerSpace = activity.findViewById(R.id.header_space);
        // Also waits for the pager's bottom padding and the header space's height, both of which
        // move where rows are drawn before any touch lands.
        for (int i = 0; i < 500 && (fragment.getRitual() == null || pager.getPaddingBottom() == 0 || headerSpace.getHeight() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // a touch on the day line before any scroll leaves the screen open
        FirstStart.tapWhereDrawn(activity.findViewById(R.id.day_text_view));
        assertFalse(activity.isFinishing());
        // the list starts below the header, so the touch reaches the row's done
        ViewGroup list = pager.findViewWithTag(R.id.today_habits_list);
        FirstStart.tapWhereDrawn(list.getChildAt(0).findViewById(R.id.habitDoneButton));
        DayItem today = fragment.getDayItems().get(0);
        RitualSuccessStatsRepository states = app.repositoryProvider.getTrainingMapper();
        // Waits for the fragment's own done flag for the first habit, which turns true once the
        // stored state has come back.
        for (int i = 0; i < 500 && !fragment.getDayItems().get(0).habits.get(0).second; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ActionType.HABIT_COMPLETE, states.getHabitState(today.date.toLocalDate(), today.habits.get(0).first.getId(), ritual.getId()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFourHabitRitualShowsEveryRowAndItsFourthTicksByTouch() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        Ritual ritual = RitualHistory.morningRitual();
        ritual.set(Ritual.nameProperty, "Long morning");
        // Four names give four habit rows, linked in the order given; the checks below expect that
        // order.
        DrariDorActivity activity = open(app, ritual, "Open the curtains", "Stretch calves", "Cold shower", "Write three lines");
        DrariDorFragment fragment = (DrariDorFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View pager = activity.findViewById(R.id.habits_pager);
        // Waits for the ritual to load and for the pager's bottom padding to be applied.
        for (int i = 0; i < 500 && (fragment.getRitual() == null || pager.getPaddingBottom() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // today's list: the four habits, then the alarm tip, each as tall as its content on the 360x640 dp screen
        ViewGroup list = pager.findViewWithTag(R.id.today_habits_list);
        // Five children: the four habits, then the alarm tip.
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            // Each row is measured again at its current width exactly, with unbounded height. A
            // laid-out height equal to that measured height means the row was neither cut short
            // nor stretched. For example, a row laid out at 200 px must also measure 200 px.
            row.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue("row " + i + " " + row.getHeight(), row.getHeight() > 0 && row.getHeight() == row.getMeasuredHeight());
        }
        assertEquals(R.id.pushAlarmTip, list.getChildAt(4).getId());

        // the fourth row lies below the fold: the screen is dragged up, then a touch where its done is drawn ticks it
        View row4 = list.getChildAt(3);
        assertEquals("Write three lines", ((TextView) row4.findViewById(R.id.habitName)).getText().toString());
        // dy is the distance from the first row's top to the fourth row's top. Dragging that far
        // from the first row's name moves the fourth row up to where the first row was.
        dragUp(list.getChildAt(0).findViewById(R.id.habitName), row4.getTop() - list.getChildAt(0).getTop());
        FirstStart.tapWhereDrawn(row4.findViewById(R.id.habitDoneButton));
        DayItem today = fragment.getDayItems().get(0);
        long habitId = today.habits.get(3).first.getId();
        RitualSuccessStatsRepository states = app.repositoryProvider.getTrainingMapper();
        for (int i = 0; i < 500 && !fragment.getDayItems().get(0).habits.get(3).second; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ActionType.HABIT_COMPLETE, states.getHabitState(today.date.toLocalDate(), habitId, ritual.getId()));
        assertTrue(fragment.getDayItems().get(0).habits.get(3).second);
        // A delta of 0 demands an alpha of exactly 1 on the ticked row's done button.
        assertEquals(1f, list.getChildAt(3).findViewById(R.id.habitDoneButton).getAlpha(), 0f);
    }

    /** Drags the screen up by dy pixels from where the view is drawn, slowly, as a finger does without a fling. */
    private static void dragUp(View from, int dy) {
        int[] at = new int[2];
        // Window coordinates are used, so the point matches what the root view receives.
        from.getLocationInWindow(at);
        // The drag starts at the centre of the view, for example at 240 for a 480 px wide view
        // drawn at x 0.
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        View root = from.getRootView();
        long now = SystemClock.uptimeMillis();
        // Every event shares the same down time, so the root treats them as one gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves spaced 1000 ms apart, each dy/10 further up; for dy = 600 that is 60 px per
        // second.
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 1000, MotionEvent.ACTION_MOVE, x, y - dy * step / 10f, 0));
        }
        // The finger lifts at 11000 ms at the end point, y minus dy.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 11000, MotionEvent.ACTION_UP, x, y - dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Saves the ritual with a custom habit of each name, as the add habit screen adds it, and opens its screen. */
    private static DrariDorActivity open(AppComponent app, Ritual ritual, String... habits) {
        // Each test that calls open gets the onboarding flag set here.
        app.onboardingCompleted.setValue(true);
        // The ritual is stored before its habits are linked to it and before its id goes into the
        // intent.
        app.repositoryProvider.getEventRepository().save(ritual);
        for (String name : habits) {
            Habit habit = RitualHistory.customHabit(name);
            app.repositoryProvider.getUserRepository().save(habit);
            app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);
        }
        // The screen is opened for the stored ritual's id, with both flags false.
        return Robolectric.buildActivity(DrariDorActivity.class,
                DrariDorActivity.createIntent(ApplicationProvider.getApplicationContext(), ritual.getId(), false, false)).setup().get();
    }
}
