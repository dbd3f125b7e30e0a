/*
 * Holds an alarm ritual tied to a challenge: the alarm hour and minute, a day mask, a name, an
 * image, an alarm file name, and an id that is set after construction. The list-based create turns
 * day names into a mask with convertToMask and then calls the checking constructor. The int-based
 * create passes a ready-made mask straight through. Equality and hashing cover all eight fields,
 * ritualId included.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;
import java.util.List;
import java.util.Objects;

public class ChallengeRitualConfig {

    private String challengeId;
    private int ritualAlarmHourOfDay;
    private int ritualAlarmMinute;
    /**
     * Day mask in convertToMask's layout, with one hex digit per day; it is stored and compared as
     * a plain int.
     */
    private int ritualDays;
    private String ritualName;
    private String ritualImage;
    private String alarmFileName;
    /**
     * No constructor sets this; it stays null until setRitualId is called, and it still takes part
     * in equals and hashCode.
     */
    private Long ritualId;

    // Each day occupies its own hex digit; an empty list selects every day.
    public static int convertToMask(List<String> days) {
        // A null list throws NullPointerException here. Only an empty list gets the all-days
        // value: a non-empty list that matches no day name, such as ["mon"], returns 0.
        if (days.isEmpty()) {
            // Equals 0x1111111, the same value that a list naming all seven days produces.
            return 17895697;
        }
        int value = 0;
        // Names must match exactly, including case, because List.contains uses equals; duplicates
        // change nothing because OR is idempotent. Example: ["Monday", "Wednesday"] gives 0x1 |
        // 0x100 = 0x101, which is 257.
        if (days.contains("Monday")) {
            value |= 0x1;
        }
        if (days.contains("Tuesday")) {
            value |= 0x10;
        }
        if (days.contains("Wednesday")) {
            value |= 0x100;
        }
        if (days.contains("Thursday")) {
            value |= 0x1000;
        }
        if (days.contains("Friday")) {
            value |= 0x10000;
        }
        if (days.contains("Saturday")) {
            value |= 0x100000;
        }
        if (days.contains("Sunday")) {
            value |= 0x1000000;
        }
        return value;
    }

    /**
     * Same as the int overload once the day names are converted; ritualDays must not be null,
     * because convertToMask calls isEmpty on it.
     */
    public static ChallengeRitualConfig create(String challengeId, int ritualAlarmHourOfDay, int ritualAlarmMin, List<String> ritualDays, String ritualName, String ritualImage, String alarmFileName) {
        return new ChallengeRitualConfig(challengeId, ritualAlarmHourOfDay, ritualAlarmMin, convertToMask(ritualDays),ritualName, ritualImage, alarmFileName);
    }

    /**
     * Takes a mask already in convertToMask's layout and passes it on unchecked.
     */
    public static ChallengeRitualConfig create(String challengeId, int ritualAlarmHourOfDay, int ritualAlarmMin, int ritualDays, String ritualName, String ritualImage, String alarmFileName) {
        return new ChallengeRitualConfig(challengeId, ritualAlarmHourOfDay, ritualAlarmMin, ritualDays, ritualName, ritualImage, alarmFileName);
    }

    /**
     * Leaves every field at its default, with null strings and zero ints, and skips the null
     * checks that the other constructor runs.
     */
    public ChallengeRitualConfig() {

    }

    /**
     * Hour, minute and mask are stored without range checks, and ritualId is left null.
     */
    public ChallengeRitualConfig(String challengeId, int ritualAlarmHourOfDay, int ritualAlarmMin, int ritualDays, String ritualName, String ritualImage, String alarmFileName) {
        // Only the four strings are checked, each with a message naming the field; the ints are
        // primitives and cannot be null.
        CommonUtils.checkNotNullMessage(challengeId, "challengeId==null");
        CommonUtils.checkNotNullMessage(ritualName, "ritualName==null");
        CommonUtils.checkNotNullMessage(ritualImage, "ritualImage==null");
        CommonUtils.checkNotNullMessage(alarmFileName, "alarmFileName==null");
        this.challengeId = challengeId;
        this.ritualAlarmHourOfDay = ritualAlarmHourOfDay;
        this.ritualAlarmMinute = ritualAlarmMin;
        this.ritualDays = ritualDays;
        this.ritualName = ritualName;
        this.ritualImage = ritualImage;
        this.alarmFileName = alarmFileName;
    }

    public String getAlarmFileName() {
        return alarmFileName;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public int getRitualAlarmHourOfDay() {
        return ritualAlarmHourOfDay;
    }

    public int getRitualAlarmMinute() {
        return ritualAlarmMinute;
    }

    public int getRitualDays() {
        return ritualDays;
    }

    public Long getRitualId() {
        return ritualId;
    }

    public String getRitualImage() {
        return ritualImage;
    }

    public String getRitualName() {
        return ritualName;
    }

    /**
     * This is the only way to give a ritual its id. Changing it also changes equals and hashCode,
     * so do not change it while the object sits in a hash-based collection.
     */
    public void setRitualId(Long ritualId) {
        this.ritualId = ritualId;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // base instance.
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        }

        ChallengeRitualConfig that = (ChallengeRitualConfig) other;

        // The primitive fields are compared first as cheap checks; the strings are then compared
        // by calling equals on this object's fields.
        if (this.ritualAlarmHourOfDay != that.ritualAlarmHourOfDay) {
            return false;
        }
        if (this.ritualAlarmMinute != that.ritualAlarmMinute) {
            return false;
        }
        if (this.ritualDays != that.ritualDays) {
            return false;
        }
        if (!this.challengeId.equals(that.challengeId)) {
            return false;
        }
        if (!this.ritualName.equals(that.ritualName)) {
            return false;
        }
        if (!this.ritualImage.equals(that.ritualImage)) {
            return false;
        }
        if (!this.alarmFileName.equals(that.alarmFileName)) {
            return false;
        }
        // ritualId may still be null, so it is compared with Objects.equals.
        return Objects.equals(this.ritualId, that.ritualId);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, which keeps the two consistent.
        return Objects.hash(challengeId, ritualAlarmHourOfDay, ritualAlarmMinute, ritualDays, ritualName, ritualImage, alarmFileName, ritualId);
    }

    @Override
    public String toString() {
        return "ChallengeRitualConfig{" +
                "challengeId=" + challengeId +
                ", ritualAlarmHourOfDay=" + ritualAlarmHourOfDay +
                ", ritualAlarmMinute=" + ritualAlarmMinute +
                ", ritualDays=" + ritualDays +
                ", ritualName=" + ritualName +
                ", ritualImage=" + ritualImage +
                ", alarmFileName=" + alarmFileName +
                ", ritualId=" + (ritualId == null ? "null" : ritualId) +
                '}';
    }
}
