package app.journal2;

/** A journal entry that only informs: a title and a subtitle, nothing to answer. */
public abstract class InfoQuestion implements JournalEntryModel {

    public abstract String getSubtitle();
}
