package app.journal2;

/**
 * A choice of a journal question: its value, name, image and optional tag.
 */
public abstract class Choice {
    public abstract String getValue();

    public abstract String getName();

    public abstract String getImage();

    public abstract JournalOption getTag();
}
