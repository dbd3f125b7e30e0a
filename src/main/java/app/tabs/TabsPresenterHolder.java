package app.tabs;

/**
 * Only holds the controller reference; it has no behaviour of its own.
 */
public final class TabsPresenterHolder implements PresenterHolder {
    public final BottomNavigationController presenter;

    public TabsPresenterHolder(BottomNavigationController bottomNavigationController) {
        this.presenter = bottomNavigationController;
    }
}
