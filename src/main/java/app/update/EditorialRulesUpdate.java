/*
 * Loads every item from the challenge repository, keeps those that pass an
 * EditorialFilterPredicate built with the flag value 1 << 0, then calls countByUid for each kept
 * item's UID. The repository is fetched from the supplier again on every loop pass rather than
 * reused from the first call.
 */
package app.update;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFilterPredicate;

import java.util.List;
import java.util.stream.Collectors;

import app.repository.ChallengeRepository;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class EditorialRulesUpdate implements UpdateTask {

  public final Supplier<ChallengeRepository> dravoVioProvider;

  public EditorialRulesUpdate(Supplier<ChallengeRepository> dravoVioProvider) {
    this.dravoVioProvider = dravoVioProvider;
  }

  @Override public void execute() throws Exception {
    final List<DravoVio> editorialSkillTracks = (List<DravoVio>) dravoVioProvider.get().findAll().stream()
        .filter(new EditorialFilterPredicate(1 << 0))
        .collect(Collectors.toList());

    for (DravoVio dravoVio : editorialSkillTracks) {
      ChallengeRepository repo = dravoVioProvider.get();
      repo.countByUid(dravoVio.getUid());
    }
  }
}
