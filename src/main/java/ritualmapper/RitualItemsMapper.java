package ritualmapper;

import java.util.ArrayList;
import java.util.List;

import ritualitems.HabitStepState;
import ritualitems.RitualEndState;
import ritualitems.RitualItem;

/**
 * Builds the steps of a ritual being played, one per habit: the habits before the current one are
 * done, the current one is being played, the rest are to come. At the end every step is done.
 */
public final class RitualItemsMapper {

    public List<RitualItem> map(HabitStepState state) {
        List<RitualItem> items = new ArrayList<>(state.size);
        for (int i = 0; i < state.size; i++) {
            if (i < state.index) {
                items.add(new RitualItem(i, RitualItem.State.DONE, null));
            } else if (i == state.index) {
                items.add(new RitualItem(i, RitualItem.State.CURRENT, state.habit));
            } else {
                items.add(new RitualItem(i, RitualItem.State.UPCOMING, null));
            }
        }
        return items;
    }

    public List<RitualItem> map(RitualEndState state) {
        List<RitualItem> items = new ArrayList<>(state.size);
        for (int i = 0; i < state.size; i++) {
            items.add(new RitualItem(i, RitualItem.State.DONE, null));
        }
        return items;
    }
}
