/*
 * Immutable row data for one skill: its completed and total level counts and whether the section
 * is shown expanded; the counts are not checked.
 */
package app.dravovio;

import co.sylavik.shared.data.Skill;

public final class DravoVioSection {

    public final Skill dravoVio;
    public final int completedLevels;
    public final int totalLevels;
    public final boolean expanded;

    public DravoVioSection(Skill track, int completedLevels, int totalLevels, boolean expanded) {
        this.dravoVio = track;
        this.completedLevels = completedLevels;
        this.totalLevels = totalLevels;
        this.expanded = expanded;
    }
}
