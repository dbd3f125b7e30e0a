package currenttrack;

import app.dailycheck.SkillManager;
import app.repository.RepositoryProvider;

/** Looks up the current skill track: the skill manager's current id in the track repository. */
public final class CurrentSkillTrackProvider {
    public final SkillManager skillManager;
    public final RepositoryProvider repositories;

    public CurrentSkillTrackProvider(SkillManager skillManager, RepositoryProvider repositories) {
        this.skillManager = skillManager;
        this.repositories = repositories;
    }
}
