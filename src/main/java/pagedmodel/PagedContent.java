package pagedmodel;

import app.contentpage.AutoValueBase;

import java.util.List;

/**
 * A paged content: its pages in order, and the background video and theme color used when it is
 * shown full screen (either may be null).
 */
public abstract class PagedContent {

    public abstract List<AutoValueBase> getPages();

    public abstract String getFullScreenBackgroundVideoUrl();

    public abstract String getFullScreenThemeColor();

    public abstract AutoValue_PagedContent.PagedContentBuilder toBuilder();
}
