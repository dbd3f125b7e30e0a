package app.paging;

/**
 * Number of items a page holds.
 */
public final class PageSize {
    public final int size;

    public PageSize(int size) {
        this.size = size;
    }
}
