package view.inflater;

/**
 * The parallax values read from a view's attributes (alpha, x and y in and out, and whether the
 * parallax may change the view's visibility), kept as the view's tag.
 */
public final class ParallaxTag {
    public float alphaIn;
    public float alphaOut;
    public float xIn;
    public float xOut;
    public float yIn;
    public float yOut;
    public boolean overrideVisibility;
}
