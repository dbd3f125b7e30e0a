package fab;

/**
 * The screen that holds the FAB menu (MainFabController's host).
 */
public interface FabMenuHost {
    /** Points the user at the menu button with a tip. */
    void showFabTip();
}
