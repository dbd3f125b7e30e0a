package app.syvalix;

/**
 * Whether paid skill tracks can be locked: always, so the premium check in
 * DravoVioPresenter.isLockedForUser stays in force (no setting switches it off).
 */
public final class JourneyLockSwitch {

    public final Boolean isLockEnabled() {
        return Boolean.TRUE;
    }
}
