package catalog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The catalog's entries by key, in the order they were added. */
public final class Catalog {
    public static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();

    /** One catalog entry and its title. */
    public static final class Entry {
        public final String title;

        public Entry(String title) {
            this.title = title;
        }
    }

    private Catalog() {
    }
}
