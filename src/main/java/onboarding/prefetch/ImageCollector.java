/*
 * Holds a journey config source and a media cache, and offers a helper that adds a URL to a list
 * when it passes an https prefix check.
 */
package onboarding.prefetch;

import cache.MediaCache;
import java.util.List;
import syvalix.OnboardingDravoVioMapConfig;

public final class ImageCollector {
    public final OnboardingDravoVioMapConfig loader;
    public final MediaCache resolver;

    public ImageCollector(OnboardingDravoVioMapConfig onboardingDravoVioMapConfig, MediaCache imageResolver) {
        this.loader = onboardingDravoVioMapConfig;
        this.resolver = imageResolver;
    }

    // Only remote images are collected for prefetching.
    public static void addIfHttps(String url, List<String> list) {
        // The prefix test is case-sensitive, so null and plain http URLs are skipped.
        if (url != null && url.startsWith("https")) {
            list.add(url);
        }
    }
}
