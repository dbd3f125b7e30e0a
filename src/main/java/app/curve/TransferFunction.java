package app.curve;

/**
 * Parameters of a piecewise transfer function of a color space: a power segment
 * y = (scale * x + offset)^gamma + inputOffset for x >= threshold, and a linear segment
 * y = slope * x + linearOffset below it. Held as given; nothing is checked.
 */
public final class TransferFunction {
    public final double gamma;
    public final double scale;
    public final double offset;
    public final double slope;
    public final double threshold;
    public final double linearOffset;
    public final double inputOffset;

    public TransferFunction(double gamma, double scale, double offset, double slope, double threshold, double linearOffset, double inputOffset) {
        this.gamma = gamma;
        this.scale = scale;
        this.offset = offset;
        this.slope = slope;
        this.threshold = threshold;
        this.linearOffset = linearOffset;
        this.inputOffset = inputOffset;
    }
}
