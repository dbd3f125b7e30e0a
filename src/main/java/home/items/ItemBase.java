package home.items;

public abstract class ItemBase extends CardData {

    public final boolean dismissable;

    public ItemBase(boolean dismissable) {
        this.dismissable = dismissable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The exact class must match, so different subclasses never equal each other.
        if (other == null || getClass() != other.getClass()) return false;
        ItemBase itemBase = (ItemBase) other;
        return dismissable == itemBase.dismissable;
    }

    @Override
    public boolean isVisible() {
        // Visible only when both active and dismissable; items built with false are never visible.
        return isActive() && dismissable;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(dismissable);
    }
}
