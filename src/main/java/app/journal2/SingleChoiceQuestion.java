package app.journal2;

/** A journal question answered by picking exactly one of its options. */
public abstract class SingleChoiceQuestion implements JournalEntryModel {
}
