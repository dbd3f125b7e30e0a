/*
 * Contract for editorial share settings: call-to-action text plus a share deep link.
 */
package share.config;

public abstract class EditorialShareConfig {
    public abstract String getCtaText();

    public abstract ShareDeepLink getShareDeepLink();
}
