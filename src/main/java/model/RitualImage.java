package model;

/**
 * One image a ritual can show, in the ritual image picker. path is also the image's id. locked and
 * selected are the picker's state and change in place.
 */
public final class RitualImage {
    /** The picker's sections, in display order. */
    public enum Category {
        DEFAULT,
        CLASSIC,
        SIMPLE_COLOR
    }

    public final String path;
    public final Category category;
    public boolean locked;
    public boolean selected;

    public RitualImage(String path, Category category, boolean locked) {
        this.path = path;
        this.category = category;
        this.locked = locked;
    }
}
