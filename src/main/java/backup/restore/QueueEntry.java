/*
 * Pairs one queued restore step with the weight it adds to the queue's total.
 */
package backup.restore;

public final class QueueEntry {
    public final RestoreStep step;
    public final int weight;

    public QueueEntry(int weight, RestoreStep step) {
        this.step = step;
        this.weight = weight;
    }
}
