/*
 * Holds three lists, tags, categories and ids, that callbacks hand between background and UI
 * steps; the constructor stores the given lists without copying them, so they stay mutable.
 */
package app.presenter.feature;

import java.util.ArrayList;
import java.util.List;

public final class TagSet {
    public final List<String> tags;
    public final List<String> categories;
    public final List<Long> ids;

    public TagSet(List<String> tags, List<String> categories, List<Long> ids) {
        this.tags = tags;
        this.categories = categories;
        this.ids = ids;
    }

    /**
     * Each call returns three new empty ArrayLists, so filling one result never affects another.
     */
    public static TagSet empty() {
        return new TagSet(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }
}
