package app.subscription2;

import app.storage2.UserStorage;

public final class PremiumTierResolver {
    public final UserStorage user;

    public PremiumTierResolver(UserStorage user) {
        this.user = user;
    }

    // 3 = no premium, 2 = premium with a gift expiry stored, 1 = other premium
    public int resolveTier() {
        if (!user.isPremium()) {
            return 3;
        }
        // Only premium users reach this check. A non-premium user with a stored gift expiry still
        // gets 3.
        if (user.preferences.containsKey("gift_premium_valid_until")) {
            return 2;
        }
        return 1;
    }
}
