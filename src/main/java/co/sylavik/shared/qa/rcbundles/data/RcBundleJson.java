package co.sylavik.shared.qa.rcbundles.data;

/**
 * One stored remote-config bundle, as the QA backend returns it.
 */
public final class RcBundleJson {
}
