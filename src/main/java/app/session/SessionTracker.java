package app.session;

import co.sylavik.shared.ruleengine.data.NoteContent;

import java.util.Optional;

import org.joda.time.DateTime;

/**
 * Finds the note content a habit shows at a given time; empty when there is none.
 */
public interface SessionTracker {
    Optional<NoteContent> findNoteContent(String habitId, DateTime date);
}
