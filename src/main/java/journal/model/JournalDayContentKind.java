package journal.model;

/**
 * FIRST and SECOND are shared instances, created once when this interface is initialized.
 */
public interface JournalDayContentKind {

    JournalDayContentKindA FIRST = new JournalDayContentKindA();

    JournalDayContentKindB SECOND = new JournalDayContentKindB();

    /** The day has no content. */
    None NONE = new None();

    /**
     * The kind of a day without content; its shared instance is NONE.
     */
    final class None implements JournalDayContentKind {
    }
}
