/*
 * Tests an element against the held list: mode 0 keeps a Tab the list contains, mode 1 keeps a
 * String the list lacks, and any other mode keeps a String that no list element matches under a
 * StringMatchPredicate built from it with 7.
 */
package app.tabs;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.List;
import java.util.function.Predicate;

/**
 * Predicate over a list whose test is picked by {@code mode}.
 */
public final class TabFilterPredicate implements Predicate {
    /**
     * Fixed at construction, so every test call on one instance uses the same branch.
     */
    public final int mode;
    public final List items;

    public TabFilterPredicate(List list, int mode) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        List list = this.items;
        switch (mode) {
            case 0:
                return list.contains((Tab) obj);
            case 1:
                return !list.contains((String) obj);
            default:
                return list.stream().noneMatch(new StringMatchPredicate((String) obj, 7));
        }
    }
}
