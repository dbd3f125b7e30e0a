package app.journal2;

/** A journal question answered with free text (a multiline note), with an optional hint. */
public abstract class TextQuestion implements JournalEntryModel {

    public abstract String getHint();
}
