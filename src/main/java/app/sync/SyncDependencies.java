/*
 * Holder pairing a CoachingItemRepository with an AnalyticsTracker, which is kept in the field
 * named preferences, so sync code can receive both together.
 */
package app.sync;

import analytics.AnalyticsTracker;

import app.repository.CoachingItemRepository;

public final class SyncDependencies {
    final public CoachingItemRepository repository;
    final public AnalyticsTracker preferences;

    public SyncDependencies(CoachingItemRepository repository, AnalyticsTracker preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }
}
