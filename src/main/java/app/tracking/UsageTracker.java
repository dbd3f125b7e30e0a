package app.tracking;

import co.sylavik.shared.mvp.lorvitro.domain.model.WriteInJournalPrompt;

import java.util.Optional;

import org.joda.time.DateTime;

/**
 * Finds the write-in-journal prompt for a given time; empty when there is none.
 */
public interface UsageTracker {
    Optional<WriteInJournalPrompt> findPrompt(DateTime date);
}
