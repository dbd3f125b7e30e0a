/*
 * Carries a finished move's from and to indexes to the view and calls onItemMoved; the view must
 * implement ItemOrderingListener or the cast throws.
 */
package app.ordering;

public final class ItemMovedEvent implements mvp.BasePresenter.ViewAction {
    public final int fromIndex;
    public final int toIndex;

    public ItemMovedEvent(int fromIndex2, int toIndex2) {
        this.fromIndex = fromIndex2;
        this.toIndex = toIndex2;
    }

    @Override
    public void run(mvp.View2 view) {
        ((ItemOrderingListener) view).onItemMoved(this.fromIndex, this.toIndex);
    }
}
