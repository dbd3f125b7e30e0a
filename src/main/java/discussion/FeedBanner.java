package discussion;

/**
 * A banner above a circle feed: its kind, title and text.
 */
public final class FeedBanner {

    /** The banner kinds a feed can show. */
    public enum Type {
        JOIN_REQUEST, INVITE, ANNOUNCEMENT, WELCOME
    }

    public final Type type;
    public final String title;
    public final String text;

    public FeedBanner(Type type, String title, String text) {
        this.type = type;
        this.title = title;
        this.text = text;
    }

    public boolean isJoinRequest() {
        return type == Type.JOIN_REQUEST;
    }

    public boolean isInvite() {
        return type == Type.INVITE;
    }

    public boolean isAnnouncement() {
        return type == Type.ANNOUNCEMENT;
    }

    public boolean isWelcome() {
        return type == Type.WELCOME;
    }
}
