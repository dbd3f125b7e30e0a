/*
 * Holds a call-to-action button's text, deeplink and colors, filled through setters and checked by
 * validate. equals dereferences text, deeplink and textColor, so those must be non-null when it
 * runs. validate also rewrites null background colors to empty strings, so the object's equality
 * and hash can change across that call.
 */
package co.sylavik.shared.ruleengine.data;

import app.shake.CommonUtils;

import text.StringUtils;

import java.util.Objects;

public class CtaConfig {
    private String text;
    private String deeplink;
    private String backgroundTopColor; // Nullable
    private String backgroundBottomColor; // Nullable
    private String textColor;

    public String getText() {
        return text;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getBackgroundTopColor() {
        return backgroundTopColor;
    }

    public String getBackgroundBottomColor() {
        return backgroundBottomColor;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public boolean equals(Object maybeOther) {
        if (this == maybeOther) {
            return true;
        }

        if (!(maybeOther instanceof CtaConfig)) {
            return false;
        }

        CtaConfig other = (CtaConfig) maybeOther;
        // A null text, deeplink or textColor on this side throws NullPointerException; the two
        // background colors may be null on either side.
        return text.equals(other.text)
                && deeplink.equals(other.deeplink)
                && Objects.equals(backgroundTopColor, other.backgroundTopColor)
                && Objects.equals(backgroundBottomColor, other.backgroundBottomColor)
                && textColor.equals(other.textColor);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal configs hash alike.
        return Objects.hash(text,
                deeplink,
                backgroundTopColor,
                backgroundBottomColor,
                textColor);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundTopColor(String backgroundTopColor) {
        this.backgroundTopColor = backgroundTopColor;
    }

    public void setBackgroundBottomColor(String backgroundBottomColor) {
        this.backgroundBottomColor = backgroundBottomColor;
    }

    /**
     * Validates the cta's properties.
     *
     * @throws IllegalArgumentException if not a valid cta
     */
    public void validate() {
        // A null text throws NullPointerException rather than IllegalArgumentException; an empty
        // text passes.
        Objects.requireNonNull(text);
        CommonUtils.checkNotEmpty(deeplink);
        String textColor = this.textColor;
        if (textColor == null) {
            throw new IllegalArgumentException("Expected valid color for 'textColor', got null");
        }
        if (textColor.length() == 0) {
            throw new IllegalArgumentException("Expected valid color for 'textColor', got empty string");
        }
        // Accepts '#' followed by exactly 3, 6 or 8 hex digits, for example "#FFF", "#1A2B3C" or
        // "#80FFFFFF"; "#FFFF" and "FFFFFF" fail.
        CommonUtils.checkArgument(textColor.matches("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"),
                "`textColor`=" + textColor + " does not match color pattern");

        // Nulls become "" before the pattern checks, so after validate these getters never return
        // null, and the config no longer equals an otherwise identical one whose backgrounds are
        // still null.
        this.backgroundTopColor = StringUtils.nullToEmpty(this.backgroundTopColor);
        this.backgroundBottomColor = StringUtils.nullToEmpty(this.backgroundBottomColor);
        CommonUtils.checkColorPattern("backgroundTopColor", this.backgroundTopColor);
        CommonUtils.checkColorPattern("backgroundBottomColor", this.backgroundBottomColor);
    }
}
