/*
 * Value-style key whose equality and hash ignore instance state: every comparison is made on null
 * constants, so any two ConfigKey instances are equal and all share one hash.
 */
package app.config2;

import logging.LazyUtils;

import java.util.Arrays;

public final class ConfigKey {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ConfigKey.class != obj.getClass()) {
            return false;
        }
        ConfigKey configKey = (ConfigKey) obj;
        return LazyUtils.areEqual(null, null) && LazyUtils.areEqual(null, null) && LazyUtils.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null, null});
    }
}
