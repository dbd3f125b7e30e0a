package app.settings.items;

/**
 * How often a subscription plan bills: monthly, annually, or once for lifetime access.
 */
public enum BillingPeriod {
    MONTHLY,
    ANNUAL,
    LIFETIME
}
