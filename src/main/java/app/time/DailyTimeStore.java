package app.time;

import app.datetime.NowSource;
import app.storage2.UserStorage;

/** Stores the user's daily times, against the clock. */
public final class DailyTimeStore {
    public final UserStorage userStorage;
    public final NowSource nowSource;

    public DailyTimeStore(UserStorage userStorage, NowSource nowSource) {
        this.userStorage = userStorage;
        this.nowSource = nowSource;
    }
}
