/*
 * Exposes an OnboardingProvider whose preferences AlnoTraVerifier reads for a deeplink feed id. It
 * also declares the abstract feed-id-and-source pair that FeedIdWithSourceValue implements.
 */
package app.onboarding.challenge;

import app.dailycheck.OnboardingProvider;

import feed.FeedId;

public final class OnboardingFeedIdProvider {
    public final OnboardingProvider dataStore;

    public OnboardingFeedIdProvider(OnboardingProvider dataStore) {
        this.dataStore = dataStore;
    }

    public abstract static class FeedIdWithSource {

        public abstract FeedId getFeedId();

        public abstract String getFeedIdSourceForAnalytics();
    }
}
