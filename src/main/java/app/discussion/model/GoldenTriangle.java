package app.discussion.model;

/**
 * A post type of a discussion feed: its titles, headers, prompt, deep link, icon and color.
 */
public abstract class GoldenTriangle {

    public abstract String getId();

    public abstract String getLongTitle();

    public abstract String getShortTitle();

    public abstract String getCircleHeader();

    public abstract String getAggregatedHeader();

    public abstract String getDeeplink();

    public abstract String getPrompt();

    public abstract String getIcon();

    public abstract String getColor();
}
