package app.premiumactions;

import app.datetime.NowSource;
import app.premiumstate.PremiumStatusNotifier;
import app.premiumstate.PremiumStatusWriter;
import app.storage2.UserStorage;
import app.subscription2.PremiumResetCommand;
import co.sylavik.shared.Ln;
import tasks.Task;

/**
 * The QA screen's premium switches. Premium comes only from a verified purchase, so nothing here
 * grants it.
 */
public final class PremiumGranter {
    public final UserStorage userStorage;
    public final PremiumStatusWriter statusWriter;
    public final PremiumStatusNotifier statusNotifier;
    public final PremiumResetCommand premiumEvents;
    public final NowSource clock;
    public final GiftPremiumGranter giftGranter;

    public PremiumGranter(UserStorage userStorage, PremiumStatusWriter statusWriter, PremiumStatusNotifier statusNotifier,
                          PremiumResetCommand premiumEvents, NowSource clock, GiftPremiumGranter giftGranter) {
        this.userStorage = userStorage;
        this.statusWriter = statusWriter;
        this.statusNotifier = statusNotifier;
        this.premiumEvents = premiumEvents;
        this.clock = clock;
        this.giftGranter = giftGranter;
    }

    /** Refused: the purchase check stays in force, so QA cannot switch sphere premium on. */
    public Task<Void> enableSphere(int premiumType) {
        Ln.w("PremiumGranter", "enableSphere(%d) refused: premium needs a verified purchase", premiumType);
        return Task.forError(new UnsupportedOperationException("Premium needs a verified purchase"));
    }
}
