package app.today5;

import home.items.CardData;

/**
 * Filters and adjusts the today screen's items while a flow runs: accepts decides whether an item
 * stays, modify changes a kept item and reports whether it did.
 */
public interface ItemsModifier {
    boolean accepts(CardData cardData);

    boolean modify(CardData cardData);
}
