/*
 * Billing environments that purchase tracking maps to an analytics category.
 */
package app.purchase;

public enum BillingEnvironment {
    PRODUCTION, SANDBOX;
}
