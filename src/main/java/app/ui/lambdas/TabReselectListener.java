package app.ui.lambdas;

/**
 * A tab's fragment that reacts when its already selected tab is tapped again.
 */
public interface TabReselectListener {
    void onTabReselected();
}
