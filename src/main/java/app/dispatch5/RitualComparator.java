package app.dispatch5;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.Comparator;

import org.joda.time.DateTime;

/**
 * Orders the stats screen's (ritual, next ritual time) pairs: the ritual coming up first goes
 * first.
 */
public final class RitualComparator implements Comparator<ImmutablePair<Ritual, DateTime>> {

    public final int kind;

    public RitualComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ImmutablePair<Ritual, DateTime> first, ImmutablePair<Ritual, DateTime> second) {
        return first.second.compareTo(second.second);
    }
}
