package transformation;

/**
 * The corner radii, in pixels, of a RoundedTransform: top left, top right, bottom right, bottom
 * left, all 0 until set.
 */
public final class RadiiBuilder {
    public final float[] radii = new float[4];
}
