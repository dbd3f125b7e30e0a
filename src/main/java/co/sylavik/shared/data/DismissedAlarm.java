package co.sylavik.shared.data;

/**
 * The alarm of the ritual bubble the user last dismissed, by its time in epoch milliseconds.
 */
public final class DismissedAlarm {
    public final long dismissedAlarmMillis;

    public DismissedAlarm(long dismissedAlarmMillis) {
        this.dismissedAlarmMillis = dismissedAlarmMillis;
    }
}
