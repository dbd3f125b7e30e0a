package co.sylavik.shared.data;

/**
 * A ritual slot's progress on one day: habits done out of the habits it holds.
 */
public final class SlotProgress {
    public final int done;
    public final int total;

    public SlotProgress(int done, int total) {
        this.done = done;
        this.total = total;
    }
}
