package home.items;

import co.sylavik.shared.data.Card;

import java.util.Objects;

/**
 * A today item shown for a stored card (or for no card, as the empty items are); its key comes
 * from the card's type and id.
 */
public abstract class CardItem extends ItemBase {

    public final Card card;

    public CardItem(boolean dismissable, Card card) {
        super(dismissable);
        this.card = card;
    }

    public String getCacheKey() {
        if (card == null) {
            return getClass().getSimpleName();
        }
        return card.getType() + "_" + card.getRowId();
    }

    @Override
    public String getKey() {
        return getCacheKey();
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        CardItem that = (CardItem) o;
        return Objects.equals(card, that.card);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), card);
    }
}
