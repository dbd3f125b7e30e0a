package ritual;

import org.joda.time.LocalDate;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a ritual with its per-day completion states. The list is stored as passed, not copied, so
 * later changes to it show through.
 */
public final class RitualStats {
    public RitualStats(Ritual ritual, ArrayList<ImmutablePair<LocalDate, CompletionState>> stats) {
        this.ritual = ritual;
        this.stats = stats;
    }

    public final Ritual ritual;
    public final List<ImmutablePair<LocalDate, CompletionState>> stats;

}
