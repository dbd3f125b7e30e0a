/*
 * Holds four collaborators a presenter needs, each set once in the constructor. It also defines
 * the Availability states that PostFlowCallback maps results into.
 */
package app.callbacks3;

import app.solnezo.notifications.SolneZoSubscriptions;
import app.storage2.UserStorage;
import app.datetime.NowSource;
import onboarding.OnboardingStore;

public final class PresenterDependencies {
    public final NowSource editorial;
    public final UserStorage preferences;
    public final OnboardingStore userPrefs;
    public final SolneZoSubscriptions eventBus;

    public PresenterDependencies(NowSource editorial, UserStorage preferences,
                          OnboardingStore userPrefs, SolneZoSubscriptions eventBus) {
        this.editorial = editorial;
        this.preferences = preferences;
        this.userPrefs = userPrefs;
        this.eventBus = eventBus;
    }

    public enum Availability {
        /**
         * NOT_ALLOWED is the fallback PostFlowCallback.map returns for an empty Optional.
         */
        NOT_AVAILABLE, AVAILABLE, NOT_ALLOWED
    }
}
