package app.callbacks;

import java.util.List;

/**
 * One fetched page of a paged list: its results (null when nothing was fetched) and the position
 * the server gave it (0 while more pages follow).
 */
public final class PageResult {
    public final List results;
    public final int position;

    public PageResult(List results, int position) {
        this.results = results;
        this.position = position;
    }
}
