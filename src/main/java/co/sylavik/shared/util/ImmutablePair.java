/*
 * Holds two values as a serializable pair that is compared and hashed by both values.
 */
package co.sylavik.shared.util;

import java.io.Serializable;

public final class ImmutablePair<T, S> implements Serializable {
    private static final long serialVersionUID = 40L;
    public final T first;
    public final S second;

    public ImmutablePair(T first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Both fields stay null here, but equals and hashCode call methods on first and second, so
     * they need both fields set.
     */
    public ImmutablePair() {
        this.first = null;
        this.second = null;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof ImmutablePair)) {
            return false;
        } else {
            ImmutablePair p = (ImmutablePair) o;
            Object thatFirst = p.first;
            Object thatSecond = p.second;
            return this.first.equals(thatFirst) && this.second.equals(thatSecond);
        }
    }

    public final int hashCode() {
        // Example: hashes 2 and 5 give 2*31+5 = 67, while the swapped pair gives 5*31+2 = 157, so
        // order counts.
        int result = this.first.hashCode() * 31;
        result = this.second.hashCode() + result;
        return result;
    }

    public final String toString() {
        return "[ImmutablePair first: " + this.first + " second: " + this.second + "]";
    }

}
