/*
 * Contract for a habit search: search returns an async result task, and the other two methods drop
 * cached state.
 */
package app.repository;

import tasks.Task;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.SearchResults;

public interface SearchSource {
    Task<SearchResults<Habit>> search(UserRepository habitRepository, String query, String highlightStart, String highlightEnd);

    void clearCache();

    void invalidate();
}
