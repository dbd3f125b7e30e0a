package co.sylavik.shared.qa.rcbundles.data;

/**
 * The request body that stores a remote-config bundle on the QA backend.
 */
public final class StoreRcBundleRequestJson {
}
