/*
 * View contract the coaching presenter drives. It shows coaching cards, congratulation and error
 * screens, notification and reminder state, deeplinks, premium prompts and ritual messages.
 */
package coaching;

import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import coachingcard.CoachingCardModel;
import mvp.View2;
import app.videocontent.AutoPlayNextConfig;

public interface CoachingView extends View2 {

    void showCongratsScreen(Screen screen);

    /**
     * DailyCoachingViewAction passes the presenter's threshold as maxPosition and null as
     * autoPlayNextConfig.
     */
    void showCoaching(CoachingCardModel coachingCardModel, int position, int maxPosition, CoachingPresenterBase.CoachingTrigger coachingTrigger, AutoPlayNextConfig autoPlayNextConfig);

    void showAutoPlay();

    void showLoadingError();

    void showNotificationsEnabled();

    /**
     * DailyCoachingViewAction always passes true for ritualNightly.
     */
    void updateNotificationOptions(boolean ritualNightly, boolean showReminder);

    void showDeeplink(String deeplink);

    void showNonPremiumContent(CoachingConfig coachingConfig);

    void stopPlaybackAndShowSubscribeDialog();

    void refreshNotificationsState();

    void shareCoaching();

    void showNotificationsMuted();

    void showAddedToRitualMessage(Ritual ritual, Habit habit);

    void openVideoCoaching(String entryId, CoachingPresenterBase.CoachingTrigger coachingTrigger);

    void showRitualReminderDialog(Ritual ritual, Habit habit);

}
