package ritual;

/**
 * The actions of the current ritual card.
 */
public interface RitualListener {
    void onCompleteRitual();

    void onHabitSelected(String habitId);

    void onRitualDismiss();

    void onRitualDetails();
}
