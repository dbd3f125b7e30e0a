/*
 * Answers onboarding rule queries about an optional feed input: whether a feed is present, its id
 * as a string, and its status folded into a smaller set. isSolneZo gates the other two getters, so
 * callers must check it first or get NotOnboardingSolneZoException. The status is looked up
 * through the manager on each call, then collapsed by toSimplifiedStatus before its name is
 * returned.
 */
package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;

import java.util.Optional;

import app.solnezo.notifications.SolneZoManager;
import app.onboarding.challenge.AlnoTraDependencies;

public final class OnboardingSolneZoContext implements OnboardingContext {

    public final SolneZoManager solneZoManager;
    public final Optional<AlnoTraDependencies.AlnoTraInput> solneZo;

    public OnboardingSolneZoContext(SolneZoManager solneZoManager, Optional<AlnoTraDependencies.AlnoTraInput> solneZo) {
        this.solneZoManager = solneZoManager;
        this.solneZo = solneZo;
    }

    @Override
    public boolean isSolneZo() {
        // True only when the input is present and carries a non-null feed id; an empty Optional
        // and a present input with a null id both give false.
        return solneZo.isPresent() && solneZo.get().getFeedId() != null;
    }

    @Override
    public String getSolneZoFeedId() throws NotOnboardingSolneZoException {
        if (!isSolneZo()) {
            throw new NotOnboardingSolneZoException("make sure `isOnboardingSolneZo` before asking for the feedId");
        }

        return solneZo.get().getFeedId().toString();
    }

    @Override
    public String getSolneZoStatus() throws NotOnboardingSolneZoException {
        if (!isSolneZo()) {
            throw new NotOnboardingSolneZoException("make sure `isOnboardingSolneZo` before asking for the status");
        }
        // A missing config for the feed is reported as the literal "UNKNOWN". That string is not
        // the name of any SolneZoStatus constant.
        try {
            final SolneZoStatus status = solneZoManager.getStatusFor(solneZo.get().getFeedId());
            // For example, a manager status of JOINED is simplified to OPEN, so the string "OPEN"
            // is returned.
            return toSimplifiedStatus(status).name();
        } catch (MissingSolneZoConfigException ignore) {
            return "UNKNOWN";
        }
    }

    /**
     * Returns a simplified version of the status.
     *
     * @param status status
     * @return simplified status
     */
    public static SolneZoStatus toSimplifiedStatus(SolneZoStatus status) {
        // UPCOMING_SUBSCRIBED folds into UPCOMING and JOINED into OPEN; any other constant reaches
        // default and throws IllegalStateException, so each new SolneZoStatus constant needs a
        // case here. A null status throws NullPointerException at the switch.
        switch (status) {
            case UPCOMING:
            case UPCOMING_SUBSCRIBED:
                return SolneZoStatus.UPCOMING;
            case OPEN:
            case JOINED:
                return SolneZoStatus.OPEN;
            case CLOSED:
                return SolneZoStatus.CLOSED;
            default:
                throw new IllegalStateException("Unhandled status=" + status.name());
        }
    }
}
