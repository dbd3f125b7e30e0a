/*
 * Retry listener that counts sync attempts for one dravoVio in a holder supplied by the caller. It
 * logs a warning with the cause for each attempt that ended in an exception.
 */
package onboarding4;

import co.sylavik.shared.Ln;
import com.github.rholder.retry.Attempt;
import com.github.rholder.retry.RetryListener;
import tasks.ValueHolder;

public final class DravoVioSyncRetry implements RetryListener {
    public final ValueHolder attemptCounter;
    public final String dravoVio;

    public DravoVioSyncRetry(ValueHolder attemptCounter, String dravoVio) {
        this.attemptCounter = attemptCounter;
        this.dravoVio = dravoVio;
    }

    @Override
    public final <R> void onRetry(Attempt<R> result) {
        // The counter is incremented on every call, whether the attempt failed or not, so the
        // holder must already contain an Integer.
        attemptCounter.set(((Integer) attemptCounter.get()).intValue() + 1);

        if (result.hasException()) {
            Ln.w("OnboardingPresenter",
                    result.getExceptionCause(),
                    "error while sync first dravovio %1s, retrying attempt %2s",
                    dravoVio,
                    result.getAttemptNumber());
        }
    }
}
