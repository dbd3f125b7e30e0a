/*
 * Birthday question screen that adds a skippable flag and colors for the date fields and the month
 * menu. validate runs the base question checks first. It then normalizes its seven colors with
 * emptyToNull and pattern-checks them in the same two passes, writing the normalized values back
 * into the fields.
 */
package co.sylavik.shared.data;

import text.StringUtils;

import static app.shake.CommonUtils.checkColorPattern;

public class OnboardingQuestionBirthday extends OnboardingQuestion {

    public static final String LABEL = "birthday";

    /**
     * Reads false unless the field is set.
     */
    private boolean isSkippable;

    private String dateTextColor;
    private String dateHintTextColor;
    private String dateFieldsBackgroundColor;
    private String monthMenuBackgroundColor;
    private String monthMenuTextColor;
    private String monthArrowIconColor;
    private String selectedMonthBackgroundColor;

    public String getDateFieldsBackgroundColor() {
        return dateFieldsBackgroundColor;
    }

    public String getDateHintTextColor() {
        return dateHintTextColor;
    }

    public String getDateTextColor() {
        return dateTextColor;
    }

    public String getMonthArrowIconColor() {
        return monthArrowIconColor;
    }

    public String getMonthMenuBackgroundColor() {
        return monthMenuBackgroundColor;
    }

    public String getMonthMenuTextColor() {
        return monthMenuTextColor;
    }

    public String getSelectedMonthBackgroundColor() {
        return selectedMonthBackgroundColor;
    }

    public boolean isSkippable() {
        return isSkippable;
    }

    @Override
    public void validate() throws RuntimeException {
        // The base checks run first, so a null positiveButtonText or a bad base color is reached
        // before any date color.
        super.validate();

        // Normalization comes before the checks, so a blank color reaches checkColorPattern as
        // null and stays null in the field afterwards.
        this.dateTextColor = StringUtils.emptyToNull(this.dateTextColor);
        this.dateHintTextColor = StringUtils.emptyToNull(this.dateHintTextColor);
        this.dateFieldsBackgroundColor = StringUtils.emptyToNull(this.dateFieldsBackgroundColor);
        this.monthMenuBackgroundColor = StringUtils.emptyToNull(this.monthMenuBackgroundColor);
        this.monthMenuTextColor = StringUtils.emptyToNull(this.monthMenuTextColor);
        this.monthArrowIconColor = StringUtils.emptyToNull(this.monthArrowIconColor);
        this.selectedMonthBackgroundColor = StringUtils.emptyToNull(this.selectedMonthBackgroundColor);

        // Each check is given the name of the field it inspects, matching the list of
        // normalizations above one for one.
        checkColorPattern("dateTextColor", this.dateTextColor);
        checkColorPattern("dateHintTextColor", this.dateHintTextColor);
        checkColorPattern("dateFieldsBackgroundColor", this.dateFieldsBackgroundColor);
        checkColorPattern("monthMenuBackgroundColor", this.monthMenuBackgroundColor);
        checkColorPattern("monthMenuTextColor", this.monthMenuTextColor);
        checkColorPattern("monthArrowIconColor", this.monthArrowIconColor);
        checkColorPattern("selectedMonthBackgroundColor", this.selectedMonthBackgroundColor);
    }
}
