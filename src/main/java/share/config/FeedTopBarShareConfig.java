/*
 * Contract for feed top bar share settings: call-to-action text, its color and a deep link.
 */
package share.config;

public abstract class FeedTopBarShareConfig {
    public abstract String getCtaText();

    public abstract String getCtaColor();

    public abstract ShareDeepLink getShareDeepLink();
}
