package app.garvolix;

import co.sylavik.shared.Ln;

import java.net.URL;
import java.util.concurrent.CancellationException;

import text.StringUtils;

public final class GarvoLixHtmlLoader implements vy.g_2 {
    public final int kind;
    public final GarvoLixFragment fragment;

    public GarvoLixHtmlLoader(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object a(vy.l_2 task) throws Exception {
        int i2 = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i2) {
            case 0:
                if (task.w()) {
                    // Rethrows the earlier failure so later steps see it.
                    throw task.s();
                }
                // Stops the chain once the fragment has no activity.
                if (garvoLixFragment.getActivity() == null) {
                    throw new CancellationException("Sphere Letter activity destroyed");
                }
                if (StringUtils.isEmpty((String) task.t())) {
                    // Unless the page is cached, stored content for the url is cleared before the
                    // empty result fails the step.
                    if (!garvoLixFragment.sphereManager.isCached(garvoLixFragment.params.url)) {
                        garvoLixFragment.contentManager.clear(garvoLixFragment.params.url);
                    }
                    Ln.i("GarvoLixFragment", "Unable to load html from " + garvoLixFragment.params.url);
                    throw new RuntimeException("Empty html from " + garvoLixFragment.params.url);
                }
                return (String) task.t();
            default:
                if (task.w()) {
                    Ln.e("GarvoLixFragment", task.s(), "Failed to load html from " + garvoLixFragment.params.url);
                    garvoLixFragment.onHtmlLoadFailed();
                    return null;
                }
                // Nothing to load into once the view is gone.
                if (garvoLixFragment.binding.webView == null) {
                    return null;
                }
                Ln.i("GarvoLixFragment", "Webview loads %s in sphere letter screen", StringUtils.toLoggable(garvoLixFragment.params.url));
                URL url = new URL(garvoLixFragment.params.url);
                String file = url.getFile();
                String substring = file.substring(0, file.lastIndexOf(47));
                StringBuilder sb = new StringBuilder();
                sb.append(url.getProtocol());
                sb.append("://");
                sb.append(url.getHost());
                sb.append(substring);
                String sb2 = sb.toString();
                if (!sb2.endsWith("/")) {
                    sb2 = sb2 + "/";
                }
                // Stored before loading, because handleUrlLoading rewrites links with it.
                garvoLixFragment.baseUrl = sb2;
                Ln.i("GarvoLixFragment", "Loading data to WebView %s, %d bytes", sb2, Integer.valueOf(((String) task.t()).length()));
                garvoLixFragment.binding.webView.loadDataWithBaseURL(garvoLixFragment.baseUrl, (String) task.t(), "text/html", "UTF-8", null);
                GarvoLixHost garvoLixHost = garvoLixFragment.garvoLixHost;
                // The host is told only after the WebView has the data.
                if (garvoLixHost != null) {
                    garvoLixHost.onHtmlLoaded(garvoLixFragment.baseUrl, (String) task.t());
                }
                return null;
        }
    }
}
