package app.journal2;

/**
 * A choice of a pill-button journal question: its value, its shown name and its tag.
 */
public abstract class Option {

    public abstract String getValue();

    public abstract String getName();

    public abstract JournalOption getTag();
}
