/*
 * Placeholder variant of HomeItem, which ItemFactory.createItem returns for SkillLevelType
 * ordinals 1 and 7. Its constructor passes every argument to HomeItem unchanged.
 */
package home.items;

import co.sylavik.shared.data.SkillLevel;

/**
 * Home item marked as a placeholder.
 */
public final class PlaceholderItem extends HomeItem {
    @Override
    public final boolean isPlaceholder() {
        return true;
    }

    protected PlaceholderItem(final SkillLevel skillLevel, final boolean dismissAvailable, final boolean hideTitle) {
        super(skillLevel, dismissAvailable, hideTitle);
    }
}
