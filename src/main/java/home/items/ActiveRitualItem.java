package home.items;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public final class ActiveRitualItem extends HomeItem {

    public final List<RitualState> states;
    public final DateTime time;
    public final boolean open;
    public final String label;

    /**
     * Takes an ArrayList but stores it only as a List.
     */
    public ActiveRitualItem(boolean animate, SkillLevel skillLevel, boolean isNew, ArrayList<RitualState> states, DateTime time, boolean open, String label) {
        super(skillLevel, animate, isNew);
        this.states = states;
        this.time = time;
        this.open = open;
        this.label = label;
    }

    @Override
    public final boolean isActive() {
        // Any lock state of the skill level other than IN_PROGRESS counts as active.
        return skillLevel.getState() != LockState.IN_PROGRESS;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActiveRitualItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ActiveRitualItem that = (ActiveRitualItem) o;
        // The label is left out of equality, so items that differ only in label compare equal.
        return Objects.equals(states, that.states) && open == that.open && Objects.equals(time, that.time);
    }
}
