package mainflow;

/**
 * What the main screen's presenters ask of the main screen besides its view.
 */
public interface MainNavigator {
    void onDravoVioUpdated();

    void refreshTopBar();

    void showRetry();

    void showSphereReminder();

    void showLoading2();

    void showOfflineMessage();

    void makeTopBarTransparent();

    void onPremiumRingtoneSet();
}
