package co.sylavik.shared.qa.rcbundles.data;

/**
 * The QA backend's answer to storing a remote-config bundle.
 */
public final class ShareBundleResponseJson {
}
