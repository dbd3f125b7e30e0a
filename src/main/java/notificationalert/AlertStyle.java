/*
 * Holds the alert step's nine style values behind abstract accessors, with an all-or-nothing
 * builder. Callers fill the public Builder fields and call build, which hands them to
 * AlertStyleImpl only when none is missing, so every AlertStyle made through build has all its
 * values set.
 */
package notificationalert;

/**
 * Colours and images of the notification alert step, as the step's config gives them (colours as
 * hex strings, images as urls or image:// names).
 */
public abstract class AlertStyle {
    public abstract String titleColor();

    public abstract String textColor();

    public abstract String positiveButtonColor();

    public abstract String positiveButtonTextColor();

    public abstract String negativeButtonTextColor();

    public abstract String backgroundColor();

    public abstract String backgroundImage();

    /** The device frame the sample notifications play in. */
    public abstract String image();

    public abstract boolean darkScrim();

    /** Every field must be set before build. */
    public static final class Builder {
        public String titleColor;
        public String textColor;
        public String positiveButtonColor;
        public String positiveButtonTextColor;
        public String negativeButtonTextColor;
        public String backgroundColor;
        public String backgroundImage;
        public String image;
        /**
         * Boxed, so an unset flag (null) can be told from false and reported as missing.
         */
        public Boolean darkScrim;

        public AlertStyle build() {
            // Names of unset fields are gathered so one exception lists them all; each name brings
            // its own leading space, e.g. titleColor and image unset gives "Missing required
            // properties: titleColor image".
            String missing = "";
            if (titleColor == null) missing += " titleColor";
            if (textColor == null) missing += " textColor";
            if (positiveButtonColor == null) missing += " positiveButtonColor";
            if (positiveButtonTextColor == null) missing += " positiveButtonTextColor";
            if (negativeButtonTextColor == null) missing += " negativeButtonTextColor";
            if (backgroundColor == null) missing += " backgroundColor";
            if (backgroundImage == null) missing += " backgroundImage";
            if (image == null) missing += " image";
            if (darkScrim == null) missing += " darkScrim";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AlertStyleImpl(titleColor, textColor, positiveButtonColor, positiveButtonTextColor,
                    negativeButtonTextColor, backgroundColor, backgroundImage, image, darkScrim);
        }
    }
}
