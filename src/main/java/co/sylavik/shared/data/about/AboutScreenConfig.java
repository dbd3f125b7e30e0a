/*
 * Holds a list of about-screen items and supports value comparison and validation. Both equals and
 * hashCode depend on items alone, and validate rejects a config whose items list was never set.
 */
package co.sylavik.shared.data.about;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Arrays;
import java.util.List;

import logging.LazyUtils;

public class AboutScreenConfig implements Validatable {
    private List<AboutScreenItem> items;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AboutScreenConfig that = (AboutScreenConfig) obj;

        return LazyUtils.equal(items, that.items);

    }

    public List<AboutScreenItem> getItems() {
        return items;
    }

    /**
     * Reads items directly, so call it only after validate has passed; an empty list gives false.
     */
    public boolean hasItems() {
        return getItems().size() > 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                items
        });
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNull(items, "items==null");
    }
}
