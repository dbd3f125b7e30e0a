package premium;

import app.storage2.UserStorage;

/**
 * The gift subscription state the purchase restore is built with: 2 while a gift premium is valid
 * (its expiry, "gift_premium_valid_until", is still ahead), 3 otherwise.
 */
public final class PremiumUpgrader {
    public final UserStorage userStorage;

    public PremiumUpgrader(UserStorage userStorage) {
        this.userStorage = userStorage;
    }

    public int getState() {
        long validUntil = userStorage.preferences.getLong("gift_premium_valid_until", 0L);
        return validUntil > System.currentTimeMillis() ? 2 : 3;
    }
}
