package co.sylavik.shared.data;

import java.io.Serializable;

/**
 * Onboarding step reported under the type "end": the closing screen of the questions, a title,
 * three lines with an icon each and the continue button's text (empty: the screen's own).
 */
public class OnboardingStepEnd extends OnboardingStep implements Serializable {
    public static final String LABEL = "end";

    private String title;
    private String text1;
    private String text2;
    private String text3;
    private String icon1;
    private String icon2;
    private String icon3;
    private String buttonText;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getTitle() {
        return title;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIcon2() {
        return icon2;
    }

    public String getIcon3() {
        return icon3;
    }

    public String getButtonText() {
        return buttonText;
    }
}
