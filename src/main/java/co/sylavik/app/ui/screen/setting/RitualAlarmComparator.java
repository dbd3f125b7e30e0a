package co.sylavik.app.ui.screen.setting;

import java.util.Comparator;

import app.datetime.DateTimeComparisons;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

/**
 * Orders rituals by the time of day they belong to (morning first), then by creation, oldest
 * first. Rituals without a type come last.
 */
public final class RitualAlarmComparator implements Comparator<Ritual> {
    @Override
    public int compare(Ritual first, Ritual second) {
        RitualType firstType = first.getType();
        RitualType secondType = second.getType();
        int firstRank = firstType == null ? Integer.MAX_VALUE : firstType.ordinal();
        int secondRank = secondType == null ? Integer.MAX_VALUE : secondType.ordinal();
        if (firstRank != secondRank) {
            return Integer.compare(firstRank, secondRank);
        }
        return DateTimeComparisons.compare(first.getCreatedAt(), second.getCreatedAt());
    }
}
