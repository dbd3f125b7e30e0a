/*
 * Immutable pair of an optional feed id and a label naming where it came from. AlnoTraVerifier
 * builds it, reads the id, and passes the label as the analytics "Source" property. Equality
 * accepts any FeedIdWithSource with matching getters.
 */
package app.onboarding.challenge;

import feed.FeedId;

public final class FeedIdWithSourceValue extends OnboardingFeedIdProvider.FeedIdWithSource {
    public final FeedId feedId;
    public final String feedIdSourceForAnalytics;

    /**
     * There is no null check here, but equals and hashCode call methods on the source label, so it
     * must be non-null.
     */
    public FeedIdWithSourceValue(FeedId feedId, String feedIdSourceForAnalytics) {
        this.feedId = feedId;
        this.feedIdSourceForAnalytics = feedIdSourceForAnalytics;
    }

    @Override // app.onboarding.challenge.OnboardingFeedIdProvider.FeedIdWithSource
    public final FeedId getFeedId() {
        return this.feedId;
    }

    @Override // app.onboarding.challenge.OnboardingFeedIdProvider.FeedIdWithSource
    public final String getFeedIdSourceForAnalytics() {
        return this.feedIdSourceForAnalytics;
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("FeedIdWithSource{feedId=").append(this.feedId)
                .append(", feedIdSourceForAnalytics="), this.feedIdSourceForAnalytics, "}");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OnboardingFeedIdProvider.FeedIdWithSource) {
            OnboardingFeedIdProvider.FeedIdWithSource feedIdWithSource = (OnboardingFeedIdProvider.FeedIdWithSource) obj;
            FeedId id = this.feedId;
            // A null feed id only equals another null feed id, and the labels must then match
            // exactly; for example, ids equal but "Deeplink" against "Onboarding Step" are not
            // equal.
            return (id == null ? feedIdWithSource.getFeedId() == null : id.equals(feedIdWithSource.getFeedId())) && this.feedIdSourceForAnalytics.equals(feedIdWithSource.getFeedIdSourceForAnalytics());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        FeedId id = this.feedId;
        // Same mixing as AlnoTraInputValue: a null id contributes 0, and 1000003 mixes
        // the two hashes.
        return (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003) ^ this.feedIdSourceForAnalytics.hashCode();
    }
}
