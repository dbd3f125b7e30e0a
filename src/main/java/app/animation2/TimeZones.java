package app.animation2;

import data.HabitAssetMaps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * The custom-habit icon catalog keyed by Android icon; an entry's label is the icon's colour.
 */
public final class TimeZones {

    /** One icon of the catalog: its iOS icon and its colour. */
    public static final class Entry {
        public final String iosIcon;
        public final String label;

        public Entry(String iosIcon, String label) {
            this.iosIcon = iosIcon;
            this.label = label;
        }
    }

    /** The catalog in HabitAssetMaps order; extra entries override base ones of the same key. */
    public static final Map<String, Entry> BY_ID;

    static {
        LinkedHashMap<String, Entry> byId = new LinkedHashMap<>();
        for (Map<String, Pair<String, String>> entries : new Map[] {
                HabitAssetMaps.INSTANCE.getBaseEntries(), HabitAssetMaps.INSTANCE.getExtraEntries()}) {
            for (Map.Entry<String, Pair<String, String>> entry : entries.entrySet()) {
                byId.put(entry.getKey(), new Entry(entry.getValue().getFirst(), entry.getValue().getSecond()));
            }
        }
        BY_ID = Collections.unmodifiableMap(byId);
    }

    /** The icon a new custom habit starts with: the catalog's first. */
    public static final String DEFAULT = BY_ID.keySet().iterator().next();

    /** The icon url of a habit that has no icon. */
    public static final String EMPTY = "";

    private TimeZones() {
    }
}
