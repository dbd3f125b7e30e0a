/*
 * Logs a consumed-series event when a button tap delivers an entry. The constructor captures the
 * presenter, an entry id and a position, and fixes the trigger to BUTTON_TAP. accept adds the
 * delivered entry's duration and subtitle, the SERIES type and the presenter's coaching context,
 * then passes everything to the presenter's tracker.
 */
package app.coaching4;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import coaching.CoachingPresenterBase.CoachingTrigger;
import app.coaching.tracking.CoachingTracker;

import callbacks.Consumer2;

public final class ButtonTapCallback implements Consumer2 {
    public final CoachingPresenterImpl presenter;
    public final String entryId;
    public final CoachingTrigger trigger;
    public final int position;

    public ButtonTapCallback(CoachingPresenterImpl presenter, String entryId, int i) {
        CoachingTrigger buttonTap = CoachingTrigger.BUTTON_TAP;
        this.presenter = presenter;
        this.entryId = entryId;
        this.trigger = buttonTap;
        this.position = i;
    }

    @Override
    public final void accept(Object input) {
        String entryId = this.entryId;
        CoachingTrigger trigger = this.trigger;
        // The input must be a GarviDexItem.
        GarviDexEntry item = (GarviDexEntry) input;
        CoachingPresenterImpl presenter = this.presenter;
        CoachingTracker tracker = presenter.eventLogger;
        String subtitle = item.getSubtitle();
        DailyCoachingType type = DailyCoachingType.SERIES;
        // The context is read from the presenter on each call rather than captured at
        // construction, so the event carries whatever context the presenter holds when the tap
        // arrives.
        CoachingContext context = presenter.coachingContext;
        tracker.trackConsumed(this.position, item.getDuration(), type, trigger, context, entryId, subtitle);
    }
}
