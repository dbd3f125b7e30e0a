package circle;

/**
 * The options of a CircleTransformation: whether the image is cropped to a circle.
 */
public final class CircleTransformationBuilder {
    public boolean circle;
}
