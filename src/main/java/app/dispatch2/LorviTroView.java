package app.dispatch2;

import app.lorvitro.LorviTroHabitData;
import app.lorvitro.LorviTroHabitDataImpl;
import app.lorvitro.LorviTroInput;
import app.lorvitro.LorviTroSnapshot;
import value.PropertyValue;

import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.List;

import mvp.View2;

import ritualitems.RitualItem;

/**
 * Screen operations the presenter drives. Callers reach them through view actions passed to
 * withView.
 */
public interface LorviTroView extends View2 {
    /**
     * Both the step-progress list and the end-of-ritual list pass true for scroll.
     */
    void showRitualItems(final List<RitualItem> items, boolean scroll);

    void showHabitProgress(final LordeRen lordeRen);

    void showNextRitual(final LorviTroSnapshot ritualSnapshot, final ActionType actionType);

    void showCongratScreen(final Screen congratScreen);

    void showCongratulation(final LorviTroHabitData habitData);

    void showRitualCompleted();

    void showPlayReward(final LorviTroInput input);

    void showAchievement(final LorviTroHabitDataImpl habitData);

    void finishView();

    void showEmptyState();

    void setSnoozeEnabled(final boolean enabled);

    void showCompletedGoal(final LordeRen goal);

    void hideProgress();

    void hideLoading();

    void showError();

    void showStepInfo(final PropertyValue stepInfo);

    void dismiss();

    void showMessage(final String message);

    void showRitualEntry(final BackgroundMusic music);

    /** Opens the snooze screen of the ritual being played. */
    void showSnoozeScreen(boolean isTest);

    /** Tutorial hint for the first note of the habit being played. */
    void showInitialNoteHint(String habitId);

    /** Tutorial hint for a note after the first. */
    void showSubsequentNoteHint();

    /** Tutorial hint for the list of notes. */
    void showNoteListHint();
}
