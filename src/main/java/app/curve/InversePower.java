package app.curve;

/**
 * Implementation of {@link Curve} corresponding to the inverse function of f(x) = x^exponent,
 * where x is in [0.0, +infinity].
 * <p>
 * <p>When constructing a new instance, the specific value of exponent has to be provided and should be strictly
 * positive.
 */
public final class InversePower implements Curve {

    private final double exponent;

    /**
     * Creates a new instance of {@link InversePower} for a given exponent value.
     *
     * @param exponent the value of exponent (strictly positive, see class description).
     */
    public InversePower(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double apply(double x) {
        // Negative input is clamped to 0, because a negative base with a fractional power gives
        // NaN.
        x = x < 0.0 ? 0.0 : x;
        // With exponent 2, apply(9.0) is 3.0 and apply(-4.0) is 0.0.
        return Math.pow(x, 1.0 / exponent);
    }
}
