package sunpath;

/**
 * A position of the onboarding sun, as translations in pixels.
 */
public final class SunPoint {
    public final float x;
    public final float y;

    public SunPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
