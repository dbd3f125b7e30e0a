package co.sylavik.shared.data;

import text.StringUtils;

import static app.shake.CommonUtils.checkColorPattern;
import static app.shake.CommonUtils.checkNotNullFormat;

/**
 * Icon question: an icon and a question text ({{NAME}} is replaced by the user's name). The
 * buttons answer it: key is the tracked property, positiveValue and negativeValue its values.
 */
public class OnboardingQuestionIcon extends OnboardingQuestion {

    public static final String LABEL = "icon";

    private String questionText;
    private String icon;
    private String iconColor;

    private String key;
    private String positiveValue;
    private String negativeValue;

    public String getQuestionText() {
        return questionText;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getKey() {
        return key;
    }

    public String getPositiveValue() {
        return positiveValue;
    }

    public String getNegativeValue() {
        return negativeValue;
    }

    @Override
    public void validate() throws RuntimeException {
        super.validate();
        // The view replaces {{NAME}} in questionText, so it must be present.
        checkNotNullFormat(questionText, "expected a non-null reference for %s", "questionText");
        this.iconColor = StringUtils.emptyToNull(this.iconColor);
        checkColorPattern("iconColor", this.iconColor);
    }
}
