package coaching;

import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import coachingcard.CoachingCardModel;
import mvp.View2;
import app.videocontent.AutoPlayNextConfig;

/**
 * Screen surface a coaching presenter drives. Every call is a one-way UI update with no return
 * value.
 */
public interface CoachingView extends View2 {

    void showCongratsScreen(Screen screen);

    /**
     * DailyCoachingViewAction passes null for autoPlayNextConfig, so implementations must accept a
     * missing config.
     */
    void showCoaching(CoachingCardModel coachingCardModel, int position, int maxPosition, CoachingPresenterBase.CoachingTrigger coachingTrigger, AutoPlayNextConfig autoPlayNextConfig);

    void showEmptyState();

    void showError();

    void showLoading();

    void hideLoading();

    void setControls(boolean enabled, boolean moreOptionsEnabled);

    void showDeeplink(String deeplink);

    void showConfig(CoachingConfig coachingConfig);

    void showDone();

    void showHabitDone();

    void showReminderSetup();

    void hideContent();

    void showRitualCompletion(Ritual ritual, Habit habit);

    void showPlayAction(String url, CoachingPresenterBase.CoachingTrigger coachingTrigger);

    void showRitualHabit(Ritual ritual, Habit habit);

}
