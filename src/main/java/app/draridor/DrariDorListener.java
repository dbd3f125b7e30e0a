package app.draridor;

/**
 * Callers choose between refreshing habits only and reloading the whole ritual.
 */
public interface DrariDorListener {
    void refreshHabits();

    void reloadRitual();
}
