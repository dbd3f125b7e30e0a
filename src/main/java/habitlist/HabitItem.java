package habitlist;

/**
 * One habit offered while a ritual is created. Items of type 2 are for subscribers only, and stay
 * locked for them until they are premium.
 */
public class HabitItem {
    public int type;
    public boolean locked;
}
