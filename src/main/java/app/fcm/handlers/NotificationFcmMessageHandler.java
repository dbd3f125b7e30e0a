/*
 * Shows a local notification built from a data message whose TYPE is NOTIFICATION. The title,
 * text, large icon, deeplink and sound are copied into a PushNotificationConfig and passed to the
 * NotificationScheduler.
 */
package app.fcm.handlers;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import app.notifications2.NotificationScheduler;
import text.StringUtils;

import java.util.Map;

public final class NotificationFcmMessageHandler implements FcmMessageHandler {

    public final NotificationScheduler notificationPresenter;

    public NotificationFcmMessageHandler(NotificationScheduler notificationPresenter) {
        this.notificationPresenter = notificationPresenter;
    }

    @Override
    public boolean handle(String topic, Map<String, String> params) {
        String type = params.get("TYPE");
        // Putting the constant first in equals makes a missing TYPE a plain non-match.
        if (!"NOTIFICATION".equals(type)) {
            return false;
        }

        boolean hasDeeplink = StringUtils.isNotBlank(params.get("DEEPLINK"));
        // Either text or title must be provided
        boolean hasMessage = StringUtils.isNotBlank(params.get("TITLE")) || StringUtils.isNotBlank(params.get("TEXT"));
        // Example: a blank TITLE, TEXT "Hi" and a non-blank DEEPLINK is valid. A message with a
        // title and text but no deeplink returns false.
        boolean valid = hasDeeplink && hasMessage;

        if (!valid) {
            Ln.e("NotificationFcmMessageHandler", "Cannot show notification without deeplink");
            return false;
        }

        // LARGE_ICON and SOUND are optional and are passed through as found, possibly null.
        PushNotificationConfig pushNotificationConfig = PushNotificationConfig.newInstance(null,
            params.get("TITLE"),
            params.get("TEXT"),
            null,
            null,
            null,
            params.get("LARGE_ICON"),
            params.get("DEEPLINK"),
            params.get("SOUND"),
            null,
            null,
            false);

        notificationPresenter.showNotification(pushNotificationConfig);
        return true;
    }
}
