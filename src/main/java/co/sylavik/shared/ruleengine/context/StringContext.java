/*
 * Wraps a possibly null string for rule expressions, with null-tolerant contains, equality and
 * toString.
 */
package co.sylavik.shared.ruleengine.context;

import text.StringUtils;

import java.util.Arrays;

import logging.LazyUtils;

public class StringContext {
    private final String value;

    public StringContext(String value) {
        this.value = value;
    }

    public boolean contains(String substring) {
        return this.value != null && substring != null && this.value.contains(substring);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null or String argument is passed to LazyUtils.equal together with the wrapped value
        // instead of being rejected, so equality with plain strings is attempted.
        if (o == null || o.getClass() == String.class) {
            return LazyUtils.equal(this.value, o);
        }
        if (getClass() != o.getClass()) return false;

        StringContext that = (StringContext) o;

        return LazyUtils.equal(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so a null value hashes to 31.
        return Arrays.hashCode(new Object[]{value});
    }

    public boolean isEmpty() {
        return StringUtils.isEmpty(value);
    }

    @Override
    public String toString() {
        if (value == null)
            return "null";
        return value;
    }
}
