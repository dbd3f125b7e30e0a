package viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.videocontent.AutoPlayNextConfig;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * State of the coaching screen for its data-bound layout. The screen sets a value and then
 * notifies its property id, so the bound views refresh. The header and the notifications menu
 * item each get a view model of their own.
 */
public class CoachingViewModel extends BaseObservable {

    public final Context context;
    public final CoachingActionsListener actionsListener;
    public final CoachingNotificationsListener notificationsListener;
    public final DailyCoachingType type;
    public final boolean playRitual;

    /** The button that opens the coaching's deeplink. */
    public boolean deeplinkButtonVisible;

    /** The floating button of a non-premium coaching. */
    public boolean floatingButtonVisible;

    /** The loaded coaching's config, null until one is shown. */
    public CoachingConfig coachingConfig;

    /** What plays next when this coaching ends, null when nothing autoplays. */
    public AutoPlayNextConfig autoPlayConfig;

    public final HeaderViewModel headerViewModel = new HeaderViewModel();

    public final NotificationsViewModel notificationsViewModel;

    public CoachingViewModel(Context context, CoachingActionsListener actionsListener,
                             CoachingNotificationsListener notificationsListener, DailyCoachingType type,
                             boolean playRitual) {
        this.context = context;
        this.actionsListener = actionsListener;
        this.notificationsListener = notificationsListener;
        this.type = type;
        this.playRitual = playRitual;
        this.notificationsViewModel = new NotificationsViewModel(notificationsListener);
    }

    /** State of the coaching header: the audio player and the notification options. */
    public static class HeaderViewModel extends BaseObservable {
        public boolean hasAudio;
        public boolean nightly;
        public boolean muteNotificationsVisible;
    }

    /** The notifications menu item's view model; its taps go to the listener. */
    public static class NotificationsViewModel extends BaseObservable {
        public final CoachingNotificationsListener listener;

        public NotificationsViewModel(CoachingNotificationsListener listener) {
            this.listener = listener;
        }
    }
}
