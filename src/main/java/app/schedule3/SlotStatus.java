/*
 * Holds one boolean per ritual slot, fixed at construction.
 */
package app.schedule3;

public final class SlotStatus {
    public final boolean completed;

    public SlotStatus(boolean completed) {
        this.completed = completed;
    }

}
