/*
 * Each instance carries its kind and three untyped slots. accept casts them by kind, so the
 * constructor's arguments must have the types the chosen case expects, or a ClassCastException
 * follows.
 */
package listeners;

import app.coaching4.CoachingPresenterImpl;
import callbacks.Consumer2;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import coaching.CoachingPresenterBase;

/**
 * Success callbacks told apart by kind. Kind 11: a series entry was played to its end, so its
 * completion is tracked with the trigger's label.
 */
public final class CallbackDispatcher implements Consumer2 {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 11: {
                // Kind 11 reads target as the presenter, first as the entry id and second as the
                // trigger. The accepted value is the finished entry, whose subtitle is logged.
                CoachingPresenterImpl presenter = (CoachingPresenterImpl) target;
                String entryId = (String) first;
                CoachingPresenterBase.CoachingTrigger trigger = (CoachingPresenterBase.CoachingTrigger) second;
                GarviDexEntry entry = (GarviDexEntry) value;
                // The fixed 3 and SERIES are passed as they stand, while the label and coaching
                // context come from the trigger and presenter captured at construction.
                presenter.eventLogger.trackCompletion(3, entryId, entry.getSubtitle(), DailyCoachingType.SERIES, trigger.label, presenter.coachingContext);
                return;
            }
            default:
                // Any other kind fails only when accept runs.
                throw new IllegalStateException("CallbackDispatcher kind " + kind + " is not written");
        }
    }
}
