package ritualitems;

import co.sylavik.shared.data.Ritual;

/**
 * A ritual played to its end, with its number of habits.
 */
public final class RitualEndState {
    public final Ritual ritual;
    public final int size;

    public RitualEndState(Ritual ritual, int size) {
        this.ritual = ritual;
        this.size = size;
    }
}
