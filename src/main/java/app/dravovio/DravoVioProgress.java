/*
 * Read-only progress contract: a fraction plus completed and total skill-level counts.
 */
package app.dravovio;

public abstract class DravoVioProgress {
    public abstract float getProgressAsFloat();

    public abstract int getCompletedSkillLevels();

    public abstract int getTotalSkillLevels();
}
