package ritual;

/**
 * The actions of the current ritual card.
 */
public interface RitualListener {
    void onCompleteRitual();

    void onHabitSelected(String habitId);

    /** The row of the journey's goal in progress: its habit is marked. */
    void onGoalSelected();

    void onRitualDismiss();

    void onRitualDetails();
}
