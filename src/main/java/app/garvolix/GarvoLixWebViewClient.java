package app.garvolix;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.shared.Ln;

import app.browser.BrowserFallback;

import app.util.support.WebCache;

import web.BaseWebViewClient;

public final class GarvoLixWebViewClient extends BaseWebViewClient {
    public final GarvoLixFragment fragment;

    public GarvoLixWebViewClient(GarvoLixFragment garvoLixFragment, String str) {
        super(str, true);
        this.fragment = garvoLixFragment;
    }

    @Override
    public final void onPageLoaded(WebView webView, String str) {
        Ln.i("GarvoLixFragment", "onPageFinished");
        GarvoLixFragment garvoLixFragment = this.fragment;
        garvoLixFragment.binding.setIsAnimate(garvoLixFragment.animate);
        garvoLixFragment.binding.setIsPageLoaded(Boolean.TRUE);
        garvoLixFragment.binding.executePendingBindings();
    }

    @Override
    public final WebResourceResponse interceptRequest(WebView webView, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        Ln.i("GarvoLixFragment", "Intercepting URL loading: url: %s, extension: %s", new Object[]{url, extension});
        FragmentActivity activity;
        WebResourceResponse response = null;
        // Font files are served from the cache through FONT_PATHS. With no activity, nothing is
        // looked up.
        if ((extension.equals("woff") || extension.equals("woff2") || extension.equals("ttf") || extension.equals("svg") || extension.equals("eot")) && (activity = this.fragment.getActivity()) != null) {
            response = WebCache.loadCachedResponse(activity, url, GarvoLixFragment.FONT_PATHS);
        }
        // Favicons get an empty response. This check comes after the font lookup and overrides it.
        if (url.toLowerCase().contains("/favicon.ico")) {
            return new WebResourceResponse("image/png", null, null);
        }
        Ln.ifNull(response).w("GarvoLixFragment", "Trying to load a non cached Url [" + url + "]");
        // A null response lets the WebView load the url itself.
        return response;
    }

    @Override
    public final boolean handleUrl(WebView view, String url) {
        GarvoLixFragment garvoLixFragment = this.fragment;
        // Urls the deep link handler takes are not opened here. True is returned either way, so
        // the WebView never navigates itself.
        if (!garvoLixFragment.deeplinkHandler.process(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = url.replace(garvoLixFragment.baseUrl, "http://");
            }
            r.e_2.b_2 b_2Var = new r.e_2.b_2();
            // ORing with -16777216 sets the top (alpha) byte, making the colour opaque.
            b_2Var.b.a = Integer.valueOf(androidx.core.content.ContextCompat.getColor(garvoLixFragment.getContext(), R.color.amaranth) | (-16777216));
            garvoLixFragment.customTabsLauncher.launch(garvoLixFragment.getActivity(), b_2Var.a(), Uri.parse(url), new BrowserFallback());
            return true;
        }
        return true;
    }
}
