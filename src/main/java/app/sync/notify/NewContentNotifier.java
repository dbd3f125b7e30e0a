/*
 * Logs a "New Content Added" analytics event, tagged with a Type, for each content kind (Training,
 * GarviDex, Challenge, Journey) whose repository holds an id missing from the matching known-id
 * set. The known-id sets are public fields assigned from outside. knownTrainingIds and
 * knownGarviDexIds are read through NewContentFilter, and knownJourneyIds through the difference,
 * so all three must be set before notifyNewContent runs. Each kind logs at most one event per
 * call.
 */
package app.sync.notify;

import reflect.FeatureFlags;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import com.google.common.collect.Sets;

import app.animation2.DefaultUrlSupplier;
import app.repository.ChallengeRepository;
import app.repository.GarviDexRepository;
import app.repository.RepositoryProvider;
import app.repository.TrainingRepository2;
import app.today.adapter.ItemPredicate;
import onboarding3.FilterPredicate;

import java.util.HashSet;
import java.util.stream.Stream;

public final class NewContentNotifier {
    public final AnalyticsTracker analytics;
    public final ChallengeRepository challengeStore;
    public final GarviDexRepository coachingStore;
    public HashSet knownGarviDexIds;
    public HashSet knownJourneyIds;
    public HashSet knownTrainingIds;
    public final TrainingRepository2 trainingStore;

    public NewContentNotifier(RepositoryProvider repositoryProvider, AnalyticsTracker analyticsTracker) {
        this.trainingStore = repositoryProvider.getTrainingRepositoryLegacy();
        this.challengeStore = repositoryProvider.getBookmarkRepository();
        this.coachingStore = repositoryProvider.getRemoteConfig();
        this.analytics = analyticsTracker;
    }

    public final void notifyNewContent() {
        // anyMatch stops at the first unknown id, so one event is logged however many training ids
        // are new.
        if (this.trainingStore.getAllUids().stream().anyMatch(new NewContentFilter(this, 1))) {
            trackNewContent("Training");
        }
        if (this.coachingStore.getAllUids().stream().anyMatch(new NewContentFilter(this, 0))) {
            trackNewContent("GarviDex");
        }
        HashSet local = this.challengeStore.findAllUids();
        HashSet remote = this.knownJourneyIds;
        FeatureFlags.checkNotNull(remote, "set2");
        // ids present locally but not yet in the known set
        Sets.SetView difference = Sets.difference(local, remote);
        // Example: local {a, b, c} and known {b} give {a, c}, so the two checks below run. Equal
        // sets skip both events.
        if (!difference.isEmpty()) {
            DefaultUrlSupplier supplier = new DefaultUrlSupplier(difference, 3);
            // Each anyMatch runs on its own get() result, since a Java stream cannot take a second
            // terminal operation.
            boolean anyMatch2 = ((Stream) supplier.get()).anyMatch(new ItemPredicate(this, 12));
            boolean anyMatch3 = ((Stream) supplier.get()).anyMatch(new FilterPredicate(this, 11));
            if (anyMatch2) {
                trackNewContent("Challenge");
            }
            if (anyMatch3) {
                trackNewContent("Journey");
            }
        }
    }

    public final void trackNewContent(String type) {
        Analytics.EventProperties eventProperties = new Analytics.EventProperties("Type", type);
        this.analytics.trackEventLogged("New Content Added", eventProperties);
    }
}
