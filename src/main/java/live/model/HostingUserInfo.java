package live.model;

import app.discussion.model.Author;

/**
 * Read-only view of a live entry's hosting author and whether that author is the current user.
 */
public abstract class HostingUserInfo {
    public abstract Author getHostingUser();

    public abstract boolean isCurrentUser();
}
