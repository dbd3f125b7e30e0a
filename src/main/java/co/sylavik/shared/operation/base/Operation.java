package co.sylavik.shared.operation.base;

/**
 * A unit of background work kept in the operation queue (stored as JSON) and run by the
 * OperationExecutor. The executor counts attempts and reruns a failed operation while it accepts
 * the error and its retry limit is not reached.
 */
public abstract class Operation {

    public int attemptNumber;
    public long firstAttemptTimestamp;

    public abstract void call() throws Exception;

    /** Whether a failure with this throwable is worth another attempt. */
    public abstract boolean shouldReRunOnThrowable(Throwable throwable);

    public OperationPriority getPriority() {
        return OperationPriority.NORMAL;
    }

    /** The most attempts an operation gets; unlimited unless an operation sets one. */
    public int getRetryLimit() {
        return Integer.MAX_VALUE;
    }

    public boolean isRetryLimitReached() {
        return attemptNumber >= getRetryLimit();
    }

    public int getAttemptNumber() {
        return attemptNumber;
    }

    public void incrementAttemptNumber() {
        attemptNumber++;
    }

    public long getFirstAttemptTimestamp() {
        return firstAttemptTimestamp;
    }

    public void setFirstAttemptTimestampIfNeeded(long timestamp) {
        if (firstAttemptTimestamp == 0L) {
            firstAttemptTimestamp = timestamp;
        }
    }
}
