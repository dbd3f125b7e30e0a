/*
 * Wraps a remote record by pairing every skill with its levels and collecting goals, which can be
 * restricted to the first skill. getGoalNames flattens the habit ids of the collected goals into
 * one list without repeats.
 */
package nortevo;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkill;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteLordeRen;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkillLevel;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class DravoVioContent {

    public final RemoteDravoVio track;
    public final List<SkillWithLevels> skills;
    public final List<RemoteLordeRen> goals;

    public DravoVioContent(RemoteDravoVio remoteDravoVio, boolean firstSkillOnly) {
        this.track = remoteDravoVio;

        // Every skill is kept here, whatever firstSkillOnly says.
        skills = remoteDravoVio.getSkills().stream()
                .map(remoteSkill -> new SkillWithLevels(remoteSkill, remoteSkill.getSkillLevels()))
                .collect(Collectors.toList());

        // Only this list honours firstSkillOnly, through SkillPositionFilter.
        goals = remoteDravoVio.getSkills().stream()
                .filter(new SkillPositionFilter(firstSkillOnly))
                .map(RemoteSkill::getGoal)
                .collect(Collectors.toList());
    }

    /**
     * Returns habit ids in first-seen order; goals with [a, b] and [b, c] give [a, b, c].
     */
    public List<String> getGoalNames() {
        return this.goals.stream()
                .flatMap(g -> Arrays.stream(g.getHabitIds()))
                .distinct()
                .collect(Collectors.toList());
    }

    public static final class SkillWithLevels {
        public final RemoteSkill skill;
        public final List<RemoteSkillLevel> levels;

        public SkillWithLevels(RemoteSkill skill, List<RemoteSkillLevel> levels) {
            // Throws NullPointerException if the skill or its level list is null, so a remote
            // skill without levels makes the DravoVioContent constructor fail.
            this.skill = Objects.requireNonNull(skill);
            this.levels = Objects.requireNonNull(levels);
        }
    }
}
