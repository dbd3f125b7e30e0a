/*
 * Immutable result that AlnoTraVerifier.resolveChallengeInput returns, with getters, string form,
 * equality and hashing all built from its two fields.
 */
package app.onboarding.challenge;

import feed.FeedId;

/**
 * Value type. feedId may be null; fallbackDravoVioId never is. Equality and hash cover both
 * fields.
 */
public final class AlnoTraInputValue extends AlnoTraDependencies.AlnoTraInput {
    public final FeedId feedId;
    public final String fallbackDravoVioId;

    public AlnoTraInputValue(FeedId feedId, String str) {
        this.feedId = feedId;
        // Only the fallback id is checked, so a null feedId is accepted and is later compared and
        // hashed as absent.
        if (str == null) {
            throw new NullPointerException("Null fallbackDravoVioId");
        }
        this.fallbackDravoVioId = str;
    }

    @Override // app.onboarding.challenge.AlnoTraDependencies.AlnoTraInput
    public final String getFallbackDravoVioId() {
        return this.fallbackDravoVioId;
    }

    @Override // app.onboarding.challenge.AlnoTraDependencies.AlnoTraInput
    public final FeedId getFeedId() {
        return this.feedId;
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("AlnoTraInput{feedId=").append(this.feedId)
                .append(", fallbackDravoVioId="), this.fallbackDravoVioId, "}");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal to any AlnoTraInput with matching getters, not only instances of this
        // class.
        if (obj instanceof AlnoTraDependencies.AlnoTraInput) {
            AlnoTraDependencies.AlnoTraInput alnoTraInput = (AlnoTraDependencies.AlnoTraInput) obj;
            FeedId id = this.feedId;
            // The feed id comparison is null-aware. The fallback id is compared with equals on
            // this side, so a null fallback id from the other object yields false rather than
            // throwing.
            return (id == null ? alnoTraInput.getFeedId() == null : id.equals(alnoTraInput.getFeedId())) && this.fallbackDravoVioId.equals(alnoTraInput.getFallbackDravoVioId());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        FeedId id = this.feedId;
        // With a null feedId the left side is (0 ^ 1000003) * 1000003, which overflows int to
        // -721379959 before being XORed with the fallback id's hash. A non-null feedId feeds its
        // own hash through the same steps.
        return (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003) ^ this.fallbackDravoVioId.hashCode();
    }
}
