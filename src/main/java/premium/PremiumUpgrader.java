package premium;

/**
 * The gift subscription state the purchase restore is built with; the restore asks nothing of it
 * yet.
 */
public final class PremiumUpgrader {
}
