package app.journal2;

/** The journal question whose answer is the entry's note. */
public abstract class NoteQuestion implements JournalEntryModel {
}
