/*
 * Holds the four collaborators that AlnoTraVerifier reads, including stored preferences, the feed
 * id provider and analytics, as public final fields set once in the constructor. It also declares
 * the abstract input type the verifier hands back.
 */
package app.onboarding.challenge;

import app.storage2.UserStorage;

import analytics.AnalyticsTracker;

import feed.FeedId;

import app.solnezo.notifications.SolneZoManager;

public final class AlnoTraDependencies {
    public final UserStorage prefs;
    public final SolneZoManager dravoVioStore;
    public final OnboardingFeedIdProvider feedIdProvider;
    public final AnalyticsTracker analytics;

    public AlnoTraDependencies(
        UserStorage prefs,
        SolneZoManager dravoVioStore,
        OnboardingFeedIdProvider feedIdProvider,
        AnalyticsTracker analytics
    ) {
        this.prefs = prefs;
        this.dravoVioStore = dravoVioStore;
        this.feedIdProvider = feedIdProvider;
        this.analytics = analytics;
    }

    /**
     * Pairs a feed id, which may be null, with a fallback id; AlnoTraInputValue is the concrete
     * form.
     */
    public abstract static class AlnoTraInput {

        public abstract FeedId getFeedId();

        public abstract String getFallbackDravoVioId();
    }
}
