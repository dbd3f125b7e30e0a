/*
 * A CardItem with no card and a false flag that can only be constructed inside this package.
 */
package home.items;

public final class EmptyTodayItem extends CardItem {

    protected EmptyTodayItem() {
        super(false, null);
    }
}
