package journal.model;

/**
 * FIRST and SECOND are shared instances, created once when this interface is initialized.
 */
public interface JournalDayContentKind {

    JournalDayContentKindA FIRST = new JournalDayContentKindA();

    JournalDayContentKindB SECOND = new JournalDayContentKindB();
}
