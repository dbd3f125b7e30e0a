/*
 * Describes a feed card read from configuration and turns it into a FeedCard. validate checks the
 * id and the color format, and toModel fills placeholder tokens and maps the repeat setting to a
 * display position.
 */
package co.sylavik.shared.feature.common.feed.config.json;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import feedcard.FeedCard;
import feedcard.FeedCardModel;

import challenge.Challenge;

public class FeedCardJson implements Validatable {

    private static final int SHOW_BOTTOM_VALUE = 0;
    private static final int SHOW_TOP_VALUE = 1;

    String id;
    boolean darkMode;
    String cardTitle;
    String cardSubtitle;
    String image;
    String cta;
    String cardColor;

    /**
     * Zero or less means bottom and one means top; higher values are kept as a repeat interval.
     */
    int showEveryNumberOfPostFromTop;
    String deepLink;
    Integer imageHeight;
    Integer imageWidth;

    /**
     * Passes no challenge avatar or challenge, so the image and deepLink placeholders stay as
     * written.
     */
    public FeedCard toModel(String name) {
        return toModel(name, null, null);
    }

    public String getId() {
        return id;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("ID must not be empty", id);

        if (cardColor != null) {
            // Accepts a leading # followed by 3, 6 or 8 hex digits, e.g. #FFF or #80FF0000; a null
            // color is allowed.
            CommonUtils.checkArgument(cardColor.matches("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"));
        }
    }

    public FeedCard toModel(String userFullName, String challengeAvatar, Challenge challenge) {
        int showPosition;
        // Clamping writes to the field itself, so later calls and the value passed to the model
        // both see 0; e.g. -4 becomes 0, which gives position 2.
        if (showEveryNumberOfPostFromTop < 0) {
            showEveryNumberOfPostFromTop = 0;
        }
        // Mapping: 0 gives position 2, 1 gives position 1, and any other value, e.g. 5, gives
        // position 3 while 5 is still passed on as the interval.
        switch (showEveryNumberOfPostFromTop) {
            case SHOW_BOTTOM_VALUE:
                showPosition = 2;
                break;
            case SHOW_TOP_VALUE:
                showPosition = 1;
                break;
            default:
                showPosition = 3;
        }
        String image = this.image;
        if (image != null && challengeAvatar != null) {
            image = image.replace("{{CHALLENGE_PICTURE}}", challengeAvatar);
        }

        String cardTitle = this.cardTitle;
        if (cardTitle != null) {
            // userFullName is the replacement, so a null name with a title present throws
            // NullPointerException from String.replace.
            cardTitle = cardTitle.replace("{{NAME}}", userFullName);
        }
        String cardSubtitle = this.cardSubtitle;
        if (cardSubtitle != null) {
            cardSubtitle = cardSubtitle.replace("{{NAME}}", userFullName);
        }

        String deepLink = this.deepLink;
        if (deepLink != null && challenge != null) {
            // Replaced only when both the link and a challenge are given; {{FEED_ID}} becomes the
            // challenge id.
            deepLink = deepLink.replace("{{FEED_ID}}", challenge.getId());
        }

        return new FeedCardModel(
                id,
                cta,
                showPosition,
                showEveryNumberOfPostFromTop,
                darkMode,
                cardTitle,
                cardSubtitle,
                cardColor,
                image,
                imageWidth,
                imageHeight,
                deepLink);
    }
}
