package app.premiumstate;

import app.events.EventBus;

/**
 * Tells the app about premium status changes through its event bus.
 */
public final class PremiumStatusNotifier {
    public final EventBus eventBus;

    public PremiumStatusNotifier(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
