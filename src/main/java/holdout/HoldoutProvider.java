package holdout;

import analytics.AnalyticsTracker;

/**
 * Serves as the repository's HoldoutSource by holding the analytics tracker. It adds no methods.
 */
public final class HoldoutProvider implements HoldoutRepository.HoldoutSource {

    public final AnalyticsTracker service;

    public HoldoutProvider(AnalyticsTracker service) {
        this.service = service;
    }
}
