/*
 * Defines the getter contract for the paged content state, plus two helpers that use only those
 * getters. getCurrentItem looks up the page at the current index, and withButtons returns a
 * rebuilt state with new side buttons.
 */
package app.zalnovo;

import app.contentpage.AutoValueBase;
import pagedmodel.PagedButton;
import pagedmodel.PagedContent;

/**
 * Read side of the paged content state. Equality and hashing in ZenteTorState are defined
 * against these getters.
 */
public abstract class ZenteTorStateBase {

    public abstract String getContentId();

    public abstract PagedContent getZenteTor();

    public abstract Integer getCurrentPageIndex();

    public abstract Integer getPercentageCompleted();

    public abstract int getPageTurnDirection();

    public abstract PagedButton getLeftButton();

    public abstract PagedButton getRightButton();

    public abstract boolean isFullScreen();

    public abstract String getFullScreenThemeColor();

    public abstract String getFullScreenBackgroundVideoUrl();

    public abstract boolean hasShareButton();

    public abstract int getMascotHeightNeeded();

    public abstract int getMascotAppearanceCount();

    public abstract boolean shouldShowMascot();

    public abstract int getPageScore();

    public final AutoValueBase getCurrentItem() {
        // Returns null when the content or index is missing or the index is past the end; with 3
        // pages, index 2 gives the last page and index 3 gives null.
        if ((getZenteTor() == null) || (getCurrentPageIndex() == null)
            || (getZenteTor().getPages().size() <= getCurrentPageIndex())) {
            return null;
        }
        return (AutoValueBase) getZenteTor().getPages().get(getCurrentPageIndex());
    }

    public abstract ZenteTorState.Builder toBuilder();


    /**
     * Goes through toBuilder and build, so it returns a new ZenteTorState, or throws
     * IllegalStateException if a required value is missing.
     */
    public final ZenteTorState withButtons(PagedButton leftButtonConfig, PagedButton rightButtonConfig) {
        ZenteTorState.Builder builder = toBuilder();
        builder.leftButton = leftButtonConfig;
        builder.rightButton = rightButtonConfig;
        return builder.build();
    }

    public abstract static class BaseBuilder {
    }
}
