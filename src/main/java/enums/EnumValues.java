package enums;

import apptype.AppTypeNames;

/**
 * The ordinals of the app's enums that are kept as plain ints, by enum id (7: the app types).
 */
public final class EnumValues {
    public static final int APP_TYPE = 7;

    private EnumValues() {
    }

    public static int[] values(int enumId) {
        if (enumId != APP_TYPE) {
            throw new IllegalArgumentException("Unknown enum id " + enumId);
        }
        int[] ordinals = new int[AppTypeNames.count()];
        for (int i = 0; i < ordinals.length; i++) {
            ordinals[i] = i;
        }
        return ordinals;
    }
}
