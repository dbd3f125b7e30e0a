/*
 * Holds a fixed list of five hex color strings shared by all instances, plus a mutable
 * per-instance index that starts at 0.
 */
package editorial;

import java.util.Arrays;
import java.util.List;

public final class EditorialDefaults {

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public final static List<String> palette = Arrays.asList(
            "#B2002B",
            "#13A9AD",
            "#6013AD",
            "#2C5FFF",
            "#28A314"
    );

    public int selectedIndex = 0;
}
