/*
 * Mutable float measurements for a bottom bar's cradle and fab margin, held in a cloneable
 * Material EdgeTreatment.
 */
package bottombar;

public final class BarShapeState extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float fabMargin;
    public float cradleDepth;
    public float cradleWidth;
    public float roundedCornerRadius;
    public float cradleOffset;
}
