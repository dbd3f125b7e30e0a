<<<<<<< ours
package app.journal2;

/**
 * A tag a journal answer can carry: its text, optional icon and whether it is positive.
 */
public abstract class JournalOption {
    public abstract String getText();

    public abstract String getIcon();

    public abstract boolean isPositive();
}
||||||| base
=======
package app.journal2;

/** A journal tag: its text, an optional icon, and whether it counts as positive. */
public abstract class JournalOption {

    public abstract String getText();

    public abstract String getIcon();

    public abstract boolean isPositive();
}
>>>>>>> theirs
