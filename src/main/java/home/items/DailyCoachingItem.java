package home.items;

import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A coaching card tied to a time, as DailyCoachingItemFactory builds it from the coaching and its
 * home card config; its key depends on the id alone.
 */
public final class DailyCoachingItem extends DatedItem {

    /** The card colour, as a colour string. */
    public final String color;
    public final String title;
    /** The formatted date shown on the card's label. */
    public final String buttonText;
    public final String subtitle;
    public final String id;
    public final DailyCoachingType state;
    /** Background image and video of the card in a row of several cards. */
    public final String imageUrl;
    public final String videoUrl;
    /** Background image and video of a lone, full-width card. */
    public final String singleImageUrl;
    public final String singleVideoUrl;
    /** The coaching's audio, whose length the card shows. */
    public final String audio;
    public final boolean showButton;
    /** Where tapping the card leads. */
    public final String deeplink;

    public DailyCoachingItem(DateTime time, String color, String title, String buttonText, String subtitle, String id, DailyCoachingType state, String imageUrl, String videoUrl, String singleImageUrl, String singleVideoUrl, String audio, boolean showButton, String deeplink) {
        // Always dismissable. The time takes part in DatedItem's equality.
        super(time, true);
        this.color = color;
        this.title = title;
        this.buttonText = buttonText;
        this.subtitle = subtitle;
        this.id = id;
        this.state = state;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.singleImageUrl = singleImageUrl;
        this.singleVideoUrl = singleVideoUrl;
        this.audio = audio;
        this.showButton = showButton;
        this.deeplink = deeplink;
    }

    @Override
    public final String getKey() {
        // Only the id forms the key, so changes to state, completion or text keep the same key.
        return "DailyCoaching_" + id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof passes subclasses, but super.equals still requires exactly the same class.
        if (!(o instanceof DailyCoachingItem)) return false;
        if (!super.equals(o)) return false;
        DailyCoachingItem dailyCoaching = (DailyCoachingItem) o;
        return showButton == dailyCoaching.showButton && Objects.equals(color, dailyCoaching.color) && Objects.equals(title, dailyCoaching.title) && Objects.equals(buttonText, dailyCoaching.buttonText) && Objects.equals(subtitle, dailyCoaching.subtitle) && Objects.equals(id, dailyCoaching.id) && state == dailyCoaching.state && Objects.equals(imageUrl, dailyCoaching.imageUrl) && Objects.equals(videoUrl, dailyCoaching.videoUrl) && Objects.equals(singleImageUrl, dailyCoaching.singleImageUrl) && Objects.equals(singleVideoUrl, dailyCoaching.singleVideoUrl) && Objects.equals(audio, dailyCoaching.audio) && Objects.equals(deeplink, dailyCoaching.deeplink);
    }

    @Override
    public final int hashCode() {
        // super.hashCode() covers only the dismissable flag. Time is compared in equals but not
        // hashed, which stays consistent.
        return Objects.hash(super.hashCode(), color, title, buttonText, subtitle, id, state, imageUrl, videoUrl, singleImageUrl, singleVideoUrl, audio, showButton, deeplink);
    }
}
