package deeplink;

/** What the deep-link handler needs beyond its own arguments. */
public final class DeepLinkDependencies {
}
