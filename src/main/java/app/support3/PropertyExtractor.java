/*
 * Maps an object to one of its properties, with the case fixed by the id given at construction.
 */
package app.support3;

import app.circles.db.CachedCircle;
import app.events.rules.EditorialTabRule;

import java.util.function.Function;

/**
 * Property lookups for event facts and circle ids; classId picks the lookup.
 */
public final class PropertyExtractor implements Function {
    public final int classId;

    public PropertyExtractor(int i) {
        this.classId = i;
    }

    @Override
    public final Object apply(Object o) {
        switch (classId) {
            case 6:
                return ((EditorialTabRule.Snapshot) o).tabId;
            case 7:
                return ((EditorialTabRule.Snapshot) o).reported;
            // Every id other than 6 and 7 falls here, so the argument must be a CachedCircle or
            // the cast throws ClassCastException.
            default:
                return ((CachedCircle) o).getCircleId();
        }
    }
}
