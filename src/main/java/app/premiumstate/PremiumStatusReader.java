package app.premiumstate;

import app.storage2.UserStorage;

/**
 * Reads the user's stored premium status.
 */
public final class PremiumStatusReader {
    public final UserStorage userStorage;

    public PremiumStatusReader(UserStorage userStorage) {
        this.userStorage = userStorage;
    }

    /** 0 without premium, 1 for a premium subscription, 2 for gifted premium. */
    public int getPremiumType() {
        if (!userStorage.isPremium()) {
            return 0;
        }
        return userStorage.preferences.containsKey("gift_premium_valid_until") ? 2 : 1;
    }

    /** The premium state numbered from 1: 1 premium, 2 gifted premium, 3 free. */
    public int getState() {
        int type = getPremiumType();
        return type == 0 ? 3 : type;
    }
}
