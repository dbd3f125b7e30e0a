package feedcard;

/**
 * A promotional card shown between the posts of a feed, as the remote config describes it.
 * showPosition: 1 at the top, 2 at the bottom, 3 repeated every showEveryNumberOfPost posts.
 */
public abstract class FeedCard {
    public abstract String getId();

    public abstract String getCta();

    public abstract int getShowPosition();

    public abstract int getShowEveryNumberOfPost();

    public abstract boolean isDarkMode();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getColor();

    public abstract String getImage();

    public abstract Integer getImageWidth();

    public abstract Integer getImageHeight();

    public abstract String getDeepLink();
}
