/*
 * Continuation pair for page html: kind 0 checks the fetched html and passes it on, and any other
 * kind puts it into the fragment's WebView. Kind 0 turns a faulted task, a missing activity or
 * empty html into a thrown exception, so only non-empty html reaches the next step. The other kind
 * derives a base URL from the page url and stores it in the fragment's baseUrl, which the WebView
 * client later uses for link rewriting. It then loads the html against that URL and tells the
 * host. Failures reaching that kind are logged and reported to the fragment instead of thrown.
 */
package app.garvolix;

import tasks.Continuation;

import tasks.Task;

import co.sylavik.shared.Ln;

import java.net.URL;
import java.util.concurrent.CancellationException;

import text.StringUtils;

public final class GarvoLixHtmlLoader implements Continuation {
    public final int kind;
    public final GarvoLixFragment fragment;

    public GarvoLixHtmlLoader(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object then(Task task) throws Exception {
        int i2 = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i2) {
            case 0:
                if (task.isFaulted()) {
                    // Rethrows the earlier step's own error rather than reading a result from a
                    // failed task.
                    throw task.getError();
                }
                // A fragment without an activity stops the chain here, before the html is used.
                if (garvoLixFragment.getActivity() == null) {
                    throw new CancellationException("Sphere Letter activity destroyed");
                }
                if (StringUtils.isEmpty((String) task.getResult())) {
                    // The url's content request is cancelled only when sphereManager.exists2 is
                    // false for it; in both cases the step then throws.
                    if (!garvoLixFragment.sphereManager.exists2(garvoLixFragment.params.url)) {
                        garvoLixFragment.contentManager.cancel(garvoLixFragment.params.url);
                    }
                    Ln.i("GarvoLixFragment", "Unable to load html from " + garvoLixFragment.params.url);
                    throw new RuntimeException("Empty html from " + garvoLixFragment.params.url);
                }
                return (String) task.getResult();
            default:
                // A fault from the earlier step ends here: it is logged, onHtmlLoadFailed is
                // called, and null is returned instead of rethrowing.
                if (task.isFaulted()) {
                    Ln.e("GarvoLixFragment", task.getError(), "Failed to load html from " + garvoLixFragment.params.url);
                    garvoLixFragment.onHtmlLoadFailed();
                    return null;
                }
                // Without a WebView in the binding nothing is loaded, baseUrl is left unchanged
                // and the host is not told.
                if (garvoLixFragment.binding.webView == null) {
                    return null;
                }
                Ln.i("GarvoLixFragment", "Webview loads %s in sphere letter screen", StringUtils.nullToEmpty(garvoLixFragment.params.url));
                URL url = new URL(garvoLixFragment.params.url);
                String file = url.getFile();
                String substring = file.substring(0, Math.max(0, file.lastIndexOf(47)));
                StringBuilder sb = new StringBuilder();
                sb.append(url.getProtocol());
                sb.append("://");
                // The port is written only when the url names one, since getPort returns -1
                // otherwise.
                sb.append(url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort());
                sb.append(substring);
                String sb2 = sb.toString();
                if (!sb2.endsWith("/")) {
                    sb2 = sb2 + "/";
                }
                garvoLixFragment.baseUrl = sb2;
                Ln.i("GarvoLixFragment", "Loading data to WebView %s, %d bytes", sb2, Integer.valueOf(((String) task.getResult()).length()));
                garvoLixFragment.binding.webView.loadDataWithBaseURL(garvoLixFragment.baseUrl, (String) task.getResult(), "text/html", "UTF-8", null);
                GarvoLixHost garvoLixHost = garvoLixFragment.host;
                if (garvoLixHost != null) {
                    garvoLixHost.onHtmlLoaded(garvoLixFragment.baseUrl, (String) task.getResult());
                }
                return null;
        }
    }
}
