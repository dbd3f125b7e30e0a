package app.tortano;

/**
 * A circle as its feed screen shows it: name, description, image and what the user may do there.
 */
public abstract class CircleInfo {

    public abstract boolean canPost();

    public abstract boolean canQuit();

    public abstract String getCircleName();

    public abstract String getDescription();

    public abstract String getImage();

    public abstract boolean isJoined();

    public abstract boolean isModerator();

    public abstract boolean isOfficial();

    public abstract boolean isNotificationsEnabled();

    public abstract boolean isShowTip();
}
