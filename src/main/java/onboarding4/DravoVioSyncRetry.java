package onboarding4;

import co.sylavik.shared.Ln;
import retry.Attempt;
import retry.RetryListener;
import tasks.TaskCompletionSource;

/**
 * Counts retries of the first skill track sync by raising an Integer held as the result of
 * attemptCounter.
 */
public final class DravoVioSyncRetry implements RetryListener {
    public final TaskCompletionSource attemptCounter;
    public final String dravoVio;

    public DravoVioSyncRetry(TaskCompletionSource attemptCounter, String dravoVio) {
        this.attemptCounter = attemptCounter;
        this.dravoVio = dravoVio;
    }

    @Override
    public final <R> void onRetry(Attempt<R> result) {
        // The cast needs an Integer already set as the result. The count rises on every retry, but
        // only failures are logged.
        attemptCounter.setResult(((Integer) attemptCounter.getResult()).intValue() + 1);

        if (result.hasException()) {
            Ln.w("OnboardingPresenter",
                    result.getExceptionCause(),
                    "error while sync first dravovio %1s, retrying attempt %2s",
                    dravoVio,
                    result.getAttemptNumber());
        }
    }
}
