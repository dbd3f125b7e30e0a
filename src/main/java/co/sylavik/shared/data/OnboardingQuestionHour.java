/*
 * Hour question screen: an alarm question text, a ritual type, three preset hour and minute
 * choices, email and tracking options, a weekend offset and alarm colors. validate runs the base
 * question checks and then requires alarmQuestionText. No other field declared here is checked or
 * normalized, so its colors are returned exactly as they were set.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.RitualType;

import static app.shake.CommonUtils.checkNotNull;

public class OnboardingQuestionHour extends OnboardingQuestion {

    public static final String LABEL = "hour";

    private String alarmQuestionText;

    /**
     * Starts as MORNING when no ritual type is set.
     */
    private RitualType ritualType = RitualType.MORNING;

    private String selectedAlarmTextColor;
    private String unselectedAlarmTextColor;
    private String selectedAlarmBackgroundColor;
    private String customAlarmDialogBackgroundColor;
    private String customAlarmDialogTextColor;

    private boolean showEmailCheckmark;
    private String emailCheckmarkText;
    /**
     * This is read as given; validate does not tie it to showEmail.
     */
    private boolean emailRequired;

    private boolean showEmail;
    private boolean showTrackingPermission;

    /**
     * Plain ints, so an unset choice reads 0 rather than null and no range is checked here; the
     * same holds for the minute choices.
     */
    private int hourChoice1;
    private int hourChoice2;
    private int hourChoice3;

    private int minuteChoice1;
    private int minuteChoice2;
    private int minuteChoice3;

    /**
     * Starts at -1 rather than 0, so an unset offset reads differently from an offset of zero.
     */
    private int weekendOffset = -1;

    public String getAlarmQuestionText() {
        return alarmQuestionText;
    }

    public String getCustomAlarmDialogBackgroundColor() {
        return customAlarmDialogBackgroundColor;
    }

    public String getCustomAlarmDialogTextColor() {
        return customAlarmDialogTextColor;
    }

    public String getEmailCheckmarkText() {
        return emailCheckmarkText;
    }

    public int getHourChoice1() {
        return hourChoice1;
    }

    public int getHourChoice2() {
        return hourChoice2;
    }

    public int getHourChoice3() {
        return hourChoice3;
    }

    public int getMinuteChoice1() {
        return minuteChoice1;
    }

    public int getMinuteChoice2() {
        return minuteChoice2;
    }

    public int getMinuteChoice3() {
        return minuteChoice3;
    }

    public RitualType getRitualType() {
        return ritualType;
    }

    public String getSelectedAlarmBackgroundColor() {
        return selectedAlarmBackgroundColor;
    }

    public String getSelectedAlarmTextColor() {
        return selectedAlarmTextColor;
    }

    public String getUnselectedAlarmTextColor() {
        return unselectedAlarmTextColor;
    }

    public int getWeekendOffset() {
        return weekendOffset;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public boolean isShowEmailCheckmark() {
        return showEmailCheckmark;
    }

    public boolean isShowTrackingPermission() {
        return showTrackingPermission;
    }

    @Override
    public void validate() throws RuntimeException {
        // The base question checks come first, and the alarm text requirement follows them.
        super.validate();
        checkNotNull(alarmQuestionText, "expected a non-null reference for %s", "alarmQuestionText");
    }
}
