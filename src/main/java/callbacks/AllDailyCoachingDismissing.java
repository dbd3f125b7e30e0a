package callbacks;

/**
 * What a today section header needs to dismiss every daily coaching card: the adapter that holds
 * them (target).
 */
public final class AllDailyCoachingDismissing {
    public final Object target;

    public AllDailyCoachingDismissing(Object target) {
        this.target = target;
    }
}
