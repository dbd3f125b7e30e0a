/*
 * Searches habits ignoring case and accents, and marks where each match falls. search reads the
 * cached habit list under the lock and starts a BackgroundTask of kind 2 with it and the
 * repository. It then chains a SearchTask of kind 0, which scores and highlights the habits using
 * stripAccents and highlightMatch. clearCache and invalidate both drop the cache under the same
 * lock.
 */
package app.repository;

import tasks.Task;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.SearchResults;
import onboarding3.BackgroundTask;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class HabitSearcher implements SearchSource {

    /**
     * A null value means no list is cached. Reads and writes of this field go through lock.
     */
    public ArrayList<Habit> cachedHabits = null;
    public final Object lock = new Object();
    public final Pattern diacriticPattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");

    @Override
    public final Task<SearchResults<Habit>> search(UserRepository habitRepository, String query, String highlightStart, String highlightEnd) {
        ArrayList<Habit> habits;
        // Only the reference is taken under the lock, so clearing the cache during a search does
        // not affect the list already handed to the task.
        synchronized (this.lock) {
            habits = this.cachedHabits;
        }
        return Task.call(new BackgroundTask(2, this, habits, habitRepository))
                .onSuccess(new SearchTask(this, query, highlightStart, highlightEnd, 0));
    }

    @Override
    public final void clearCache() {
        synchronized (this.lock) {
            this.cachedHabits = null;
        }
    }

    @Override
    public final void invalidate() {
        synchronized (this.lock) {
            this.cachedHabits = null;
        }
    }

    /**
     * Example: "Éte" is lowercased to "éte", NFD splits é into e plus a combining acute, and the
     * pattern removes the mark, giving "ete".
     */
    public final String stripAccents(String text) {
        String normalised = Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD);
        return this.diacriticPattern.matcher(normalised).replaceAll("");
    }

    /**
     * simpleQuery must already be stripped and must occur in the stripped text, since indexOf
     * returning -1 would make substring throw; SearchTask checks contains first. For text "Run"
     * and query "ru", idx is 0 and the result is start + "Ru" + end + "n", keeping the original
     * case.
     */
    public final String highlightMatch(String highlightStart, String highlightEnd, String text, String simpleQuery) {
        int idx = stripAccents(text).indexOf(simpleQuery);
        CharSequence subSequence = text.substring(idx, simpleQuery.length() + idx);
        return text.substring(0, idx) + highlightStart + subSequence + highlightEnd + text.substring(simpleQuery.length() + idx);
    }
}
