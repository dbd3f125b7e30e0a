/*
 * Callable holding two unrelated jobs, chosen by kind. Kind 0 snoozes AlneVelImpl's ritual: it
 * cancels the ritual, resyncs its alarm state, sets an ALARM_SNOOZE reminder and records a snooze
 * action with the ritual's stats. Any other kind loads a Lottie composition for the view passed as
 * payload. The raw Callable return means callers cast the result.
 */
package ritual2;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import app.dailycheck.CheckInProcessor;

import app.datetime.AppDateTime;
import app.datetime.DateTimes;

import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;

import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.Ritual;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class RitualSnoozeTask implements Callable {
    public final Object payload;
    public final int snoozeMinutes;
    public final int kind;

    public RitualSnoozeTask(int snoozeMinutes, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.snoozeMinutes = snoozeMinutes;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // The payload must be an AlneVelImpl for kind 0; any other object makes this cast
                // throw ClassCastException.
                AlneVelImpl presenter = (AlneVelImpl) payload;
                presenter.timeProvider.cancelRitual(presenter.ritual);
                presenter.syncRitualState();

                // For example, snoozeMinutes = 10 sets the reminder ten minutes after this moment.
                final DateTime snoozedDate = DateTimes.now().plusMinutes(snoozeMinutes);

                presenter.notifier.createReminder(presenter.ritual, snoozedDate, AlarmType.ALARM_SNOOZE);

                // ritual skip
                final Ritual ritual = presenter.ritual;
                // This reads the clock a second time, so the action date can differ slightly from
                // the snooze time base.
                final DateTime now = DateTimes.now();

                CheckInProcessor checkInProcessor = presenter.ritualScheduler;
                // adjustToDay is only called after initialization is ensured.
                AppDateTime.create();
                DateTime actionDate = AppDateTime.adjustToDay(now);
                // The snooze action records the ritual id, the day-adjusted date and
                // RITUAL_SNOOZE; it is persisted through the attempt repository's database.
                UserAction userAction = new UserAction();
                userAction.set(UserAction.ritualIdField, ritual.getId());
                userAction.setDate(actionDate);
                ActionType actionType = ActionType.RITUAL_SNOOZE;
                userAction.setActionType(actionType);
                RepositoryProvider repositories = checkInProcessor.context;
                repositories.getAttemptRepository().database.persist(userAction);
                // Stats are updated with RITUAL_SNOOZE and the same actionDate that was persisted.
                checkInProcessor.updateRitualStats(ritual, actionType, actionDate);
                RitualRepository ritualRepository = repositories.getEventRepository();
                ScheduleRepository scheduleRepository = repositories.getPreferences();
                // The streak is read from the preferences repository before the result is
                // recorded, and that value is passed on.
                int streak = RitualRepository.getCurrentRitualStreak(scheduleRepository, ritual);
                // The training mapper records this as RITUAL_SKIP rather than a snooze, with 0.0F
                // and the streak computed just above.
                repositories.getTrainingMapper().recordRitualResult(ritual, ActionType.RITUAL_SKIP, actionDate, 0.0F, streak);

                return null;
            default:
                // Loads a raw animation resource; snoozeMinutes carries the resource id here
                LottieAnimationView lottieAnimationView = (LottieAnimationView) payload;
                LottieResult result;
                // Lottie's view caches compositions unless told not to (its flag is private);
                // fromRawResSync builds the raw resource's cache key itself.
                result = LottieCompositionFactory.fromRawResSync(lottieAnimationView.getContext(), snoozeMinutes);
                // Returned as-is, so the caller gets the LottieResult from the synchronous load.
                return result;
        }
    }

}
