package app.today5;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import home.items.CardData;
import home.items.CurrentRitualItem;
import home.items.RitualItem;

/**
 * Which of the day's rituals the today list shows. A period turns away the cards of the rituals
 * outside it; cards without a ritual are always kept. A Composite keeps only what both of its
 * periods keep, e.g. MORNING_EVENING with MORNING_AFTERNOON keeps the morning ritual alone.
 */
public abstract class RitualPeriod {

    public static final RitualPeriod MORNING_EVENING = new Excluding(RitualType.AFTERNOON);
    public static final AfternoonPeriod MORNING_AFTERNOON = new AfternoonPeriod();
    public static final RitualPeriod MORNING_AFTERNOON_EVENING = new Excluding(null);

    public abstract boolean accepts(CardData item);

    /** Adjusts a kept card to the period; the plain periods leave it as it is. */
    public void apply(CardData item) {
    }

    /** The ritual a card shows, or null. */
    public static Ritual ritualOf(CardData item) {
        if (item instanceof RitualItem) {
            return ((RitualItem) item).ritual;
        }
        if (item instanceof CurrentRitualItem) {
            return ((CurrentRitualItem) item).source;
        }
        return null;
    }

    /** Keeps every card but those of one ritual type (none when excluded is null). */
    public static class Excluding extends RitualPeriod {
        public final RitualType excluded;

        public Excluding(RitualType excluded) {
            this.excluded = excluded;
        }

        @Override
        public boolean accepts(CardData item) {
            Ritual ritual = ritualOf(item);
            return excluded == null || ritual == null || ritual.getType() != excluded;
        }
    }

    /** The period with morning and afternoon rituals, without the evening one. */
    public static final class AfternoonPeriod extends Excluding {
        public AfternoonPeriod() {
            super(RitualType.EVENING);
        }
    }

    /** Keeps what both periods keep and lets both adjust it. */
    public static class Composite extends RitualPeriod {
        public final RitualPeriod first;
        public final RitualPeriod second;

        public Composite(RitualPeriod first, RitualPeriod second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean accepts(CardData item) {
            return first.accepts(item) && second.accepts(item);
        }

        @Override
        public void apply(CardData item) {
            first.apply(item);
            second.apply(item);
        }
    }
}
