/*
 * Defines the read interface of a goal step screen's state (text, colours, choices, flags and
 * progress), plus a factory that builds a blank state coloured from the current session. Callers
 * read through the getters. Changes go either through toBuilder, which yields the concrete
 * GoalStepMultiChoiceState builder, or through the abstract Builder, whose setters return the
 * builder for chaining. create fills the concrete builder and builds it, taking its colours from
 * the four hex getters of SessionInfo.
 */
package goal;

import app.session.SessionInfo;

import java.util.Collections;
import java.util.List;

/**
 * Read side of a goal step's state. GoalStepMultiChoiceState is its one concrete form, and
 * toBuilder returns that form's builder.
 */
public abstract class ThemeConfig {
    public abstract String getBackgroundImage();

    public abstract String getTitle();

    public abstract List<GoalChoice> getChoices();

    public abstract String getSubtitle();

    public abstract String getBackgroundColor();

    public abstract String getKey();

    public abstract boolean isSingleChoice();

    public abstract boolean shouldHideCta();

    public abstract boolean shouldRandomize();

    public abstract String getCtaColor();

    public abstract double getProgress();

    public abstract boolean isCtaEnabled();

    public abstract String getCtaContainerColor();

    public abstract String getTitleColor();

    public abstract String getSubtitleColor();

    public abstract String getCtaBackgroundColor();

    public abstract GoalStepMultiChoiceState.GoalStepMultiChoiceStateBuilder toBuilder();

    /**
     * This abstract builder only has setters for titles, colours, choices and three flags; create
     * sets the other fields directly on the concrete builder.
     */
    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setSubtitleColor(String subtitleColor);

        public abstract Builder setChoices(List<GoalChoice> choices);

        public abstract Builder setTitleColor(String titleColor);

        public abstract Builder setSingleChoice(boolean isSingleChoice);

        public abstract Builder setHideCta(boolean hideCta);

        public abstract Builder setCtaEnabled(boolean ctaEnabled);

        public abstract ThemeConfig build();
    }

    // Builds a default, empty state that takes its colours from the session.
    public static GoalStepMultiChoiceState create(SessionInfo sessionInfo) {
        GoalStepMultiChoiceState.GoalStepMultiChoiceStateBuilder builder = new GoalStepMultiChoiceState.GoalStepMultiChoiceStateBuilder();
        builder.backgroundImage = "";
        builder.setTitle("");
        builder.setSubtitle("");
        // The accent colour serves as the title, subtitle and CTA background colour.
        String titleColor = sessionInfo.accentHex();
        // Each session colour checked here stops create with a NullPointerException that names the
        // field. For example, a null primaryHex fails at the backgroundColor check after the title
        // fields are already on the builder, and no state is returned.
        if (titleColor == null) {
            throw new NullPointerException("Null titleColor");
        }
        builder.titleColor = titleColor;
        builder.setSubtitleColor(sessionInfo.accentHex());
        String backgroundColor = sessionInfo.primaryHex();
        if (backgroundColor == null) {
            throw new NullPointerException("Null backgroundColor");
        }
        builder.backgroundColor = backgroundColor;
        builder.key = "";
        // All four flags start false: single choice, hide CTA, CTA enabled and randomize.
        Boolean disabled = Boolean.FALSE;
        builder.isSingleChoice = disabled;
        builder.hideCta = disabled;
        builder.ctaEnabled = disabled;
        builder.randomize = disabled;
        String ctaContainerColor = sessionInfo.secondaryHex();
        if (ctaContainerColor == null) {
            throw new NullPointerException("Null ctaContainerColor");
        }
        builder.ctaContainerColor = ctaContainerColor;
        // accentHex is called again here instead of reusing titleColor, so this check applies to a
        // fresh call.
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
        // A new state starts with zero progress, an empty key and background image, and an empty,
        // unmodifiable choice list.
        builder.progress = 0.0;
        builder.setChoices(Collections.emptyList());
        return builder.build();
    }
}
