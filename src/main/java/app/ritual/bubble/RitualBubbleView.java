/*
 * The operations a ritual bubble presenter calls on its view: showing or hiding the bubble,
 * showing a timed offer or a scheduled ritual with optional animation, and opening the ritual
 * screen.
 */
package app.ritual.bubble;

import home.items.TimedOfferItemBase;
import mvp.View2;
import schedule.ScheduleStatus;

public interface RitualBubbleView extends View2 {
    void hideBubble();

    void openRitualScreen();

    void showBubble();

    void showOffer(TimedOfferItemBase timedOfferItemBase);

    void showRitual(ScheduleStatus scheduleStatus, boolean animate);
}
