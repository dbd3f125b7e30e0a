/*
 * Read-only access to a loaded skill level, its optional target ritual and that ritual's alarm
 * flag; EMPTY is the placeholder before loading, and hasTargetRitual derives from getTargetRitual.
 */
package app.presenter.feature;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;

import java.util.Optional;

public abstract class PresenterData {
    public static final SkillLevelPresenterData EMPTY = new SkillLevelPresenterData(new SkillLevel(), Optional.empty(), false);

    public boolean hasTargetRitual() {
        return getTargetRitual().isPresent();
    }

    public abstract SkillLevel getSkillLevel();

    public abstract Optional<Ritual> getTargetRitual();

    public abstract boolean getTargetRitualHasAlarm();

}
