/*
 * Immutable value holding a skill level, its optional target ritual and the alarm flag, with value
 * equality and a lazily cached hasTargetRitual. The constructor rejects a null skill level or a
 * null ritual Optional, so the getters never return null and Optional.empty() stands for no
 * ritual.
 */
package app.presenter.feature;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;

import java.util.Optional;

public final class SkillLevelPresenterData extends PresenterData {
    // Cached result of hasTargetRitual() and whether it has been computed yet
    public transient volatile boolean hasTargetRitual;
    public transient volatile boolean hasTargetRitualComputed;
    public final SkillLevel skillLevel;
    public final Optional<Ritual> targetRitual;
    public final boolean targetRitualHasAlarm;

    public SkillLevelPresenterData(SkillLevel skillLevel, Optional<Ritual> targetRitual, boolean targetRitualHasAlarm) {
        if (skillLevel == null) {
            throw new NullPointerException("Null skillLevel");
        }
        this.skillLevel = skillLevel;
        if (targetRitual == null) {
            throw new NullPointerException("Null targetRitual");
        }
        this.targetRitual = targetRitual;
        this.targetRitualHasAlarm = targetRitualHasAlarm;
    }

    @Override
    public final boolean hasTargetRitual() {
        // Double-checked locking: both flags are volatile and the value is written before the
        // computed flag, so a thread that sees computed as true also sees the cached value. The
        // cached result cannot go stale because targetRitual is final.
        if (!hasTargetRitualComputed) {
            synchronized (this) {
                if (!hasTargetRitualComputed) {
                    hasTargetRitual = super.hasTargetRitual();
                    hasTargetRitualComputed = true;
                }
            }
        }
        return hasTargetRitual;
    }

    @Override
    public final SkillLevel getSkillLevel() {
        return skillLevel;
    }

    @Override
    public final Optional<Ritual> getTargetRitual() {
        return targetRitual;
    }

    @Override
    public final boolean getTargetRitualHasAlarm() {
        return targetRitualHasAlarm;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PresenterData and compares it through its getters, without requiring the
        // same class.
        if (o instanceof PresenterData) {
            PresenterData other = (PresenterData) o;
            return skillLevel.equals(other.getSkillLevel())
                    && targetRitual.equals(other.getTargetRitual())
                    && targetRitualHasAlarm == other.getTargetRitualHasAlarm();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields using the multiplier 1000003 and the Boolean-style 1231 or
        // 1237 for true or false, so objects equal in these fields hash alike.
        return ((skillLevel.hashCode() ^ 1000003) * 1000003 ^ targetRitual.hashCode()) * 1000003
                ^ (targetRitualHasAlarm ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SkillLevelPresenterData{skillLevel=").append(skillLevel)
                .append(", targetRitual=").append(targetRitual)
                .append(", targetRitualHasAlarm=").append(targetRitualHasAlarm)
                .append("}").toString();
    }
}
