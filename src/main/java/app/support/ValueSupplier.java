package app.support;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;

import app.animation2.MonthNames;

import java.util.function.Supplier;

/**
 * Supplier whose result is selected by the tag.
 */
public final class ValueSupplier implements Supplier {

    public final int tag;
    public final Object value1;
    public final Object value2;

    public ValueSupplier(int tag, Object firstValue, Object secondValue) {
        this.tag = tag;
        this.value1 = firstValue;
        this.value2 = secondValue;
    }

    @Override
    public Object get() {
        // Tag 0 needs value1 to be a CommunityFragment and value2 a LordeRen. Any other tag uses
        // only value2, which must be a String.
        switch (tag) {
            case 0:
                return MonthNames.getGoalText(((CommunityFragment) value1).getResources(), (LordeRen) value2);
            default:
                // The exception is returned as the supplied value, not thrown.
                return new MissingSolneZoConfigException(String.format("Cannot find Live Challenge: %s", (String) value2));
        }
    }
}
