package playhabit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which page sits at each position of a played habit: the habit, its daily coaching when there is
 * one, the controls, its note when notes are on, and one page for each training.
 */
public final class HabitLoader {
    public final List<PlayHabitPageType> pages;

    public HabitLoader(int trainingCount, boolean hasCoaching, boolean hasNotes) {
        List<PlayHabitPageType> layout = new ArrayList<>();
        layout.add(PlayHabitPageType.HABIT_CONTENT);
        if (hasCoaching) {
            layout.add(PlayHabitPageType.DAILY_COACHING);
        }
        layout.add(PlayHabitPageType.HABIT_CONTROL);
        if (hasNotes) {
            layout.add(PlayHabitPageType.HABIT_NOTES);
        }
        for (int i = 0; i < trainingCount; i++) {
            layout.add(PlayHabitPageType.TRAINING);
        }
        this.pages = Collections.unmodifiableList(layout);
    }

    /** The first position of that page type; 0 when the layout has none (the habit page is always 0). */
    public int positionOf(PlayHabitPageType type) {
        return Math.max(pages.indexOf(type), 0);
    }
}
