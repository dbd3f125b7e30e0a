/*
 * A card configuration of title, subtitle, action buttons, colors, deeplinks and an image, built
 * either empty or through the all-argument constructor. As a CardConfig it exposes an optional
 * exclusion condition and never an expiration. validate only checks that id, title, subtitle,
 * positive_action_button and image are non-null, and the has* methods let callers tell which
 * optional values were given. equals dereferences those same five fields directly.
 */
package co.sylavik.shared.ruleengine.data;

import com.google.common.base.Preconditions;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;
import java.util.Optional;

public class MelviMexConfig implements CardConfig, Validatable {
    private String id;
    private String title;
    private String subtitle;
    private String title_color; // optional
    private String subtitle_color; // optional
    private String positive_action_button;
    private String negative_action_button; // optional
    private String positive_action_color;
    private String negative_action_color;
    private String positive_action_background_color;
    private String negative_action_background_color;
    private String positive_action_deeplink; // optional
    private String negative_action_deeplink; // optional
    private String background_color; // nullable
    private String image;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean keep;
    /**
     * Defaults to true when the no-argument constructor is used, unlike keep, which defaults to
     * false.
     */
    private boolean lottie_loop = true;
    /**
     * A null value means no exclusion condition and is exposed as an empty Optional.
     */
    private String exclusion_condition;

    /**
     * Leaves every String null, keep false and lottie_loop true, so validate fails until the five
     * required fields hold values.
     */
    public MelviMexConfig() {
    }

    /**
     * Assigns every argument as given, with no checks; many adjacent String parameters share one
     * type, so swapping two still compiles and only shows up in the data.
     */
    public MelviMexConfig(
            String id,
            String title,
            String subtitle,
            String title_color,
            String subtitle_color,
            String positive_action_button,
            String negative_action_button,
            String positive_action_color,
            String negative_action_color,
            String positive_action_background_color,
            String negative_action_background_color,
            String positive_action_deeplink,
            String negative_action_deeplink, String background_color,
            String image, boolean keep,
            boolean lottie_loop,
            String exclusion_condition) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.title_color = title_color;
        this.subtitle_color = subtitle_color;
        this.positive_action_button = positive_action_button;
        this.negative_action_button = negative_action_button;
        this.positive_action_color = positive_action_color;
        this.negative_action_color = negative_action_color;
        this.positive_action_background_color = positive_action_background_color;
        this.negative_action_background_color = negative_action_background_color;
        this.positive_action_deeplink = positive_action_deeplink;
        this.negative_action_deeplink = negative_action_deeplink;
        this.background_color = background_color;
        this.image = image;
        this.keep = keep;
        this.lottie_loop = lottie_loop;
        this.exclusion_condition = exclusion_condition;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitleColor() {
        return title_color;
    }

    public String getSubtitleColor() {
        return subtitle_color;
    }

    public String getPositiveActionButton() {
        return positive_action_button;
    }

    public String getNegativeActionButton() {
        return negative_action_button;
    }

    public String getPositiveActionColor() {
        return positive_action_color;
    }

    public String getNegativeActionColor() {
        return negative_action_color;
    }

    public String getPositiveActionBackgroundColor() {
        return positive_action_background_color;
    }

    public String getNegativeActionBackgroundColor() {
        return negative_action_background_color;
    }

    /**
     * Each has* method tests only for null, so an empty string counts as present.
     */
    public boolean hasPositiveActionColor() {
        return positive_action_color != null;
    }

    public boolean hasNegativeActionColor() {
        return negative_action_color != null;
    }

    public boolean hasPositiveActionBackgroundColor() {
        return positive_action_background_color != null;
    }

    public boolean hasNegativeActionBackgroundColor() {
        return negative_action_background_color != null;
    }

    public String getPositiveActionDeeplink() {
        return positive_action_deeplink;
    }

    public String getNegativeActionDeeplink() {
        return negative_action_deeplink;
    }

    public boolean hasPositiveActionDeeplink() {
        return positive_action_deeplink != null;
    }

    public boolean hasNegativeActionDeeplink() {
        return negative_action_deeplink != null;
    }

    public boolean hasNegativeActionButton() {
        return negative_action_button != null;
    }

    public String getImage() {
        return image;
    }

    public String getBackgroundColor() {
        return background_color;
    }

    public boolean hasBackgroundColor() {
        return background_color != null;
    }

    @Override
    public Optional<String> getExclusionCondition() {
        // A null exclusion_condition becomes Optional.empty(); any non-null string, even an empty
        // one, is returned wrapped.
        return Optional.ofNullable(exclusion_condition);
    }

    @Override
    public Optional<Integer> getExpirationHours() {
        return Optional.empty(); // In the context of flat config, we don't have expiration.
    }

    public boolean isKeep() {
        return keep;
    }

    public boolean isLottieLoop() {
        return lottie_loop;
    }

    @Override
    public int hashCode() {

        // Hashes all eighteen fields, the same set that equals compares, so equal configs hash
        // alike.
        return Objects.hash(id,
                title,
                subtitle,
                title_color,
                subtitle_color,
                positive_action_button,
                negative_action_button,
                positive_action_color,
                negative_action_color,
                positive_action_background_color,
                negative_action_background_color,
                positive_action_deeplink,
                negative_action_deeplink,
                background_color,
                image,
                keep,
                lottie_loop,
                exclusion_condition);
    }

    @Override
    public void validate() throws RuntimeException {
        // Guava's checkNotNull throws NullPointerException carrying messages such as "id==null";
        // empty strings, color formats and the optional fields are not checked.
        Preconditions.checkNotNull(id, "id==null");
        Preconditions.checkNotNull(title, "title==null");
        Preconditions.checkNotNull(subtitle, "subtitle==null");
        Preconditions.checkNotNull(positive_action_button, "positive_action_button==null");
        Preconditions.checkNotNull(image, "image==null");
    }

    @Override
    public boolean equals(Object maybeOther) {
        if (this == maybeOther) {
            return true;
        }

        if (!(maybeOther instanceof MelviMexConfig)) {
            return false;
        }

        MelviMexConfig other = (MelviMexConfig) maybeOther;
        // The booleans are compared first; a null id, title, subtitle, positive_action_button or
        // image on this side throws NullPointerException, while a null one on the other side makes
        // String.equals return false.
        return keep == other.keep
                && lottie_loop == other.lottie_loop
                && id.equals(other.id)
                && title.equals(other.title)
                && subtitle.equals(other.subtitle)
                && Objects.equals(title_color, other.title_color)
                && Objects.equals(subtitle_color, other.subtitle_color)
                && positive_action_button.equals(other.positive_action_button)
                && Objects.equals(negative_action_button, other.negative_action_button)
                && Objects.equals(positive_action_color, other.positive_action_color)
                && Objects.equals(negative_action_color, other.negative_action_color)
                && Objects.equals(positive_action_background_color, other.positive_action_background_color)
                && Objects.equals(negative_action_background_color, other.negative_action_background_color)
                && Objects.equals(positive_action_deeplink, other.positive_action_deeplink)
                && Objects.equals(negative_action_deeplink, other.negative_action_deeplink)
                && Objects.equals(background_color, other.background_color)
                && image.equals(other.image)
                && Objects.equals(exclusion_condition, other.exclusion_condition);
    }
}
