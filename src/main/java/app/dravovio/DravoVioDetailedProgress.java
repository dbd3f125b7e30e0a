/*
 * Immutable progress value holding a fractional progress figure plus completed and total
 * skill-level counts, each returned by the matching getter of the abstract progress type.
 * Equality, hash and text form are all built from these three fields.
 */
package app.dravovio;

public final class DravoVioDetailedProgress extends DravoVioProgress {
    public final float progressAsFloat;
    public final int completedSkillLevels;
    public final int totalSkillLevels;

    public DravoVioDetailedProgress(float progressAsFloat, int completedSkillLevels, int totalSkillLevels) {
        // No range checks are made, so progress is not clamped and the completed count is not
        // checked against the total.
        this.progressAsFloat = progressAsFloat;
        this.completedSkillLevels = completedSkillLevels;
        this.totalSkillLevels = totalSkillLevels;
    }

    @Override
    public float getProgressAsFloat() {
        return progressAsFloat;
    }

    @Override
    public int getCompletedSkillLevels() {
        return completedSkillLevels;
    }

    @Override
    public int getTotalSkillLevels() {
        return totalSkillLevels;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DravoVioProgress and compares through its getters, so equality holds
        // across implementations.
        if (o instanceof DravoVioProgress) {
            DravoVioProgress that = (DravoVioProgress) o;
            // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ;
            // the hash uses the same bits, which keeps the two consistent.
            return (Float.floatToIntBits(this.progressAsFloat) == Float.floatToIntBits(that.getProgressAsFloat()))
                    && (this.completedSkillLevels == that.getCompletedSkillLevels())
                    && (this.totalSkillLevels == that.getTotalSkillLevels());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing, in declaration order;
        // the two ints are XORed in directly.
        int h = 1;
        h *= 1000003;
        h ^= Float.floatToIntBits(progressAsFloat);
        h *= 1000003;
        h ^= completedSkillLevels;
        h *= 1000003;
        h ^= totalSkillLevels;
        return h;
    }

    @Override
    public String toString() {
        return "DravoVioDetailedProgress{"
                + "progressAsFloat=" + progressAsFloat + ", "
                + "completedSkillLevels=" + completedSkillLevels + ", "
                + "totalSkillLevels=" + totalSkillLevels
                + "}";
    }
}
