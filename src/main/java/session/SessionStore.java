package session;

import java.util.Optional;

import app.belmeza.LorviTroInputHolder;

/**
 * Keeps the ritual session that is running now, if any.
 */
public interface SessionStore {
    Optional<LorviTroInputHolder.LorviTroInput> getCurrentSession();
}
