/*
 * WebViewClient for the regular onboarding web step. A failed main-page load is logged and
 * dismisses the step. Each URL navigation goes through a TypeForm deeplink handler, whose callback
 * can dismiss the step or forward analytics events.
 */
package onboarding2;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import co.sylavik.app.deeplink.handler.TypeFormDeeplinkHandler;
import co.sylavik.shared.Ln;

import navigation.ResultsKt;

import web.BaseWebViewClient;

public final class OnboardingRegularWebViewClient extends BaseWebViewClient {
    public final OnboardingRegularWebViewFragment fragment;

    public OnboardingRegularWebViewClient(OnboardingRegularWebViewFragment onboardingRegularWebViewFragment, String url) {
        super(url, false);
        this.fragment = onboardingRegularWebViewFragment;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Failures of sub-resources such as images or scripts are ignored; only a main-frame
        // failure ends the step.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        Ln.w("OnboardingRegularWebViewFragment", "Cannot load WebView content %s", webResourceError);
        OnboardingRegularWebViewFragment onboardingRegularWebViewFragment = this.fragment;
        ResultsKt.dismissStep(onboardingRegularWebViewFragment.getActivity(), this.fragment);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        OnboardingRegularWebViewFragment onboardingRegularWebViewFragment = this.fragment;
        // A fresh handler is built per navigation. Returning true tells the WebView not to load
        // the URL itself, as WebViewClient defines.
        return new TypeFormDeeplinkHandler(onboardingRegularWebViewFragment.getBaseActivity(), new OnboardingTypeFormCallback(onboardingRegularWebViewFragment)).process(url);
    }
}
