package co.sylavik.shared.qa.rcbundles.data;

/**
 * The QA backend's list of the last stored remote-config bundles.
 */
public final class RcBundleListJson {
}
