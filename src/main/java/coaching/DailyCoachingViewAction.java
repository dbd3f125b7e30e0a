/*
 * View action that renders one daily coaching item after its async values are ready. run reads the
 * text, subtitle, position and reminder-option holders and builds a CoachingCardData from them and
 * the item's own fields. It shows the card with the presenter's threshold as the maximum position
 * and sets the notification state. It then tracks the view, applies any stored config for the
 * item's type, and shows the deeplink when the user is premium. PresenterAction.accept creates one
 * of these for each loaded item.
 */
package coaching;


import app.coaching.DailyCoachingPresenter;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;
import coachingcard.CoachingCardData;
import coachingcard.CoachingCardModel;
import mvp.BasePresenter;
import mvp.View2;
import tasks.ValueHolder;
import text.StringUtils;
import today.ViewConsumer;

public final class DailyCoachingViewAction implements BasePresenter.ViewAction {
    public final DailyCoachingPresenter presenter;
    public final DailyCoaching dailyCoaching;
    public final CoachingPresenterBase.CoachingTrigger trigger;
    public final ValueHolder textSource;
    /**
     * run reads every holder with get and casts the values: textSource and subtitleSource to
     * String, positionSource to Integer and controlsSource to Boolean.
     */
    public final ValueHolder subtitleSource;
    public final ValueHolder positionSource;
    public final ValueHolder controlsSource;

    public DailyCoachingViewAction(DailyCoaching featureContent, CoachingPresenterBase.CoachingTrigger trigger, DailyCoachingPresenter dailyCoachingController, ValueHolder taskCompletionSource2, ValueHolder subtitle, ValueHolder taskCompletionSource24, ValueHolder taskCompletionSource25) {
        this.presenter = dailyCoachingController;
        this.dailyCoaching = featureContent;
        this.textSource = taskCompletionSource2;
        this.subtitleSource = subtitle;
        this.positionSource = taskCompletionSource24;
        this.trigger = trigger;
        this.controlsSource = taskCompletionSource25;
    }

    @Override
    public final void run(View2 baseView) {
        CoachingView coachingView = (CoachingView) baseView;
        CoachingPresenterBase.CoachingTrigger trigger = this.trigger;
        DailyCoachingPresenter dailyCoachingController = this.presenter;
        String result = (String) this.textSource.get();
        String coachingSubtitle = (String) this.subtitleSource.get();
        DailyCoaching dailyCoaching = this.dailyCoaching;
        String uid = dailyCoaching.getUid();
        DailyCoachingType coachingType = dailyCoaching.getType();
        String subtitle = dailyCoaching.getSubtitle();
        Integer position = dailyCoaching.get(DailyCoaching.positionProperty);
        String content = dailyCoaching.getContent();
        String audio = dailyCoaching.getAudio();
        // The fourth card argument is always null here.
        CoachingCardModel cardModel = new CoachingCardData(uid, coachingType, subtitle, null, position, content, audio, result, coachingSubtitle);
        int maxPosition = dailyCoachingController.threshold;
        // The Integer from positionSource is unboxed into an int, so a null held value throws
        // NullPointerException.
        coachingView.showCoaching(cardModel, (Integer) this.positionSource.get(), maxPosition, trigger, null);
        // The Boolean from controlsSource is unboxed into showReminder, so a null held value
        // throws NullPointerException here.
        coachingView.updateNotificationOptions(true, (Boolean) this.controlsSource.get());
        // The notifications show as muted when the feature flag is off or no reminder is scheduled
        // for this type, and as enabled otherwise.
        if (!dailyCoachingController.coachingFeature.evaluateFlag("daily_coaching")) {
            coachingView.showNotificationsMuted();
        } else if (dailyCoachingController.notificationScheduler.isScheduled(dailyCoaching.getType())) {
            coachingView.showNotificationsEnabled();
        } else {
            coachingView.showNotificationsMuted();
        }
        // Tracking receives 1 as its first argument, the trigger's label and the presenter's
        // current coaching context.
        dailyCoachingController.analyticsTracker.trackCompletion(1, dailyCoaching.getUid(), dailyCoaching.getSubtitle(), dailyCoaching.getType(), trigger.label, dailyCoachingController.coachingContext);
        // When a stored config exists for this type, ViewConsumer(5) receives it together with the
        // presenter and view; otherwise nothing happens.
        dailyCoachingController.userPreferences.coachingConfigs.getConfig(dailyCoaching.getType()).ifPresent(new ViewConsumer(5, dailyCoachingController, coachingView));
        // The deeplink is shown only when isPremium holds and the property is non-blank; the
        // property is read once for the check and again to show it.
        if (dailyCoachingController.habitProgressTracker.isPremium() && !StringUtils.isBlank((String) dailyCoaching.get(DailyCoaching.deeplinkProperty))) {
            coachingView.showDeeplink((String) dailyCoaching.get(DailyCoaching.deeplinkProperty));
        }
    }
}
