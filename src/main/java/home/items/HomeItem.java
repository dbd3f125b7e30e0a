package home.items;

import co.sylavik.shared.data.SkillLevel;

import java.util.Objects;

/**
 * A today item built from a skill level of the current journey; its key is the level's uid.
 */
public abstract class HomeItem extends ItemBase {

    public final SkillLevel skillLevel;
    public final boolean isNew;

    public HomeItem(SkillLevel skillLevel, boolean dismissable, boolean isNew) {
        super(dismissable);
        this.skillLevel = skillLevel;
        this.isNew = isNew;
    }

    @Override
    public String getKey() {
        return skillLevel.getUid();
    }

    public boolean isPlaceholder() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        HomeItem that = (HomeItem) o;
        return isNew == that.isNew && Objects.equals(skillLevel, that.skillLevel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), skillLevel, isNew);
    }
}
