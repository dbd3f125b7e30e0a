/*
 * Stores the values AlertStyle.Builder.build passes in as final fields and returns them unchanged
 * from the accessors, so an instance never changes after it is built.
 */
package notificationalert;

/** The value form of AlertStyle. */
public final class AlertStyleImpl extends AlertStyle {
    private final String titleColor;
    private final String textColor;
    private final String positiveButtonColor;
    private final String positiveButtonTextColor;
    private final String negativeButtonTextColor;
    private final String backgroundColor;
    private final String backgroundImage;
    private final String image;
    /**
     * Primitive here, since build has already rejected a null flag before unboxing it.
     */
    private final boolean darkScrim;

    /**
     * Package-private, so outside this package an instance comes only through the builder's build,
     * which has already checked that no value is null.
     */
    AlertStyleImpl(String titleColor, String textColor, String positiveButtonColor, String positiveButtonTextColor,
                   String negativeButtonTextColor, String backgroundColor, String backgroundImage, String image,
                   boolean darkScrim) {
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.positiveButtonColor = positiveButtonColor;
        this.positiveButtonTextColor = positiveButtonTextColor;
        this.negativeButtonTextColor = negativeButtonTextColor;
        this.backgroundColor = backgroundColor;
        this.backgroundImage = backgroundImage;
        this.image = image;
        this.darkScrim = darkScrim;
    }

    /**
     * Returns a builder with every field null, so build throws until all nine are set.
     */
    public static AlertStyle.Builder builder() {
        return new AlertStyle.Builder();
    }

    @Override
    public String titleColor() {
        return titleColor;
    }

    @Override
    public String textColor() {
        return textColor;
    }

    @Override
    public String positiveButtonColor() {
        return positiveButtonColor;
    }

    @Override
    public String positiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    @Override
    public String negativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    @Override
    public String backgroundColor() {
        return backgroundColor;
    }

    @Override
    public String backgroundImage() {
        return backgroundImage;
    }

    @Override
    public String image() {
        return image;
    }

    @Override
    public boolean darkScrim() {
        return darkScrim;
    }
}
