package app.premiumactions;

import app.datetime.NowSource;
import app.storage2.UserStorage;

/**
 * Gifted premium of the user, with the clock its validity is measured by.
 */
public final class GiftPremiumGranter {
    public final UserStorage userStorage;
    public final NowSource clock;

    public GiftPremiumGranter(UserStorage userStorage, NowSource clock) {
        this.userStorage = userStorage;
        this.clock = clock;
    }
}
