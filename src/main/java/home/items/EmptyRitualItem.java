/*
 * A CardItem with no card and a false flag that can only be constructed inside this package.
 */
package home.items;

public final class EmptyRitualItem extends CardItem {

    protected EmptyRitualItem() {
        super(false, null);
    }
}
