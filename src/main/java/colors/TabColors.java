package colors;

/**
 * Colors shared by the bottom navigation's tab views, read once from the resources by the first
 * view that needs them.
 */
public final class TabColors {

    public static boolean initialized;
    public static int grayColor;

    private TabColors() {
    }
}
