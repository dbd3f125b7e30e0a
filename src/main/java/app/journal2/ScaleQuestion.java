package app.journal2;

/** A journal question answered with a short text, with an optional hint. */
public abstract class ScaleQuestion implements JournalEntryModel {

    public abstract String getHint();
}
