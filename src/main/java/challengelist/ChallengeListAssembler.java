/*
 * Turns a challenge list config into a list of group results: it first indexes the skill tracks
 * into a map, then maps each config group through ChallengeGroupMapper kind 0 with the use case,
 * that map and the id set, keeping only results the predicate accepts.
 */
package challengelist;

import co.sylavik.shared.feature.challenge.list.data.ChallengeListConfigJson;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;

import onboarding3.ItemPredicate;

import app.ui.lambdas.ConfigValueExtractor;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.support3.FunctionDispatcher;

public final class ChallengeListAssembler implements Function {
  public final GetChallengeListUseCase useCase;
  public final List skillTracks;
  public final Set skillIds;

  public ChallengeListAssembler(final GetChallengeListUseCase dependencies, final List skillsStore, final Set skillIds) {
    this.useCase = dependencies;
    this.skillTracks = skillsStore;
    this.skillIds = skillIds;
  }

  @Override
  public final Object apply(final Object arg0) {
    final ChallengeListConfigJson challengeListConfigJson = (ChallengeListConfigJson) arg0;
    final GetChallengeListUseCase useCase = this.useCase;
    // Collectors.toMap throws IllegalStateException when two tracks give the same key, so keys
    // must be unique; the map is rebuilt on every apply call.
    final Map map = (Map) this.skillTracks.stream().collect(Collectors.toMap(new ConfigValueExtractor(9), new FunctionDispatcher(7)));
    return challengeListConfigJson.getGroups().stream().map(new ChallengeGroupMapper(0, useCase, map, this.skillIds)).filter(new ItemPredicate(4)).collect(Collectors.toList());
  }
}
