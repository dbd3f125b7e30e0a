package app.callbacks;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

/**
 * Map of tags keyed by name.
 */
public class TagMap {

    /** Shared empty instance */
    public static final TagMap EMPTY = new TagMap(new ArrayMap<>());

    /** The backing map */
    public final Map<String, Object> values;

    /**
     * Keeps the given map itself, so later changes to it show through values.
     */
    public TagMap(ArrayMap values) {this.values = values;}

    public final Object get(String key) {return values.get(key);}
    public final Set<String> keys() {return values.keySet();}
    /**
     * Returns the same fixed text whatever the map holds.
     */
    @Override
    public final String toString() {return "android.hardware.camera2.CaptureRequest.setTag.CX";}

}
