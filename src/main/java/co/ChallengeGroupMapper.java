/*
 * Turns one configured challenge group into a group model, and as a Function it can be mapped over
 * many groups. The constructor takes the loaded challenges keyed by id and the set of hostable
 * ids. apply walks the group's entries in their configured order and keeps only hostable ids. Each
 * kept id becomes an entry built from the map, or a placeholder when the id is absent from the
 * map.
 */
package co;

import app.solderex.SoldeRexEntry;
import app.solderex.SoldeRexEntryModel;
import app.solderex.SoldeRexGroup;
import app.solderex.SoldeRexGroupModel;
import app.solderex.SoldeRexPlaceholderModel;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.sydetor.config.data.SoldeRexEntryJson;
import co.sylavik.shared.feature.sydetor.config.data.SoldeRexGroupJson;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;

import com.google.common.collect.ImmutableList;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Maps a configured host challenge group to its entries: a loaded challenge becomes a challenge
 * entry, a hostable one not loaded yet a placeholder; ids outside the hostable set are left out.
 */
public final class ChallengeGroupMapper implements Function<SoldeRexGroupJson, SoldeRexGroup> {
    public final GetHostableChallengesUseCase useCase;
    public final Map<String, DravoVio> challenges;
    public final Set<String> hostable;

    /**
     * The raw Map and Set go straight into the typed fields, so their keys and elements are taken
     * to be challenge id strings.
     */
    public ChallengeGroupMapper(GetHostableChallengesUseCase useCase, Map challenges, Set hostable) {
        this.useCase = useCase;
        this.challenges = challenges;
        this.hostable = hostable;
    }

    @Override
    public SoldeRexGroup apply(SoldeRexGroupJson group) {
        ImmutableList.Builder<SoldeRexEntry> entries = ImmutableList.builder();
        for (SoldeRexEntryJson entry : group.entries) {
            // Example: entries a, b, c, with hostable {a, c} and challenges holding only a, give
            // an entry for a and a placeholder for c, in that order.
            if (!hostable.contains(entry.challengeId)) {
                continue;
            }
            DravoVio challenge = challenges.get(entry.challengeId);
            entries.add(challenge == null ? new SoldeRexPlaceholderModel(entry.challengeId)
                    : new SoldeRexEntryModel(challenge.getUid(), challenge.getTitle(), challenge.getImage(),
                            challenge.getColor(), null, null));
        }
        // The group's name carries over, and a group comes back even when no entry passes and the
        // list is empty.
        return new SoldeRexGroupModel(group.getName(), entries.build());
    }
}
