/*
 * Builds typed and defaulted getters on top of the one-argument getString and hasKey, which
 * subclasses supply. When StringUtils.isEmpty reports the raw value as empty, it counts as
 * missing: getIntegerValue returns null, and the other getters return the caller's default or the
 * result of its rule.
 */
package app.config7;

import app.config4.RemoteConfigStore;

import text.StringUtils;

import util.supplier.Supplier2;

public abstract class AbstractRemoteConfig implements RemoteConfigStore {

    @Override
    public final Integer getIntegerValue(String key) {
        String string = getString(key);
        // Integer.valueOf throws NumberFormatException on a non-numeric value such as "abc".
        return StringUtils.isEmpty(string) ? null : Integer.valueOf(string);
    }

    @Override
    public final Boolean getBooleanValue(String key, Boolean defValue) {
        String string = getString(key);
        // Boolean.valueOf is true only for "true", ignoring case, so "yes" gives false rather than
        // the default.
        return StringUtils.isEmpty(string) ? defValue : Boolean.valueOf(string);
    }

    @Override
    public String getStringWithRule(String key, Supplier2<String> rule) {
        String string = getString(key);
        if (StringUtils.isEmpty(string)) {
            // The rule runs only when the stored value is empty.
            return rule.get();
        } else {
            return string;
        }
    }

    @Override
    public String getString(String key, String defValue) {
        String string = getString(key);
        return StringUtils.isEmpty(string) ? defValue : string;
    }

    @Override
    public boolean containsKey(String key) {
        return hasKey(key);
    }

    @Override
    public final Integer getIntegerOrDefault(String key, Integer defaultValue) {
        String s = getString(key);
        return StringUtils.isEmpty(s) ? defaultValue : Integer.valueOf(s);
    }
}
