package app.mood;

import app.storage2.UserStorage;

/** Provides the user's mood entries, keyed by the stored user. */
public final class MoodProvider {
    public final UserStorage userStorage;

    public MoodProvider(UserStorage userStorage) {
        this.userStorage = userStorage;
    }
}
