package app.curve;

/**
 * Implementation of {@link Curve} corresponding to the function f(x) = x^exponent,
 * where x is in [0.0, +infinity].
 * <p>
 * <p>When constructing a new instance, the specific value of exponent has to be provided and should be strictly
 * positive.
 */
public final class PowerCurve implements Curve {


    private final double exponent;

    /**
     * Creates a new instance of {@link PowerCurve} for a given exponent value.
     *
     * @param exponent the value of exponent (strictly positive, see class description).
     */
    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double apply(double x) {
        // Negative input is clamped to 0, so the result is never negative or NaN.
        x = x < 0.0 ? 0.0 : x;
        // With exponent 2, apply(3.0) is 9.0. With exponent 0.5, apply(4.0) is 2.0.
        return Math.pow(x, exponent) ;
    }
}
