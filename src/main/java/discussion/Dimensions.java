package discussion;

/**
 * Width and height of a picture in pixels, as a post photo request sends them.
 */
public final class Dimensions {

    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
