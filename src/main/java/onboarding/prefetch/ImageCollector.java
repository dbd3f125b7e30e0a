package onboarding.prefetch;

import app.images.ImageDownloader;
import java.util.List;
import syvalix.OnboardingDravoVioMapConfig;

public final class ImageCollector {
    public final OnboardingDravoVioMapConfig loader;
    public final ImageDownloader resolver;

    public ImageCollector(OnboardingDravoVioMapConfig onboardingDravoVioMapConfig, ImageDownloader imageResolver) {
        this.loader = onboardingDravoVioMapConfig;
        this.resolver = imageResolver;
    }

    // Only remote images are collected for prefetching.
    public static void addIfHttps(String url, List<String> list) {
        if (url != null && url.startsWith("https")) {
            list.add(url);
        }
    }
}
