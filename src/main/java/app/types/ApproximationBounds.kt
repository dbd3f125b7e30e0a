/*
 * Holds a lower and upper bound as a pair with value equality: two instances are equal when both
 * bounds are equal, and the hash combines both bounds, counting null as zero.
 */
package app.types

/**
 * Lower and upper bounds of an approximation of [T]
 */
class ApproximationBounds<T>(val lower: T, val upper: T) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApproximationBounds<*>) return false

        if (lower != other.lower) return false
        if (upper != other.upper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lower?.hashCode() ?: 0
        result = 31 * result + (upper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApproximationBounds(lower=$lower, upper=$upper)"
    }
}
