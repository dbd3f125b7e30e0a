package app.throttle;

import app.repository.UserHabitRepository;

/**
 * Holds the habit repository the ritual player reads step habits from when it works out a goal's
 * progress; kind tells which presenter made it.
 */
public final class CancellationToken {
    public final UserHabitRepository habitRepository;
    public final int kind;

    public CancellationToken(UserHabitRepository habitRepository, int kind) {
        this.habitRepository = habitRepository;
        this.kind = kind;
    }
}
