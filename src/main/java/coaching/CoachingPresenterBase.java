/*
 * Abstract contract for the daily-coaching presenter, which drives a CoachingView through
 * BasePresenter. It declares the actions the screen can request: starting, completing and tracking
 * coaching items, toggling notifications, saving progress and adding habits to rituals. The
 * CoachingTrigger enum names what started a coaching play.
 */
package coaching;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import mvp.BasePresenter;

public abstract class CoachingPresenterBase extends BasePresenter<CoachingView> {

    /**
     * Each trigger carries a readable label. DailyCoachingViewAction sends trigger.label to
     * analytics rather than the constant's name, so editing a label changes the tracked value.
     */
    public enum CoachingTrigger {
        PLAY_RITUAL("Play Ritual"),
        DEEPLINK("Deeplink"),
        BUTTON_TAP("Button Tap"),
        AUTO_PLAY("Auto Play");

        public final String label;

        CoachingTrigger(String label) {
            this.label = label;
        }
    }

    /**
     * position is a boxed Integer here and in the other notification methods, so callers may pass
     * null.
     */
    public abstract void enableNotifications(DailyCoachingType contentType, Integer position);

    public abstract void completeCoaching(String itemId, String callSite, DailyCoachingType contentType, CoachingTrigger coachingTrigger);

    public abstract void openGarviDex(String seriesId);

    public abstract void onNotificationCancel(DailyCoachingType contentType, Integer position);

    public abstract void disableNotifications(DailyCoachingType contentType, Integer position);

    /** Shows the stored notifications state of the coaching type as enabled or muted. */
    public abstract void loadNotificationsState(DailyCoachingType contentType);

    public abstract void updateProgress(int max, int progress, DailyCoachingType contentType);

    public abstract void startCoachingRitual(CoachingTrigger coachingTrigger, CoachingContext coachingContext);

    public abstract void trackCoachingPartial(String positiveCta, String cancelCta, DailyCoachingType contentType, CoachingTrigger coachingTrigger);

    public abstract void saveDailyProgress(int threshold, int autoPlayThreshold, Habit coachingHabit, Ritual ritual);

    public abstract void addHabitToRitual(DailyCoachingType type);

    public abstract void logCoachingPlay(DailyCoachingType contentType, CoachingTrigger coachingTrigger, CoachingContext coachingContext);

    public abstract void startCoaching(String itemId, DailyCoachingType contentType, CoachingTrigger coachingTrigger, CoachingContext coachingContext, boolean promptAutoplayConfirm);
}
