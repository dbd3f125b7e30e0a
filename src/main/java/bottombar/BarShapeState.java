package bottombar;

/**
 * All five float fields stay at 0f until a caller assigns them.
 */
public final class BarShapeState extends shape.EdgeShape implements Cloneable {
    public float fabMargin;
    public float cradleDepth;
    public float cradleWidth;
    public float roundedCornerRadius;
    public float cradleOffset;
}
