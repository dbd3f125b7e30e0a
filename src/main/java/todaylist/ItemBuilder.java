package todaylist;

import app.today5.RitualPeriod;
import app.today5.RitualStateTracker;

import home.items.ItemFactory;
import home.items.RitualItem;

import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Builds the ritual rows of the today list (ActionDispatcher kind 11 does the building): the
 * tracker gives the current period, the factory the repositories and clocks, and the comparator
 * orders each group by start time (rituals without one last), then by title.
 */
public final class ItemBuilder {
    public final RitualStateTracker tracker;

    public final ItemFactory factory;

    public final Comparator<RitualItem> comparator = new Comparator<RitualItem>() {
        @Override
        public int compare(RitualItem a, RitualItem b) {
            if (a.startTime != null && b.startTime != null) {
                int byStart = a.startTime.compareTo(b.startTime);
                if (byStart != 0) {
                    return byStart;
                }
            } else if (a.startTime != null) {
                return -1;
            } else if (b.startTime != null) {
                return 1;
            }
            return String.valueOf(a.title).compareTo(String.valueOf(b.title));
        }
    };

    public ItemBuilder(RitualStateTracker tracker, ItemFactory factory) {
        this.tracker = tracker;
        this.factory = factory;
    }

    /** Hides the items the current period turns away and lets it adjust the ones it keeps. */
    public static void assignPeriods(List<RitualItem> items, RitualPeriod period) {
        for (RitualItem item : items) {
            item.hidden = period != null && !period.accepts(item);
            if (period != null && !item.hidden) {
                period.apply(item);
            }
        }
    }

    /** A hidden item is never marked as near now, highlighted or focused. */
    public static void resetFlags(List<RitualItem> items) {
        for (RitualItem item : items) {
            if (item.hidden) {
                item.nearNow = false;
                item.highlighted = false;
                item.focused = false;
            }
        }
    }

    /** What to build: the sections asked for and the day shown. */
    public static final class Request {
        public final List<Section> sections;

        public final DateTime time;

        public Request(List<Section> sections, DateTime time) {
            this.sections = sections;
            this.time = time;
        }

        public List<Section> getSections() {
            return sections;
        }

        public DateTime getTime() {
            return time;
        }
    }
}
