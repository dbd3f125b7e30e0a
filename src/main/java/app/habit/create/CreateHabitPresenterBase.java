package app.habit.create;

import challenge.card.ChallengeCardState;

import com.applovin.exoplayer2.g0_2;

import function.SourceFunction;

import mvp.BasePresenter;

/**
 * Presenter contract for creating or editing one habit; results reach the screen through
 * CreateHabitView.
 */
public abstract class CreateHabitPresenterBase extends BasePresenter<CreateHabitView> {
    public abstract void setName(String name);

    public abstract void setDescription(String description);

    public abstract void loadHabit(g0_2 reminderSource, SourceFunction sourceFunction, String str);

    public abstract void createHabit(String str, String str2, g0_2 reminderSource, SourceFunction sourceFunction);

    public abstract void onDone();

    public abstract void loadSuggestion(g0_2 reminderSource, SourceFunction sourceFunction, String str);

    public abstract void setDuration(int i);

    public abstract void refreshPowerUps();

    public abstract void addReminder(ChallengeCardState challengeCardState);
}
