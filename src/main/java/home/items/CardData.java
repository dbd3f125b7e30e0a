package home.items;

import java.util.Objects;

/**
 * An item of the home/today list. Its key identifies it in the list; items of the same class
 * with the same key are equal (subclasses add their own fields to equality).
 */
public abstract class CardData {

    public abstract String getKey();

    public String getId() {
        return getKey();
    }

    public boolean isActive() {
        return true;
    }

    public boolean isVisible() {
        return isActive();
    }

    /**
     * Whether a tap on the card's holder runs the card's action (MultiCaseConsumer): a card that is
     * visible, that is active or, for the items built with the flag, not dismissable.
     */
    public boolean isActionable() {
        return isVisible();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getKey(), ((CardData) o).getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey());
    }
}
