/*
 * Abstract base for share settings that expose only a deep link.
 */
package share.config;

public abstract class ShareConfig {

    public abstract ShareDeepLink getShareDeepLink();
}
