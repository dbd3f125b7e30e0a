package app.curve;

/**
 * A function of one value, for x in [0.0, +infinity].
 */
public interface Curve {
    double apply(double x);
}
