/*
 * Tracks the wait around a content download. start records the time, creates a fresh cancellation
 * source and schedules two delayed continuations, one after the minimum wait and one after the
 * maximum. updateProgress is called repeatedly to compute a percentage. The maximum-wait
 * continuation, OnboardingTask kind 6, cancels the source when the timer is cancellable and no
 * loading step is active.
 */
package app.onboarding.challenge;

import java.util.concurrent.TimeUnit;

import app.onboarding3.OnboardingTask;

import login.LoginChainFunction;

import cancellation.CancellationTokenSource;
import tasks.Task;

public final class DownloadProgressTimerImpl implements DownloadProgressTimer {
    public final OnboardingPreferences onboardingPrefs;

    public int firstWaitSeconds;
    public int maxWaitSeconds;
    public boolean cancellable;
    public boolean firstWaitReached;
    public boolean maxWaitReached;
    public boolean maxWaitTimerFired;
    public long startedAtMillis = 0;
    public int progress = 0;
    public CancellationTokenSource eventBuffer;

    public DownloadProgressTimerImpl(OnboardingPreferences onboardingPrefs) {
        this.onboardingPrefs = onboardingPrefs;
    }

    @Override
    public final void start(
        boolean cancellable,
        Integer minWaitTimeInSeconds,
        Integer maxWaitTimeInSeconds
    ) {
        this.cancellable = cancellable;

        // A null minimum falls back to 4 seconds, and a null maximum falls back to 10.
        this.firstWaitSeconds = (minWaitTimeInSeconds != null
            ? minWaitTimeInSeconds
            : 4);

        this.maxWaitSeconds = (maxWaitTimeInSeconds != null
            ? maxWaitTimeInSeconds
            : 10);

        startedAtMillis = System.currentTimeMillis();
        // Replaced on every start, so callers must read getEventBuffer after start to get the
        // source that the max-wait continuation reads when it fires.
        eventBuffer = new CancellationTokenSource();

        this.firstWaitReached = false;
        long firstCountdownInMillis = TimeUnit.SECONDS.toMillis(this.firstWaitSeconds);
        Task
            .delay(firstCountdownInMillis)
            .continueWith(new LoginChainFunction(this, 4));

        this.maxWaitTimerFired = false;
        long linearCountdownInMillis = TimeUnit.SECONDS.toMillis(this.maxWaitSeconds);
        // cancels the download once the maximum wait time has passed
        Task
            .delay(linearCountdownInMillis)
            .continueWith(new OnboardingTask(this, 6));

        this.maxWaitReached = false;
        this.progress = 0;
    }

    @Override
    public final void updateProgress() {
        if (onboardingPrefs.isLoadingStep() && firstWaitReached) {
            // During a loading step, once the first wait is reached, each call adds 5 points, and
            // no cap is applied in this method.
            progress += 5;
        } else {
            double maxTime = TimeUnit.SECONDS.toMillis(maxWaitSeconds);
            double elapsedTime = System.currentTimeMillis() - startedAtMillis;

            // eases towards 100% until the maximum wait time is reached
            double expoTime;
            // Progress is (1 - 2^(-10 * elapsed / max)) * 100, truncated to int. With a 10 s
            // maximum, 1 s gives 50, 2 s gives 75, and 10 s or more gives 100. With a maximum of 0
            // the division is 0/0, which is NaN, and the cast yields 0.
            if (elapsedTime >= maxTime) {
                expoTime = maxTime;
            } else {
                double logBase = 2d;
                double runningTime = elapsedTime * -10d / maxTime;
                double logTime = Math.pow(logBase, runningTime);

                expoTime = maxTime * (-logTime + 1);
            }
            progress = (int) (expoTime / maxTime * 100);
        }
    }

    @Override
    public final void markMaxWaitReached() {
        // Sets the flag and also resets progress to 0.
        maxWaitReached = true;
        progress = 0;
    }

    @Override
    public final long getStartedAtMillis() {
        return startedAtMillis;
    }

    @Override
    public final int getMaxWaitSeconds() {
        return maxWaitSeconds;
    }

    @Override
    public final boolean isMaxWaitReached() {
        return maxWaitReached;
    }

    @Override
    public final int getProgress() {
        return progress;
    }

    @Override
    public final CancellationTokenSource getEventBuffer() {
        return eventBuffer;
    }

    @Override
    public final boolean isMaxWaitTimerFired() {
        return maxWaitTimerFired;
    }
}
