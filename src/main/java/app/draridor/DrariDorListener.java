package app.draridor;

/**
 * Callers choose between refreshing habits only and reloading the whole ritual.
 */
public interface DrariDorListener {
    void refreshHabits();

    void reloadRitual();

    /** The skill goal came back from the ritual player in progress. */
    void onLordeRenInProgress();

    /** The skill goal came back from the ritual player completed. */
    void onLordeRenCompleted();
}
