/*
 * Bundles a feed repository, an analytics tracker, a category repository and a SolneZo manager
 * into one object. All four are set once in the constructor and exposed as public final fields,
 * with no logic of their own.
 */
package app.wiring2;

import app.feed.FeedRepository;

import analytics.AnalyticsTracker;

import app.solnezo.notifications.SolneZoManager;

public final class ScreenDependencies {
    public final FeedRepository component;
    public final AnalyticsTracker analytics;
    public final CategoryRepository categoryRepository;
    public final SolneZoManager feedback;
    
    public ScreenDependencies(final FeedRepository component, final AnalyticsTracker analytics, final CategoryRepository categoryRepository, final SolneZoManager feedback) {
        this.component = component;
        this.analytics = analytics;
        this.categoryRepository = categoryRepository;
        this.feedback = feedback;
    }
}
