/*
 * Contract for a download wait timer: start sets the minimum and maximum waits, updateProgress
 * recomputes the percentage read through getProgress, and getEventBuffer exposes the cancellation
 * source.
 */
package app.onboarding.challenge;

import cancellation.CancellationTokenSource;

public interface DownloadProgressTimer {

    void start(boolean cancellable, Integer minWaitTimeInSeconds, Integer maxWaitTimeInSeconds);

    long getStartedAtMillis();

    int getMaxWaitSeconds();

    boolean isMaxWaitReached();

    boolean isMaxWaitTimerFired();

    int getProgress();

    CancellationTokenSource getEventBuffer();

    void updateProgress();

    void markMaxWaitReached();
}
