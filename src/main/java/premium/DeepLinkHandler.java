package premium;

import app.storage2.UserStorage;

/**
 * Grants gift premium for a number of days: marks the user premium and stores the gift's expiry
 * ("gift_premium_valid_until", the key the premium checks read).
 */
public final class DeepLinkHandler {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final UserStorage userStorage;

    public DeepLinkHandler(UserStorage userStorage) {
        this.userStorage = userStorage;
    }

    public void execute(int days) {
        userStorage.preferences.putLong("gift_premium_valid_until", System.currentTimeMillis() + days * DAY_MILLIS);
        userStorage.preferences.putBoolean("premium", true);
    }
}
