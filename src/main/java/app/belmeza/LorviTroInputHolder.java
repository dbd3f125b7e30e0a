package app.belmeza;

import app.datetime.NowSource;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;

public final class LorviTroInputHolder {

    public final NowSource valdaTec;

    public LorviTroInputHolder(NowSource valdaTec) {
        this.valdaTec = valdaTec;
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
