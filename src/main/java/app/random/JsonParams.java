/*
 * Wraps a map of string keys to values and renders that map as text through StringUtils.stringify.
 */
package app.random;

import text.StringUtils;

import java.util.Map;

public final class JsonParams {
    public final Map<String, Object> values;

    public JsonParams(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public final String toString() {
        return StringUtils.stringify(this.values);
    }
}
