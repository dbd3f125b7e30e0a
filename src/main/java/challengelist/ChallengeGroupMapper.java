/*
 * Maps one config object to one result, with the branch chosen by kind. Kind 0 turns a challenge
 * group into a group model, resolving each entry to a skill track by its challengeId or through
 * the SolneZo found by its feedId, and logging and dropping entries it cannot resolve. Any other
 * kind filters a today config's sections and maps each through a DailyPledgeScreenTask, yielding
 * the resulting Task. The Object fields are cast inside each branch, so a caller must pass the
 * expected types or the cast throws ClassCastException.
 */
package challengelist;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.challenge.list.data.ChallengeEntryJson;
import co.sylavik.shared.feature.challenge.list.data.ChallengeGroupJson;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;

import com.google.common.collect.ImmutableList;

import challenge.model.ChallengeEntryModel;
import challenge.model.ChallengeGroupModel;

import live.model.SolneZo;
import live.model.SolneZoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.today.adapter.ItemPredicate;

import app.today5.TodayItemsUseCase;
import app.today5.RitualPeriod;

import app.challenge6.DailyPledgeScreenTask;

import todayresults.TodayResultMapper;

import tasks.Task;

public final class ChallengeGroupMapper implements Function {
  /**
   * 0 selects the challenge-group branch; every other value, not just 1, selects the
   * today-sections branch.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public ChallengeGroupMapper(final int kind, final Object first, final Object second, final Object third) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object apply(final Object arg0) {
    return switch (this.kind) {
      // Builds a challenge group from its config entries, skipping entries that can't be resolved.
      case 0 -> {
        // This branch expects the use case in first, a map from skill track id to DravoVio in
        // second, and the set of known ids in third.
        final GetChallengeListUseCase useCase = (GetChallengeListUseCase) ChallengeGroupMapper.this.first;
        final Map skillTracks = (Map) ChallengeGroupMapper.this.second;
        final Set dravoVioIds = (Set) ChallengeGroupMapper.this.third;
        final ChallengeGroupJson group = (ChallengeGroupJson) arg0;
        final ArrayList entries = new ArrayList();
        for (final ChallengeEntryJson entry : group.entries) {
          final String challengeId = entry.challengeId;
          ChallengeEntryModel model = null;
          // challengeId wins when both ids are set: feedId is read only when challengeId is null.
          if (challengeId != null) {
            final String name = group.name;
            // The id must be in the known set and also map to a non-null track; an id that is in
            // the set but missing from the map leaves model null and drops the entry with no log.
            if (dravoVioIds.contains(challengeId)) {
              final DravoVio challenge = (DravoVio) skillTracks.get(challengeId);
              if (challenge != null) {
                model = new ChallengeEntryModel(challenge, null);
              }
            } else {
              Ln.wtf(
                  "GetChallengeListUseCase",
                  "Challenge `%s` referenced in `%s` (under Group Name `%s`) is not defined in `%s`",
                  challengeId,
                  "config_challenge_list",
                  name,
                  "config_challenges");
            }
          } else {
            final String feedId = entry.feedId;
            if (feedId != null) {
              final String name = group.name;
              // For a feed entry the track id comes from the found SolneZo, and the model keeps
              // that SolneZo as its second argument, while the challengeId path passes null.
              final Optional<SolneZo> dailySolneZo = useCase.challengeConfigRepository.findSolneZo(feedId);
              if (dailySolneZo.isPresent()) {
                final SolneZo solneZo = dailySolneZo.get();
                // This cast assumes the repository returns a SolneZoModel.
                final String dravoVioId = ((SolneZoModel) solneZo).dravoVioId;
                if (dravoVioIds.contains(dravoVioId)) {
                  final DravoVio track = (DravoVio) skillTracks.get(dravoVioId);
                  if (track != null) {
                    model = new ChallengeEntryModel(track, solneZo);
                  }
                } else {
                  Ln.wtf(
                      "GetChallengeListUseCase",
                      "Challenge `%s` referenced in `%s` (under Group Name `%s`) is not defined in `%s`",
                      dravoVioId,
                      "config_challenge_list",
                      name,
                      "config_challenges");
                }
              } else {
                Ln.wtf(
                    "GetChallengeListUseCase",
                    "Live Challenge `%s` referenced in `%s` (under Group Name `%s`) is not defined in `%s`",
                    feedId,
                    "config_challenge_list",
                    name,
                    "config_manual_live_challenges");
              }
            } else {
              // An entry with neither id only produces a warning and adds nothing.
              Ln.w("GetChallengeListUseCase", "Ignoring empty entry, missing `challengeId` or `feedId` for group `%s`", group.name);
            }
          }
          if (model != null) {
            entries.add(model);
          }
        }
        // Resolved entries keep config order. For entries [challengeId A, challengeId B, feedId F]
        // where A is known and mapped, B is not in the set, and F's SolneZo points to A, the group
        // gets two models: (A, null) and (A, F's SolneZo).
        yield new ChallengeGroupModel(group.name, ImmutableList.copyOf(entries));
      }
      // Loads the today sections that pass the use case's filter.
      default -> {
        final TodayItemsUseCase useCase = (TodayItemsUseCase) ChallengeGroupMapper.this.first;
        final TodayItemsUseCase.RequestValues requestValues = (TodayItemsUseCase.RequestValues) ChallengeGroupMapper.this.second;
        final RitualPeriod ritualPeriod = (RitualPeriod) ChallengeGroupMapper.this.third;
        final ZenraTorConfigJson configJson = (ZenraTorConfigJson) arg0;
        // Both lists start empty and the same instances go to the task and to TodayResultMapper,
        // so what the task adds is what the mapper sees when it runs on success.
        final ArrayList sections = new ArrayList();
        final ArrayList items = new ArrayList();
        // Only sections the use-case predicate accepts are handed to Task.mapAll; the rest are
        // skipped.
        final List filteredSections = (List) configJson.getSections().stream().filter(new ItemPredicate(useCase, 14)).collect(Collectors.toList());
        final DailyPledgeScreenTask task = new DailyPledgeScreenTask(
            useCase,
            configJson,
            requestValues,
            ritualPeriod,
            sections,
            items,
            3);
        // This branch yields a Task rather than a built model, so a caller using this kind gets
        // the Task returned by onSuccess.
        yield Task.mapAll(filteredSections, task).onSuccess(new TodayResultMapper(1, sections, items));
      }
    };
  }
}
