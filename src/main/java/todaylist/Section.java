package todaylist;

/** The groups of the today list's rituals, in the order the list shows them. */
public enum Section {
    TODAY,
    UPCOMING,
    SOME_DAY
}
