/*
 * Callbacks through which the ritual presenter shows ritual titles and progress, habit lists and
 * single habits, removals, per-skill habit lists and errors.
 */
package alnevel;

import app.contentstate.ContentWithFlags;
import co.sylavik.shared.data.Ritual;

import java.util.List;

import mvp.View;

public interface RitualView extends View {

    void showRitualTitle(String ritualName);

    void showRitualState(int position, int totalCount, Ritual ritual);

    void showHabits(List<ContentWithFlags> habits);

    void showHabit(ContentWithFlags model);

    void showHabitRemoved(String habitUid);

    void showHabitsForSkill(String skillId, List<ContentWithFlags> items);

    void showError(String alertTitle);
}
