/*
 * Wraps one search's scored matches in a read-only list.
 */
package co.sylavik.shared.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The matches of one search, best first.
 */
public final class SearchResults<T> {
    private final List<ScoredResult<T>> results;

    @SuppressWarnings("unchecked")
    public SearchResults(List<? extends ScoredResult> results) {
        // Copies the list before wrapping it, so later changes to the caller's list do not show
        // here; the raw cast checks no element types.
        this.results = Collections.unmodifiableList(new ArrayList<>((List<ScoredResult<T>>) (List) results));
    }

    public List<ScoredResult<T>> getResults() {
        return results;
    }
}
