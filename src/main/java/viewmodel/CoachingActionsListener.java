package viewmodel;

/**
 * Clicks on the coaching screen's buttons that the view model shows: the floating button and the
 * deeplink button.
 */
public interface CoachingActionsListener {
    void onFloatingButtonClicked();

    void onDeeplinkButtonClicked();
}
