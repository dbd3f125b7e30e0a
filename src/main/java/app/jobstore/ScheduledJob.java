package app.jobstore;

/**
 * One pending scheduled push notification: the id of its work request and the time it is due, in
 * epoch milliseconds.
 */
public final class ScheduledJob {
    public final String id;
    public final long nextRunTimeMillis;

    public ScheduledJob(String id, long nextRunTimeMillis) {
        this.id = id;
        this.nextRunTimeMillis = nextRunTimeMillis;
    }

    @Override
    public final String toString() {
        return "ScheduledJob{id=" + id + ", nextRunTimeMillis=" + nextRunTimeMillis + "}";
    }
}
