/*
 * Base for handlers that act only when the USER_ID in a message equals the signed-in user's id.
 */
package app.fcm.handlers;

import app.storage2.UserStorage;

import java.util.Map;
import java.util.Objects;

public abstract class UserTargetedFcmMessageHandler implements FcmMessageHandler {

    public final UserStorage userSession;

    public UserTargetedFcmMessageHandler(UserStorage userSession) {
        this.userSession = userSession;
    }

    public final boolean isTargetedAtCurrentUser(Map<String, String> params) {
        String targetUserId = params.getOrDefault("USER_ID", "NO_TARGET_USER");
        String currentUserId = userSession.getUserId();
        // A missing USER_ID falls back to the sentinel and yields false. With USER_ID u1, the
        // result is true only when getUserId also returns u1.
        return !Objects.equals(targetUserId, "NO_TARGET_USER") && targetUserId.equals(currentUserId);
    }
}
