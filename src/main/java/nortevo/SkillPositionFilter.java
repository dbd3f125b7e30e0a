/*
 * Stream predicate that keeps every skill, or, when firstSkillOnly is set, only skills at position
 * 1 or below.
 */
package nortevo;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkill;

import java.util.function.Predicate;

public final class SkillPositionFilter implements Predicate<RemoteSkill> {

    public final boolean firstSkillOnly;

    public SkillPositionFilter(boolean firstSkillOnly) {
        this.firstSkillOnly = firstSkillOnly;
    }

    @Override
    public boolean test(RemoteSkill remoteSkill) {
        // When the flag is set, positions 0 and 1 both pass and 2 does not.
        return !firstSkillOnly || remoteSkill.getPosition() <= 1;
    }
}
