/*
 * Holds the configuration for an onboarding step in which the user picks from a list of choices,
 * along with its texts, colors, background and call-to-action settings. createInstance copies its
 * arguments straight into fields without checking them, so validate must run before the values are
 * relied on. validate checks the required texts and the choice list, and runs each Choice's own
 * validate. It then enforces the rule tying mode to hideCta and rewrites the color fields, so
 * after it runs the getters return null rather than an empty string for an unset color. getType
 * reports the LABEL constant.
 */
package co.sylavik.shared.data.onboarding.multichoice;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.Validatable;

import java.io.Serializable;
import java.util.List;

public class OnboardingStepMultiChoiceGoal extends OnboardingStep {

    /**
     * Returned by getType as this step's type identifier.
     */
    public static final String LABEL = "goalMultiChoice";

    String title;
    /**
     * Starts as an empty string, but createInstance always overwrites it with the subtitle
     * argument, null included.
     */
    String subtitle = "";
    String key;
    List<Choice> choices;

    String ctaBackgroundColor;
    String ctaColor;
    String ctaContainerColor;

    /**
     * With the default mode MULTI_CHOICE, this must stay false for validate to pass.
     */
    boolean hideCta = false;
    boolean randomize = false;
    MultiChoiceMode mode = MultiChoiceMode.MULTI_CHOICE;

    String titleColor;
    String subtitleColor;
    String backgroundColor;
    String backgroundImage;

    /**
     * Parameter order differs from field order: the title, subtitle and background colors come
     * after backgroundImage's position in the field list, and the three CTA colors go container,
     * background, then text color. No argument is checked here.
     */
    public static OnboardingStepMultiChoiceGoal createInstance(String stepId, String title, String subtitle, String key, List<Choice> choices, String titleColor, String subtitleColor, String backgroundColor, String backgroundImage, String ctaContainerColor, String ctaBackgroundColor, String ctaColor, boolean hideCta, boolean randomize, MultiChoiceMode mode) {
        OnboardingStepMultiChoiceGoal instance = new OnboardingStepMultiChoiceGoal();
        instance.stepId = stepId;
        instance.title = title;
        instance.subtitle = subtitle;
        instance.choices = choices;
        instance.key = key;
        instance.titleColor = titleColor;
        instance.subtitleColor = subtitleColor;
        instance.backgroundColor = backgroundColor;
        instance.backgroundImage = backgroundImage;
        instance.ctaContainerColor = ctaContainerColor;
        instance.ctaBackgroundColor = ctaBackgroundColor;
        instance.ctaColor = ctaColor;
        instance.hideCta = hideCta;
        instance.randomize = randomize;
        instance.mode = mode;
        return instance;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public String getCtaBackgroundColor() {
        return ctaBackgroundColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getCtaContainerColor() {
        return ctaContainerColor;
    }

    public boolean getHideCta() {
        return hideCta;
    }

    public String getKey() {
        return key;
    }

    public MultiChoiceMode getMode() {
        return mode;
    }

    public boolean getRandomize() {
        return randomize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public String getType() {
        return LABEL;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("title", title);
        CommonUtils.checkNotEmptyMessage("subtitle", subtitle);
        CommonUtils.checkNotEmptyMessage("key", key);
        // The null check runs before choices.size() is called, so an absent list is reported as
        // such instead of failing on the size call.
        CommonUtils.checkNotNullMessage(choices, "choices");
        CommonUtils.checkArgumentMessage(choices.size() > 0, "choices are empty");
        // Each choice normalises and checks its own colors and opacity, and the first failing
        // choice ends validation.
        for (Choice choice : choices) {
            choice.validate();
        }
        // Rejects only the pairing of MULTI_CHOICE with hideCta true, where the inner expression
        // is true and the negated check fails; any other mode passes whatever hideCta is.
        CommonUtils.checkArgumentMessage(!(mode == MultiChoiceMode.MULTI_CHOICE && hideCta), "hideCta cant be `true` when setting mode to `MULTI_CHOICE`");

        // Empty color strings become null before the pattern checks below, and the fields keep
        // that normalised value after validate returns.
        titleColor = StringUtils.emptyToNull(titleColor);
        subtitleColor = StringUtils.emptyToNull(subtitleColor);
        backgroundColor = StringUtils.emptyToNull(backgroundColor);
        ctaContainerColor = StringUtils.emptyToNull(ctaContainerColor);
        ctaBackgroundColor = StringUtils.emptyToNull(ctaBackgroundColor);
        ctaColor = StringUtils.emptyToNull(ctaColor);

        CommonUtils.checkColorPattern("titleColor", titleColor);
        CommonUtils.checkColorPattern("subtitleColor", subtitleColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("ctaContainerColor", ctaContainerColor);
        CommonUtils.checkColorPattern("ctaBackgroundColor", ctaBackgroundColor);
        CommonUtils.checkColorPattern("ctaColor", ctaColor);
    }

    /**
     * One selectable option: name and value are required, while its colors and opacity are
     * optional.
     */
    public static class Choice implements Validatable, Serializable {

        String name;
        String value;
        String nameColor;
        String backgroundColor;
        /**
         * Boxed so that null can mean no opacity was given; validate range-checks it only when
         * present.
         */
        Float opacity;

        public static Choice createInstance(String name, String value, String nameColor, String backgroundColor, Float opacity) {
            Choice instance = new Choice();
            instance.name = name;
            instance.value = value;
            instance.nameColor = nameColor;
            instance.backgroundColor = backgroundColor;
            instance.opacity = opacity;
            return instance;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getName() {
            return name;
        }

        public String getNameColor() {
            return nameColor;
        }

        public Float getOpacity() {
            return opacity;
        }

        public String getValue() {
            return value;
        }

        @Override
        public void validate() throws RuntimeException {
            CommonUtils.checkNotEmptyFormat(name, "name");
            CommonUtils.checkNotEmptyFormat(value, "value");

            // The range is inclusive from 0 to 1: 0.0 and 1.0 pass, 1.5 fails the upper check and
            // -0.2 fails the lower one.
            if (opacity != null) {
                CommonUtils.checkArgumentMessage(opacity >= 0, "Opacity smaller than 0");
                CommonUtils.checkArgumentMessage(opacity <= 1, "Opacity larger than 1");
            }

            // Uses the same normalise-then-check order as the outer step, applied to this choice's
            // two colors.
            nameColor = StringUtils.emptyToNull(nameColor);
            backgroundColor = StringUtils.emptyToNull(backgroundColor);

            CommonUtils.checkColorPattern("nameColor", nameColor);
            CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        }
    }
}
