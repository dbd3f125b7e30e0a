/*
 * Callback whose invoke does nothing, for places that require a no-op callback.
 */
package onboarding3;

import co.sylavik.shared.util.Callback;

public final class EmptyAction implements Callback {
    @Override
    public final void invoke() {
        // Do nothing
    }
}
