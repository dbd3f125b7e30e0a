package app.journal2;

/**
 * A tag a journal answer can carry: its text, optional icon and whether it is positive.
 */
public abstract class JournalOption {
    public abstract String getText();

    public abstract String getIcon();

    public abstract boolean isPositive();
}
