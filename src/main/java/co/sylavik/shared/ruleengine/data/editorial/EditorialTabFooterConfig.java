/*
 * Holds the text, deeplink, text colour, background colour and icon of a tab footer, with value
 * equality and hashing over all five fields. validate requires non-empty text and a non-empty
 * deeplink; the colours and the icon are optional.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

public class EditorialTabFooterConfig implements Validatable {

    private String text;
    private String deeplink;
    private String textColor;
    private String backgroundColor;
    private String icon;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorialTabFooterConfig that = (EditorialTabFooterConfig) o;
        // Calls equals on this footer's own text and deeplink directly, so both must be non-null,
        // as validate requires; the other three fields go through Objects.equals and may be null.
        return !(!text.equals(that.text) ||
                !deeplink.equals(that.deeplink)
                || !Objects.equals(textColor, that.textColor)
                || !Objects.equals(backgroundColor, that.backgroundColor)
                || !Objects.equals(icon, that.icon));
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, deeplink, textColor, backgroundColor, icon);
    }

    @Override
    public void validate() throws RuntimeException {
        // Only text and deeplink are checked; the colours and icon may be null or empty.
        CommonUtils.checkNotEmpty(text);
        CommonUtils.checkNotEmpty(deeplink);
    }
}
