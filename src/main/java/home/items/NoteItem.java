package home.items;

import java.util.List;
import java.util.Objects;

import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * The collection card of all daily coachings of the day; selectedId is the type of the coaching
 * that is current, the one the list scrolls to.
 */
public final class NoteItem extends ItemBase {
    public final List<DailyCoachingItem> items;
    public final DailyCoachingType selectedId;

    public NoteItem(List<DailyCoachingItem> items, DailyCoachingType selectedId) {
        super(false);
        this.items = items;
        this.selectedId = selectedId;
    }

    @Override
    public String getKey() {
        return "NoteItem";
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        NoteItem that = (NoteItem) o;
        return Objects.equals(items, that.items) && selectedId == that.selectedId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), items, selectedId);
    }
}
