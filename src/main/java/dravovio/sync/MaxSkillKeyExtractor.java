package dravovio.sync;

import co.sylavik.shared.data.Skill;

import java.util.function.ToIntFunction;

/**
 * Sort key of a skill for picking the highest-ranked one of a track: kind 1 (the only kind) is the
 * skill's position.
 */
public final class MaxSkillKeyExtractor implements ToIntFunction<Skill> {
    public final int kind;

    public MaxSkillKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Skill skill) {
        return skill.getPosition();
    }
}
