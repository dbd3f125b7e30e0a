/*
 * Lists the reasons a subscription reset can happen, each paired with a readable description.
 */
package app.subscription2;

public enum SubscriptionResetReason {
    EXPIRED_WEB_SUB("Expired web subscription"),
    WEB_SUB_AUTO_RENEW_CANCELLED("Web subscription auto-renew cancelled"),
    STORE_SUB_AUTO_RENEW_CANCELLED("Store subscription auto-renew cancelled"),
    NO_STORE_PRODUCTS("No products purchased in store"),
    WEB_SUB_NO_USER_SIGNED_IN("Web subscription user is not signed in"),
    QA_SETTINGS("Toggled in QA Settings"),
    FAB_PLUGIN("Fab plugin: reset command");

    /**
     * Fixed text for each constant, set once by the constructor and separate from the constant's
     * name.
     */
    public final String description;

    SubscriptionResetReason(String description) {
        this.description = description;
    }
}
