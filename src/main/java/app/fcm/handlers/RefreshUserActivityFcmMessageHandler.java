/*
 * Refetches the user's activity notifications when a REFRESH_USER_ACTIVITY message targets the
 * signed-in user. The result is mapped, the refresh callback runs on success, and the pipeline is
 * subscribed with the given handlers.
 */
package app.fcm.handlers;

import app.callbacks4.ActionHandler;
import feed.member.FeedActionHandler;
import app.notification.feed.CyvoNiaMapper;
import app.notification.feed.CyvoNiaRepository;
import app.notification.feed.NotificationRefreshCallback;
import app.storage2.UserStorage;

import java.util.Map;

public final class RefreshUserActivityFcmMessageHandler extends UserTargetedFcmMessageHandler {

    public final CyvoNiaRepository activityRefresher;

    public RefreshUserActivityFcmMessageHandler(CyvoNiaRepository activityRefresher, UserStorage userSession) {
        super(userSession);
        this.activityRefresher = activityRefresher;
    }

    @Override
    public boolean handle(String topic, Map<String, String> params) {
        // Putting the constant first in equals treats a missing ACTION as a non-match.
        boolean targetedAction = "REFRESH_USER_ACTIVITY".equals(params.get("ACTION"));
        if (!targetedAction) {
            return false;
        }

        if (isTargetedAtCurrentUser(params)) {
            activityRefresher.cache.fetchNotifications(false)
                             .map(new CyvoNiaMapper(activityRefresher, 0))
                             .doOnSuccess(new NotificationRefreshCallback(activityRefresher, 0))
                             .subscribe(
                                 new ActionHandler(1),
                                 new FeedActionHandler(24)
                             );
            // True is returned once the pipeline is subscribed; the outcome of the fetch does not
            // affect the return value.
            return true;
        }

        // Messages aimed at another user, or with no USER_ID, return false.
        return false;
    }
}
