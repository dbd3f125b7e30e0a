/*
 * Checks a parsed editorial config against two other sources and only logs mismatches; nothing is
 * thrown and the config is not changed. First it compares the manual challenge ids from the
 * collector with the ids drawn from the challenge store. Then it compares the automated ids with
 * the periodic ids in the automated config. Each id that is not found produces one log line that
 * carries the editorial config's version.
 */
package editorial3;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionConfig;

import app.feed.factory.DataStoreHolder;

import editorial2.AutomatedSolneZoConfigStore;

import app.ui.lambdas.ValueExtractor;

import feed.CardState;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public final class EditorialValidator {

    public final DataStoreHolder challengeProvider;
    public final AutomatedSolneZoConfigStore solneZoProvider;
    public final EditorialChallengeCollector collector;

    public EditorialValidator(
            DataStoreHolder challengeProvider,
            AutomatedSolneZoConfigStore solneZoProvider,
            EditorialChallengeCollector collector
    ) {
        this.challengeProvider = challengeProvider;
        this.solneZoProvider = solneZoProvider;
        this.collector = collector;
    }

    public void validate(EditorialConfig editorialConfig) {
        Set<String> manualChallengeIds = collector.collectManualChallengeIds(editorialConfig);
        // Collected into a set so that each membership check below is a hash lookup.
        Set<String> configuredIds = (Set<String>) challengeProvider.store.getCircles()
                .stream()
                .map(new ValueExtractor(20))
                .collect(Collectors.toSet());
        for (String challengeId : manualChallengeIds) {
            if (!configuredIds.contains(challengeId)) {
                Ln.wtf("EditorialValidator", "Challenge ID '%s' defined in 'config_editorial' (version: %s) is not defined in 'config_challenges'",
                        challengeId, editorialConfig.getVersion());
            }
        }

        Set<CardState> automatedChallengeIds = EditorialChallengeCollector.collectAutomatedSolneZoIds(editorialConfig);
        Optional<AutomatedSolneZoCollectionConfig> automatedLiveChallengesConfig = solneZoProvider.get();
        // With no automated config every automated id is treated as undefined; two referenced ids
        // then give two log lines.
        List<?> configuredAutomatedChallenges = automatedLiveChallengesConfig.isPresent() ? automatedLiveChallengesConfig.get().getDefinedPeriodicIds() : Collections.emptyList();
        for (CardState challengeId : automatedChallengeIds) {
            // List contains relies on the equality of the list's elements, which are compared with
            // CardState values here.
            if (!configuredAutomatedChallenges.contains(challengeId)) {
                Ln.wtf("EditorialValidator", "Automated Live Challenge ID '%s' defined in 'config_editorial' (version: %s) is not defined in 'config_automated_live_challenges'",
                        challengeId, editorialConfig.getVersion());
            }
        }
    }
}
