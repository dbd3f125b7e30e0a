package circle.model;

/**
 * One proposed circle: its name and image.
 */
public abstract class CircleItem {
    public abstract String getImage();

    public abstract String getName();
}
