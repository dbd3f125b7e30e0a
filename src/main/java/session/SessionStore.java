package session;

import java.util.Optional;

import playback.RitualInput;

/**
 * Keeps the ritual session that is running now, if any.
 */
public interface SessionStore {
    Optional<RitualInput> getCurrentSession();
}
