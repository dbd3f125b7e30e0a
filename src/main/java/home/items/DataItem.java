/*
 * Pairs a card item with a DravoVio value, and counts two items as equal only when both are
 * exactly DataItem, the CardItem state matches and the data matches.
 */
package home.items;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.DravoVio;

/**
 * Card item that carries a skill track.
 */
public final class DataItem extends CardItem {

    public final DravoVio data;

    public DataItem(boolean hideTitle, Card card, DravoVio data) {
        super(hideTitle, card);
        this.data=data;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DataItem.class != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final DataItem dataItem = (DataItem) obj;
        // Two null data values count as equal, while a null on only one side makes the items
        // differ.
        return this.data != null ? this.data.equals(dataItem.data) : dataItem.data == null;
    }
}
