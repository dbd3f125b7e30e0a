package app.capture;

/**
 * Names of the premium types PremiumTierResolver answers, for log and assertion messages:
 * 1 store premium, 2 gift premium, 3 no premium.
 */
public final class PremiumTypeNames {

    private PremiumTypeNames() {
    }

    public static String nameOf(int premiumType) {
        switch (premiumType) {
            case 1:
                return "PREMIUM";
            case 2:
                return "GIFT_PREMIUM";
            case 3:
                return "NO_PREMIUM";
            default:
                return "null";
        }
    }
}
