/*
 * Describes the look of a premium offer panel. It holds an image and a background colour, a title
 * and two subtitles each with text, colour and integer size, and a button with text, text colour,
 * fill colour and an optional icon. Instances come from the nested Builder, whose build() passes
 * its fields to the fifteen-argument constructor; there are no setters, so values stay as built.
 * validate() requires every field except buttonIcon and requires all three sizes to exceed 12.
 * equals and hashCode both cover all fifteen fields, and the class is Serializable.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;
import java.util.Arrays;

import logging.LazyUtils;

public class ShareQuoteSceneOfferConfig  implements Serializable, Validatable {

    /**
     * Colours and paths are plain strings; nothing here parses their format, and validate() only
     * passes them to checkNotEmptyMessage.
     */
    private String image;
    private String backgroundColor;
    private String title;
    private String titleColor;
    /**
     * Sizes default to 0 when the matching Builder method is not called, which validate() rejects
     * because each size must be above 12.
     */
    private int titleSize;
    private String subtitle1;
    private String subtitle1Color;
    private int subtitle1Size;
    private String subtitle2;
    private String subtitle2Color;
    private int subtitle2Size;
    private String buttonText;
    private String buttonTextColor;
    private String buttonColor;
    /**
     * The one field validate() does not check, so it may stay null.
     */
    private String buttonIcon;

    /**
     * Passes the builder's fields by position; this argument order must track the long
     * constructor's, since most neighbours are Strings and a swap would still compile.
     */
    public ShareQuoteSceneOfferConfig(ShareQuoteSceneOfferConfig.Builder builder) {
        this(builder.image, builder.backgroundColor, builder.title, builder.titleColor,
                builder.titleSize, builder.subtitle1, builder.subtitle1Color, builder.subtitle1Size,
                builder.subtitle2, builder.subtitle2Color, builder.subtitle2Size,
                builder.buttonText, builder.buttonTextColor, builder.buttonColor, builder.buttonIcon);
    }

    /**
     * Requires an exact class match; the three int sizes are compared with == first, then the
     * twelve strings through LazyUtils.equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShareQuoteSceneOfferConfig offer = (ShareQuoteSceneOfferConfig) o;
        return titleSize == offer.titleSize
                && subtitle1Size == offer.subtitle1Size
                && subtitle2Size == offer.subtitle2Size
                && LazyUtils.equal(image, offer.image)
                && LazyUtils.equal(backgroundColor, offer.backgroundColor)
                && LazyUtils.equal(title, offer.title)
                && LazyUtils.equal(titleColor, offer.titleColor)
                && LazyUtils.equal(subtitle1, offer.subtitle1)
                && LazyUtils.equal(subtitle1Color, offer.subtitle1Color)
                && LazyUtils.equal(subtitle2, offer.subtitle2)
                && LazyUtils.equal(subtitle2Color, offer.subtitle2Color)
                && LazyUtils.equal(buttonText, offer.buttonText)
                && LazyUtils.equal(buttonTextColor, offer.buttonTextColor)
                && LazyUtils.equal(buttonColor, offer.buttonColor)
                && LazyUtils.equal(buttonIcon, offer.buttonIcon);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public String getSubtitle1Color() {
        return subtitle1Color;
    }

    public int getSubtitle1Size() {
        return subtitle1Size;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getSubtitle2Color() {
        return subtitle2Color;
    }

    public int getSubtitle2Size() {
        return subtitle2Size;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /**
     * Covers the same fifteen fields as equals, with the ints boxed into the array. A new field
     * has to be added to equals, hashCode, both constructors and the Builder together.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{image,
                backgroundColor,
                title,
                titleColor,
                titleSize,
                subtitle1,
                subtitle1Color,
                subtitle1Size,
                subtitle2,
                subtitle2Color,
                subtitle2Size,
                buttonText,
                buttonTextColor,
                buttonColor,
                buttonIcon});
    }

    /**
     * Checks run in field order: image and background colour, then the title's text, colour and
     * size, then each subtitle's, then button text, text colour and fill colour. Size checks are
     * strict, so 13 passes while 12, or the default 0, fails. The image message names
     * withImagePath() because that Builder method fills the image field.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withImagePath() is mandatory", this.image);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withBackgroundColor() is mandatory", this.backgroundColor);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withTitle() is mandatory", this.title);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withTitleColor() is mandatory", this.titleColor);
        CommonUtils.checkArgumentMessage(this.titleSize > 12, "Could not validate ShareQuoteSceneOffer: withTitleSize() is mandatory and should be > 12");
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withSubtitle1() is mandatory", this.subtitle1);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withSubtitle1Color() is mandatory", this.subtitle1Color);
        CommonUtils.checkArgumentMessage(this.subtitle1Size > 12, "Could not validate ShareQuoteSceneOffer: withSubtitle1Size() is mandatory and should be > 12");
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withSubtitle2() is mandatory", this.subtitle2);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withSubtitle2Color() is mandatory", this.subtitle2Color);
        CommonUtils.checkArgumentMessage(this.subtitle2Size > 12, "Could not validate ShareQuoteSceneOffer: withSubtitle2Size() is mandatory and should be > 12");
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withButtonText() is mandatory", this.buttonText);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withButtonTextColor() is mandatory", this.buttonTextColor);
        CommonUtils.checkNotEmptyMessage("Could not validate ShareQuoteSceneOffer: withButtonColor() is mandatory", this.buttonColor);
    }

    /**
     * Mutable staging object read directly by the outer class's builder constructor. Each
     * with-method overwrites one field and returns the builder for chaining. None of them
     * validates, so bad values surface only when validate() is called on the built config.
     */
    public static final class Builder {
        protected String title;
        protected String titleColor;
        protected String image;
        protected String subtitle1;
        protected String subtitle2;
        protected String subtitle2Color;
        protected String subtitle1Color;
        protected String backgroundColor;
        protected String buttonIcon;
        protected String buttonColor;
        protected String buttonText;
        protected String buttonTextColor;
        protected int titleSize;
        protected int subtitle1Size;
        protected int subtitle2Size;

        public ShareQuoteSceneOfferConfig build() {
            return new ShareQuoteSceneOfferConfig(this);
        }

        public Builder withBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        /**
         * Fills buttonIcon, which validate() leaves optional.
         */
        public Builder withButtonIconPath(String buttonIcon) {
            this.buttonIcon = buttonIcon;
            return this;
        }

        public Builder withButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder withButtonTextColor(String buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        /**
         * Stores into image; validate()'s message for an empty image names this method.
         */
        public Builder withImagePath(String imagePath) {
            this.image = imagePath;
            return this;
        }

        public Builder withSubtitle1(String subtitle1) {
            this.subtitle1 = subtitle1;
            return this;
        }

        public Builder withSubtitle1Color(String subtitle1Color) {
            this.subtitle1Color = subtitle1Color;
            return this;
        }

        public Builder withSubtitle1Size(int subtitle1Size) {
            this.subtitle1Size = subtitle1Size;
            return this;
        }

        public Builder withSubtitle2(String subtitle2) {
            this.subtitle2 = subtitle2;
            return this;
        }

        public Builder withSubtitle2Color(String subtitle2Color) {
            this.subtitle2Color = subtitle2Color;
            return this;
        }

        public Builder withSubtitle2Size(int subtitle2Size) {
            this.subtitle2Size = subtitle2Size;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Any int is accepted here; the rule that sizes must exceed 12 is enforced only in
         * validate().
         */
        public Builder withTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }
    }

    /**
     * Assigns all fifteen fields one to one. Each size follows its own text colour in the argument
     * list, for example titleSize after titleColor.
     */
    public ShareQuoteSceneOfferConfig(String image, String backgroundColor, String title, String titleColor, int titleSize, String subtitle1, String subtitle1Color, int subtitle1Size, String subtitle2, String subtitle2Color, int subtitle2Size, String buttonText, String buttonTextColor, String buttonColor, String buttonIcon) {
        this.image = image;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.titleColor = titleColor;
        this.titleSize = titleSize;
        this.subtitle1 = subtitle1;
        this.subtitle1Color = subtitle1Color;
        this.subtitle1Size = subtitle1Size;
        this.subtitle2 = subtitle2;
        this.subtitle2Color = subtitle2Color;
        this.subtitle2Size = subtitle2Size;
        this.buttonText = buttonText;
        this.buttonTextColor = buttonTextColor;
        this.buttonColor = buttonColor;
        this.buttonIcon = buttonIcon;
    }
}
