/*
 * Holds raw sound resource ids grouped by event (habit done, habit start, screen swipe and time
 * up) as static lists, plus a Random for each instance.
 */
package app.sound;

import co.thefab.mind.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class SoundResourceLists {
    /**
     * There are seven variants each for habit done and habit start, six for screen swipe and three
     * for time up. Arrays.asList makes these lists fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> HABIT_DONE_SOUNDS = Arrays.asList(Integer.valueOf(R.raw.habit_done_01), Integer.valueOf(R.raw.habit_done_02), Integer.valueOf(R.raw.habit_done_03), Integer.valueOf(R.raw.habit_done_04), Integer.valueOf(R.raw.habit_done_05), Integer.valueOf(R.raw.habit_done_06), Integer.valueOf(R.raw.habit_done_07));
    public static final List<Integer> HABIT_START_SOUNDS = Arrays.asList(Integer.valueOf(R.raw.habit_start_01), Integer.valueOf(R.raw.habit_start_02), Integer.valueOf(R.raw.habit_start_03), Integer.valueOf(R.raw.habit_start_04), Integer.valueOf(R.raw.habit_start_05), Integer.valueOf(R.raw.habit_start_06), Integer.valueOf(R.raw.habit_start_07));
    public static final List<Integer> SCREEN_SWIPE_SOUNDS = Arrays.asList(Integer.valueOf(R.raw.screenswipe_01), Integer.valueOf(R.raw.screenswipe_02), Integer.valueOf(R.raw.screenswipe_03), Integer.valueOf(R.raw.screenswipe_04), Integer.valueOf(R.raw.screenswipe_05), Integer.valueOf(R.raw.screenswipe_06));
    public static final List<Integer> TIME_UP_SOUNDS = Arrays.asList(Integer.valueOf(R.raw.time_up_01), Integer.valueOf(R.raw.time_up_02), Integer.valueOf(R.raw.time_up_03));
    /**
     * A separate Random for each instance; each LorviTroSoundManager builds its own
     * SoundResourceLists and so gets its own Random.
     */
    public final Random r = new Random();
}
