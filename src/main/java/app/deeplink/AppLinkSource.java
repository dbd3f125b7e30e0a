package app.deeplink;

import co.sylavik.app.deeplink.AppDeepLinkModuleRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkUri;

/**
 * The composer's link checker: a URL is supported when it is one of the app's web links
 * (http or https on app.example) whose app-scheme form a screen of the deep link registry answers,
 * as InterceptingDeeplinkHandler turns such links into deep links.
 */
public final class AppLinkSource implements LinkSource {

    private final AppDeepLinkModuleRegistry registry = new AppDeepLinkModuleRegistry();

    @Override
    public boolean isSupported(String url) {
        if (!url.startsWith("https://app.example/") && !url.startsWith("http://app.example/")) {
            return false;
        }
        String deepLink = url.replaceFirst("^https?://app.example/", "example.app://");
        return registry.idxMatch(DeepLinkUri.parse(deepLink)) != null;
    }
}
