package app.task;

import app.notification.AndroidNotificationManager;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;

/**
 * Runnable posted to the main looper; kind selects the case. Kind 15: shows the push notification
 * of the config.
 */
public final class ConfigRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfigRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ((AndroidNotificationManager) first).cancelConfig((PushNotificationConfig) second);
    }
}
