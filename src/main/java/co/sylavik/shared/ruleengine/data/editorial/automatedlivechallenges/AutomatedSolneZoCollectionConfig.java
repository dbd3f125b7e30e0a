/*
 * Holds the list of automated live challenge configs and derives one periodic feed id for each
 * entry. createInstance stores the given list as it is and does not validate it, and validate only
 * requires the list itself to be non-null.
 */
package co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges;

import reflect.FeatureFlags;

import co.sylavik.shared.data.Validatable;

import feed.CardState;

import java.util.List;
import java.util.stream.Collectors;

public class AutomatedSolneZoCollectionConfig implements Validatable {

    private List<AutomatedSolneZoConfig> automatedLiveChallenges;

    public static AutomatedSolneZoCollectionConfig createInstance(List<AutomatedSolneZoConfig> automatedLiveChallenges) {
        AutomatedSolneZoCollectionConfig config = new AutomatedSolneZoCollectionConfig();
        config.automatedLiveChallenges = automatedLiveChallenges;
        return config;
    }

    public List<AutomatedSolneZoConfig> getAutomatedLiveChallenges() {
        return automatedLiveChallenges;
    }

    /**
     * Keeps list order, with one feed id per config; it throws NullPointerException when the list
     * is null, which validate rejects.
     */
    public List<CardState> getDefinedPeriodicIds() {
        return getAutomatedLiveChallenges().stream()
                .map((AutomatedSolneZoConfig::getPeriodicFeedId))
                .collect(Collectors.toList());
    }

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNull(automatedLiveChallenges, "automatedLiveChallenges==null");
    }
}
