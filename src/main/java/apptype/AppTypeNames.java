package apptype;

/**
 * The app types (flavors) by ordinal; this build has one, "MIND".
 */
public final class AppTypeNames {
    private static final String[] NAMES = {"MIND"};

    private AppTypeNames() {
    }

    public static int count() {
        return NAMES.length;
    }

    public static String nameOf(int ordinal) {
        return NAMES[ordinal];
    }
}
