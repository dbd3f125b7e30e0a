/*
 * Holds the slot status of a day's morning, afternoon and evening rituals;
 * DailyChallengeCalculator passes three non-null values.
 */
package app.schedule3;

public final class DailyChallengeStatus {
    public final SlotStatus morning;
    public final SlotStatus afternoon;
    public final SlotStatus evening;

    public DailyChallengeStatus(SlotStatus morning,
                                SlotStatus afternoon,
                                SlotStatus evening) {
        this.morning = morning;
        this.afternoon = afternoon;
        this.evening = evening;
    }
}
