package goal;

import app.session.SessionInfo;

import java.util.Collections;
import java.util.List;

/**
 * Read side of a theme. The builder setters return the concrete ThemeConfigValue.Builder, so
 * chained calls keep the concrete type.
 */
public abstract class ThemeConfig {
    public abstract String getImageUrl();

    public abstract String getTitle();

    public abstract List<GoalChoice> getItems();

    public abstract String getSubtitle();

    public abstract String getBackgroundColor();

    public abstract String getActionLabel();

    public abstract boolean isFullscreen();

    public abstract boolean isShowIcon();

    public abstract boolean isDismissible();

    public abstract String getCtaColor();

    public abstract double getProgress();

    public abstract boolean isEnabled();

    public abstract String getCtaContainerColor();

    public abstract String getLinkUrl();

    public abstract String getIconName();

    public abstract String getCtaBackgroundColor();

    public abstract ThemeConfigValue.Builder toBuilder();

    public abstract static class Builder {
        public abstract ThemeConfigValue.Builder setTitle(String title);

        public abstract ThemeConfigValue.Builder setSubtitle(String subtitle);

        public abstract ThemeConfigValue.Builder setTitleColor(String titleColor);

        public abstract ThemeConfigValue.Builder setItems(List items);

        public abstract ThemeConfigValue build();
    }

    // Builds a default, empty theme that takes its colours from the session.
    public static ThemeConfigValue create(SessionInfo sessionInfo) {
        // Every session colour is null-checked before build(). A missing colour aborts creation
        // with a NullPointerException that names the field.
        ThemeConfigValue.Builder builder = new ThemeConfigValue.Builder();
        builder.imageUrl = "";
        builder.setTitle("");
        builder.setSubtitle("");
        // The accent colour serves as both the title colour and the CTA background colour.
        String titleColor = sessionInfo.accentHex();
        if (titleColor == null) {
            throw new NullPointerException("Null titleColor");
        }
        builder.titleColor = titleColor;
        builder.setTitleColor(sessionInfo.accentHex());
        String backgroundColor = sessionInfo.primaryHex();
        if (backgroundColor == null) {
            throw new NullPointerException("Null backgroundColor");
        }
        builder.backgroundColor = backgroundColor;
        builder.actionLabel = "";
        // All four flags start false: fullscreen, showIcon, enabled and dismissible.
        Boolean disabled = Boolean.FALSE;
        builder.fullscreen = disabled;
        builder.showIcon = disabled;
        builder.enabled = disabled;
        builder.dismissible = disabled;
        String ctaContainerColor = sessionInfo.secondaryHex();
        if (ctaContainerColor == null) {
            throw new NullPointerException("Null ctaContainerColor");
        }
        builder.ctaContainerColor = ctaContainerColor;
        String ctaBackgroundColor = sessionInfo.accentHex();
        if (ctaBackgroundColor == null) {
            throw new NullPointerException("Null ctaBackgroundColor");
        }
        builder.ctaBackgroundColor = ctaBackgroundColor;
        String ctaColor = sessionInfo.tertiaryHex();
        if (ctaColor == null) {
            throw new NullPointerException("Null ctaColor");
        }
        builder.ctaColor = ctaColor;
        // A fresh theme has zero progress and an empty item list, never a null list.
        builder.progress = 0.0;
        builder.setItems(Collections.emptyList());
        return builder.build();
    }
}
