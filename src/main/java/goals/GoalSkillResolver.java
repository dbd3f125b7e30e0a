package goals;

import app.repository.SkillLevelRepository;

/**
 * The skill levels a skill manager resolves goals against.
 */
public final class GoalSkillResolver {
    public final SkillLevelRepository repository;

    public GoalSkillResolver(SkillLevelRepository repository) {
        this.repository = repository;
    }
}
