/*
 * Resolves the input for the challenge onboarding once per verifier: a feed id, taken from a
 * deeplink value in stored preferences or from the onboarding step, plus the first stored DravoVio
 * id. getChallengeInput caches the first successful result behind a volatile flag and a lock.
 * resolveChallengeInput does the lookup, sends an analytics event when a feed id was found, and
 * throws when the first id is missing.
 */
package app.onboarding.challenge;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStepChallenge;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Optional;

import analytics.Analytics;

import app.storage2.ScopedStorage;
import app.storage2.UserStorage;

import feed.FeedId;

public final class AlnoTraVerifier {
    public final AlnoTraDependencies dependencies;
    /**
     * Written only after cachedInput, so a thread that reads true here also sees the cached value.
     */
    public volatile boolean verified = false;
    public Optional<AlnoTraDependencies.AlnoTraInput> cachedInput;

    public AlnoTraVerifier(AlnoTraDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public final Optional<AlnoTraDependencies.AlnoTraInput> getChallengeInput(String parentId, Optional<OnboardingStepChallenge> challenge) {
        // This is the fast path without the lock. Once a result is cached, even an empty one, the
        // arguments of later calls are ignored.
        if (verified) {
            return this.cachedInput;
        }

        synchronized (this) {
            // Checked again under the lock so that two threads racing past the first check resolve
            // only once.
            if (verified) {
                return this.cachedInput;
            }

            // If this throws, verified stays false and the next call resolves again.
            Optional<AlnoTraDependencies.AlnoTraInput> input = resolveChallengeInput(parentId, challenge);
            cachedInput = input;
            verified = true;
            return input;
        }
    }

    public final Optional<AlnoTraDependencies.AlnoTraInput> resolveChallengeInput(
        String parentId,
        Optional<OnboardingStepChallenge> challengeOpt
    ) {
        // An absent challenge resolves to empty without reading storage, and getChallengeInput
        // caches that empty result.
        if (!challengeOpt.isPresent()) {
            return Optional.empty();
        }

        OnboardingStepChallenge challenge = challengeOpt.get();
        AlnoTraDependencies dependencies = this.dependencies;
        RuntimeAssert.assertInBackground();

        // a feed id from a deeplink wins over the one of the onboarding step
        ScopedStorage storage = dependencies.feedIdProvider.dataStore.preferences;
        Optional<String> deeplinkFeedId = Optional.ofNullable(storage.getString("Onboarding", "live_challenge_feed_id", null));
        FeedIdWithSourceValue feedIdWithSource;
        // The source label ends up as "Deeplink", "Onboarding Step" or "Missing", and only
        // "Missing" leaves the feed id null.
        if (deeplinkFeedId.isPresent()) {
            String feedIdValue = deeplinkFeedId.get();
            feedIdWithSource = new FeedIdWithSourceValue(feedIdValue != null ? new FeedId(feedIdValue) : null, "Deeplink");
        } else if (challenge.getSolneZoFeedId() != null) {
            String solneZoFeedId = challenge.getSolneZoFeedId();
            feedIdWithSource = new FeedIdWithSourceValue(solneZoFeedId != null ? new FeedId(solneZoFeedId) : null,
                "Onboarding Step");
        } else {
            feedIdWithSource = new FeedIdWithSourceValue(null, "Missing");
        }

        UserStorage prefs = dependencies.prefs;
        // Checked after the feed id is chosen but before any analytics event, so a missing first
        // id fails the whole call with IllegalStateException instead of returning empty.
        boolean firstTrackMissing = prefs.getFirstDravoVioId() == null;
        if (firstTrackMissing) {
            String message = "firstDravoVioId wasn't set in the onboarding process and it is expected for Challenge Onboarding.";
            Ln.wtf("AlnoTraVerifier", message);
            throw new IllegalStateException(message);
        }

        FeedId feedId = feedIdWithSource.feedId;
        // Skipped for the "Missing" source, so no event is sent for a challenge without a feed id.
        if (feedId != null) {
            String eventId = feedId.toString();
            String source = feedIdWithSource.feedIdSourceForAnalytics;
            Analytics.EventProperties properties = new Analytics.EventProperties(
                "ParentId", parentId,
                "Id", eventId,
                "Source", source
            );
            dependencies.analytics.track("Live Challenge Onboarding Applied", properties);
        }

        // Read again here; the check above guarantees it was non-null at that moment, which the
        // AlnoTraInputValue constructor requires.
        String fallbackDravoVioId = prefs.getFirstDravoVioId();
        return Optional.of(new AlnoTraInputValue(feedId, fallbackDravoVioId));
    }
}
