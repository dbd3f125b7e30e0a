package goals;

import app.repository.GoalRepository2;

/**
 * The skill levels a skill manager resolves goals against.
 */
public final class GoalSkillResolver {
    public final GoalRepository2 repository;

    public GoalSkillResolver(GoalRepository2 repository) {
        this.repository = repository;
    }
}
