/*
 * A big-cards item built with null content that can only be constructed inside this package.
 */
package home.items;

public final class EmptyBigCardsItem extends TodayEditorialBigCardsItem {

    protected EmptyBigCardsItem() {
        super(null);
    }
}
