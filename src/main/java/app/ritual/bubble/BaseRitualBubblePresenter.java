/*
 * Abstract contract for a ritual bubble presenter: clearing hints, dismissing a scheduled ritual,
 * loading an offer, opening the ritual and refreshing the bubble.
 */
package app.ritual.bubble;

import mvp.BasePresenter;
import schedule.ScheduleStatus;

public abstract class BaseRitualBubblePresenter extends BasePresenter<RitualBubbleView> {
    public abstract void clearHints();

    public abstract void dismissRitual(ScheduleStatus status);

    public abstract void loadOffer();

    public abstract void openRitual();

    public abstract void refreshBubble();
}
