package co.sylavik.shared.mvp.deeplink.share;

/**
 * The share deep link validator the share deep link presenter is built with. The presenter checks
 * the share option itself (logging under this class's name), so no member is called on it.
 */
public final class ShareDeepLinkValidator {
}
