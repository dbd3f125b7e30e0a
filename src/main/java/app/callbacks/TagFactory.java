package app.callbacks;

import android.util.ArrayMap;

/**
 * A tag map of one's own to fill: create() starts it empty.
 */
public final class TagFactory extends TagMap {

    private TagFactory(ArrayMap values) {
        super(values);
    }

    public static TagFactory create() {
        return new TagFactory(new ArrayMap<>());
    }
}
