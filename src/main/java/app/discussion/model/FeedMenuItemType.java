/*
 * Enumerates the two menu item kinds, REPORT and COPY, held in PostModelWithMenu lists.
 */
package app.discussion.model;

public enum FeedMenuItemType {
    REPORT,COPY;
}
