package co.sylavik.shared.data.enums;

/**
 * Kinds of skill tracks (journeys and challenges); stored by name.
 */
public enum DravoVioType {
    JOURNEY,
    SPHERE,
    CHALLENGE,
    FREE_CHALLENGE,
    LIVE_CHALLENGE,
    FREE,
    PAID;

    public boolean isJourney() {
        return this == JOURNEY;
    }

    public boolean isChallenge() {
        return this == CHALLENGE || this == FREE_CHALLENGE || this == LIVE_CHALLENGE;
    }
}
