package app.zalnovo;

import app.capture.Formatting;

import app.callbacks.Strings;

import pagedmodel.PagedButton;
import pagedmodel.PagedContent;

import app.dispatch5.FeedTypeUtils;

/**
 * Immutable snapshot of the paged content screen. To change it, call toBuilder(), set the fields
 * and call build().
 */
public final class ZenteTorState extends ZenteTorStateBase {
    public final String contentId;
    public final PagedContent zenteTor;
    /**
     * A null index means no page is selected, and getCurrentItem() then returns null.
     */
    public final Integer currentPageIndex;
    public final Integer percentageCompleted;
    public final int pageTurnDirection;
    public final PagedButton leftButton;
    public final PagedButton rightButton;
    public final boolean isFullScreen;
    public final String fullScreenThemeColor;
    public final String fullScreenBackgroundVideoUrl;
    public final boolean hasShareButton;
    public final int mascotHeightNeeded;
    public final int mascotAppearanceCount;
    public final boolean shouldShowMascot;
    public final int pageScore;

    /**
     * The constructor does no checks, so required fields are enforced only by Builder.build().
     */
    public ZenteTorState(String contentId, PagedContent zenteTor, Integer currentPageIndex,
            Integer percentageCompleted, int pageTurnDirection, PagedButton leftButton, PagedButton rightButton,
            boolean isFullScreen, String fullScreenThemeColor, String fullScreenBackgroundVideoUrl,
            boolean hasShareButton, int mascotHeightNeeded, int mascotAppearanceCount, boolean shouldShowMascot,
            int pageScore) {
        this.contentId = contentId;
        this.zenteTor = zenteTor;
        this.currentPageIndex = currentPageIndex;
        this.percentageCompleted = percentageCompleted;
        this.pageTurnDirection = pageTurnDirection;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.isFullScreen = isFullScreen;
        this.fullScreenThemeColor = fullScreenThemeColor;
        this.fullScreenBackgroundVideoUrl = fullScreenBackgroundVideoUrl;
        this.hasShareButton = hasShareButton;
        this.mascotHeightNeeded = mascotHeightNeeded;
        this.mascotAppearanceCount = mascotAppearanceCount;
        this.shouldShowMascot = shouldShowMascot;
        this.pageScore = pageScore;
    }

    @Override
    public final String getContentId() {
        return contentId;
    }

    @Override
    public final Integer getCurrentPageIndex() {
        return currentPageIndex;
    }

    @Override
    public final String getFullScreenBackgroundVideoUrl() {
        return fullScreenBackgroundVideoUrl;
    }

    @Override
    public final String getFullScreenThemeColor() {
        return fullScreenThemeColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ZenteTorStateBase through its getters. For nullable fields, two
        // nulls count as equal. percentageCompleted is compared without a null guard and relies on
        // build() having rejected null.
        if (o instanceof ZenteTorStateBase) {
            ZenteTorStateBase other = (ZenteTorStateBase) o;
            return (contentId == null ? other.getContentId() == null : contentId.equals(other.getContentId()))
                    && (zenteTor == null ? other.getZenteTor() == null
                            : zenteTor.equals(other.getZenteTor()))
                    && (currentPageIndex == null ? other.getCurrentPageIndex() == null
                            : currentPageIndex.equals(other.getCurrentPageIndex()))
                    && percentageCompleted.equals(other.getPercentageCompleted())
                    && FeedTypeUtils.same(pageTurnDirection, other.getPageTurnDirection())
                    && (leftButton == null ? other.getLeftButton() == null : leftButton.equals(other.getLeftButton()))
                    && (rightButton == null ? other.getRightButton() == null
                            : rightButton.equals(other.getRightButton()))
                    && isFullScreen == other.isFullScreen()
                    && (fullScreenThemeColor == null ? other.getFullScreenThemeColor() == null
                            : fullScreenThemeColor.equals(other.getFullScreenThemeColor()))
                    && (fullScreenBackgroundVideoUrl == null ? other.getFullScreenBackgroundVideoUrl() == null
                            : fullScreenBackgroundVideoUrl.equals(other.getFullScreenBackgroundVideoUrl()))
                    && hasShareButton == other.hasShareButton()
                    && mascotHeightNeeded == other.getMascotHeightNeeded()
                    && mascotAppearanceCount == other.getMascotAppearanceCount()
                    && shouldShowMascot == other.shouldShowMascot()
                    && pageScore == other.getPageScore();
        }
        return false;
    }

    @Override
    public final boolean hasShareButton() {
        return hasShareButton;
    }

    @Override
    public final boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public final PagedButton getLeftButton() {
        return leftButton;
    }

    /**
     * Must cover the same fields as equals. Each field is folded in as h = h * 1000003 ^ value. A
     * null counts as 0, and booleans use 1231 or 1237, as Boolean.hashCode does. The direction is
     * hashed through FeedTypeUtils.ordinal, not its raw int.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= contentId == null ? 0 : contentId.hashCode();
        h *= 1000003;
        h ^= zenteTor == null ? 0 : zenteTor.hashCode();
        h *= 1000003;
        h ^= currentPageIndex == null ? 0 : currentPageIndex.hashCode();
        h *= 1000003;
        // No null guard here, because build() never leaves percentageCompleted null.
        h ^= percentageCompleted.hashCode();
        h *= 1000003;
        h ^= FeedTypeUtils.ordinal(pageTurnDirection);
        h *= 1000003;
        h ^= leftButton == null ? 0 : leftButton.hashCode();
        h *= 1000003;
        h ^= rightButton == null ? 0 : rightButton.hashCode();
        h *= 1000003;
        h ^= isFullScreen ? 1231 : 1237;
        h *= 1000003;
        h ^= fullScreenThemeColor == null ? 0 : fullScreenThemeColor.hashCode();
        h *= 1000003;
        h ^= fullScreenBackgroundVideoUrl == null ? 0 : fullScreenBackgroundVideoUrl.hashCode();
        h *= 1000003;
        h ^= hasShareButton ? 1231 : 1237;
        h *= 1000003;
        h ^= mascotHeightNeeded;
        h *= 1000003;
        h ^= mascotAppearanceCount;
        h *= 1000003;
        h ^= shouldShowMascot ? 1231 : 1237;
        h *= 1000003;
        h ^= pageScore;
        return h;
    }

    @Override
    public final int getMascotAppearanceCount() {
        return mascotAppearanceCount;
    }

    @Override
    public final int getMascotHeightNeeded() {
        return mascotHeightNeeded;
    }

    @Override
    public final int getPageScore() {
        return pageScore;
    }

    @Override
    public final int getPageTurnDirection() {
        return pageTurnDirection;
    }

    @Override
    public final PagedContent getZenteTor() {
        return zenteTor;
    }

    @Override
    public final Integer getPercentageCompleted() {
        return percentageCompleted;
    }

    @Override
    public final PagedButton getRightButton() {
        return rightButton;
    }

    @Override
    public final boolean shouldShowMascot() {
        return shouldShowMascot;
    }

    @Override
    public final Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public final String toString() {
        return Formatting.appendAndClose(new StringBuilder("ZenteTorState{contentId=").append(contentId)
                .append(", zenteTor=").append(zenteTor)
                .append(", currentPageIndex=").append(currentPageIndex)
                .append(", percentageCompleted=").append(percentageCompleted)
                .append(", pageTurnDirection=").append(Formatting.directionName(pageTurnDirection))
                .append(", leftButton=").append(leftButton)
                .append(", rightButton=").append(rightButton)
                .append(", isFullScreen=").append(isFullScreen)
                .append(", fullScreenThemeColor=").append(fullScreenThemeColor)
                .append(", fullScreenBackgroundVideoUrl=").append(fullScreenBackgroundVideoUrl)
                .append(", hasShareButton=").append(hasShareButton)
                .append(", mascotHeightNeeded=").append(mascotHeightNeeded)
                .append(", mascotAppearanceCount=").append(mascotAppearanceCount)
                .append(", shouldShowMascot=").append(shouldShowMascot)
                .append(", pageScore="), pageScore, "}");
    }

    /**
     * Mutable builder. Object fields stay null until set, so build() can tell an unset property
     * from a set false or 0.
     */
    public static final class Builder extends BaseBuilder {
        public String contentId;
        public PagedContent zenteTor;
        public Integer currentPageIndex;
        public Integer percentageCompleted;
        // 0 means the direction was not set
        public int pageTurnDirection;
        public PagedButton leftButton;
        public PagedButton rightButton;
        public Boolean isFullScreen;
        public String fullScreenThemeColor;
        public String fullScreenBackgroundVideoUrl;
        public Boolean hasShareButton;
        public Integer mascotHeightNeeded;
        public Integer mascotAppearanceCount;
        public Boolean shouldShowMascot;
        public Integer pageScore;

        public Builder() {
        }

        /**
         * Copies every property from any state. Building the copy therefore succeeds whenever the
         * source itself passed build().
         */
        public Builder(ZenteTorStateBase source) {
            contentId = source.getContentId();
            zenteTor = source.getZenteTor();
            currentPageIndex = source.getCurrentPageIndex();
            percentageCompleted = source.getPercentageCompleted();
            pageTurnDirection = source.getPageTurnDirection();
            leftButton = source.getLeftButton();
            rightButton = source.getRightButton();
            isFullScreen = source.isFullScreen();
            fullScreenThemeColor = source.getFullScreenThemeColor();
            fullScreenBackgroundVideoUrl = source.getFullScreenBackgroundVideoUrl();
            hasShareButton = source.hasShareButton();
            mascotHeightNeeded = source.getMascotHeightNeeded();
            mascotAppearanceCount = source.getMascotAppearanceCount();
            shouldShowMascot = source.shouldShowMascot();
            pageScore = source.getPageScore();
        }

        /**
         * Collects the names of all unset required properties before throwing, so a single
         * exception lists every gap. For example, with direction and isFullScreen unset the
         * message is "Missing required properties: pageTurnDirection isFullScreen". contentId,
         * zenteTor, currentPageIndex, both buttons and both full-screen strings may stay null.
         */
        public final ZenteTorState build() {
            String missing;
            if (percentageCompleted == null) {
                missing = " percentageCompleted";
            } else {
                missing = "";
            }
            if (pageTurnDirection == 0) {
                missing = missing.concat(" pageTurnDirection");
            }
            if (isFullScreen == null) {
                missing = Strings.concat(missing, " isFullScreen");
            }
            if (hasShareButton == null) {
                missing = Strings.concat(missing, " hasShareButton");
            }
            if (mascotHeightNeeded == null) {
                missing = Strings.concat(missing, " mascotHeightNeeded");
            }
            if (mascotAppearanceCount == null) {
                missing = Strings.concat(missing, " mascotAppearanceCount");
            }
            if (shouldShowMascot == null) {
                missing = Strings.concat(missing, " shouldShowMascot");
            }
            if (pageScore == null) {
                missing = Strings.concat(missing, " pageScore");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            // Boxed values are unboxed here, and the checks above keep that from throwing.
            return new ZenteTorState(contentId, zenteTor, currentPageIndex, percentageCompleted,
                    pageTurnDirection, leftButton, rightButton, isFullScreen, fullScreenThemeColor,
                    fullScreenBackgroundVideoUrl, hasShareButton, mascotHeightNeeded, mascotAppearanceCount,
                    shouldShowMascot, pageScore);
        }
    }
}
