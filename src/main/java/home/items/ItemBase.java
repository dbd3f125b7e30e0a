/*
 * Base class for home items that carry a dismissable flag. It compares the flag in equals,
 * requiring the exact class, and combines the flag with isActive to decide visibility.
 */
package home.items;

public abstract class ItemBase extends CardData {

    public final boolean dismissable;

    public ItemBase(boolean dismissable) {
        this.dismissable = dismissable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ItemBase itemBase = (ItemBase) other;
        return dismissable == itemBase.dismissable;
    }

    @Override
    public boolean isVisible() {
        // Items that cannot be dismissed are always visible; dismissable ones only while active.
        return !dismissable || isActive();
    }

    @Override
    public int hashCode() {
        // The hash uses only the flag, which is also the only field equals compares.
        return Boolean.hashCode(dismissable);
    }
}
