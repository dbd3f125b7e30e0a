package viewmodel;

/**
 * The coaching screen's notification control: a tap on the header's mute button asks to show the
 * mute dialog.
 */
public interface CoachingNotificationsListener {
    void showMuteNotificationsDialog();
}
