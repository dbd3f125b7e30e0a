/*
 * Holds a deeplink and a list of dated image items for the daily infographic widget. Both classes
 * compare by value: equals and hashCode use the same fields. As a result, equality of the item
 * lists depends on each item's own equals.
 */
package co.sylavik.shared.mvp.widget.infographic.domain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.LazyUtils;

public class DailyInfographicWidgetJson {
    /**
     * The no-arg constructor starts with an empty list. The two-arg constructor stores the
     * caller's list itself, and getItems returns that same list, so a change made through either
     * reference is seen by the other.
     */
    List<DailyInfographicItemJson> items;
    private String deeplink;

    public DailyInfographicWidgetJson() {
        items = new ArrayList<>();
    }

    public DailyInfographicWidgetJson(List<DailyInfographicItemJson> items, String deeplink) {
        super();
        this.items = items;
        this.deeplink = deeplink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyInfographicWidgetJson that = (DailyInfographicWidgetJson) o;
        return LazyUtils.equal(deeplink, that.deeplink) &&
                LazyUtils.equal(items, that.items);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields that equals compares, which keeps equal
        // objects giving equal hashes.
        return Arrays.hashCode(new Object[]{items, deeplink});
    }

    public String getDeeplink() {
        return deeplink;
    }

    public List<DailyInfographicItemJson> getItems() {
        return items;
    }

    public static class DailyInfographicItemJson {
        private Long date;
        private String image;

        public DailyInfographicItemJson() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DailyInfographicItemJson that = (DailyInfographicItemJson) o;
            return LazyUtils.equal(date, that.date) &&
                    LazyUtils.equal(image, that.image);
        }

        @Override
        public int hashCode() {
            // Like the outer class, the hash uses exactly the fields that equals checks.
            return Arrays.hashCode(new Object[]{date, image});
        }

        public DailyInfographicItemJson(Long date, String image) {
            super();
            this.date = date;
            this.image = image;
        }
    }
}
