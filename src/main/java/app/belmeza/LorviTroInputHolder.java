package app.belmeza;

import app.datetime.NowSource;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;

import java.util.Optional;

import session.SessionStore;

/**
 * The player's input holder: the session its player runs (the habit it plays on and the play
 * state, paired as the player syncs its state) is handed to it, and it is the player's session store.
 */
public final class LorviTroInputHolder implements SessionStore {

    public final NowSource valdaTec;
    /** The session running now; null until the player has synced its state. */
    public volatile LorviTroInput session;

    public LorviTroInputHolder(NowSource valdaTec) {
        this.valdaTec = valdaTec;
    }

    @Override
    public Optional<LorviTroInput> getCurrentSession() {
        return Optional.ofNullable(session);
    }

    /**
     * Habit plus play state. LorviTroInputValue compares against any subclass through these
     * getters.
     */
    public abstract static class LorviTroInput {
        public abstract UserHabit getUserHabit();

        public abstract LorviTroState getLorviTroState();
    }
}
