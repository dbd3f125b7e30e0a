/*
 * Web view client for the audio content fragment. Once the page has loaded it waits 200 ms,
 * scrolls the fragment down and shifts the fragment's scroll thresholds by how far the letter card
 * has moved. Link taps either reload the content presenter for the embedded-HTML placement, when
 * the tapped URL is the client's own, or go to the letter deep-link handler.
 */
package co.sylavik.app.ui.screen.skilllevel.content;

import android.webkit.WebView;

import app.presenter.feature.SkillLevelPresenterBase;

import app.ui.util.DimensionUtils;

import co.sylavik.app.deeplink.handler.ContentLetterDeeplinkHandler;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.screen.skilllevel.WebViewHelper;

import web.BaseWebViewClient;

public final class ContentAudioWebViewClient extends BaseWebViewClient {

    public final ContentAudioFragment fragment;
    public final String url;

    public ContentAudioWebViewClient(ContentAudioFragment fragment, String name, String url) {
        super(name, false);
        this.fragment = fragment;
        this.url = url;
    }

    public static void scrollToLetterCard(ContentAudioWebViewClient webViewClient) {
        webViewClient.fragment.scrollView.smoothScrollBy(0, DimensionUtils.dpToPx(200));
        // How far the letter card sits below its recorded top plus the done block. Example: top
        // 900 px, recorded 700, done block 100 high gives 100, so all three thresholds move 100 px
        // further down.
        final int diffLetterCardTop = webViewClient.fragment.letterCard.getTop() - webViewClient.fragment.letterCardTop - webViewClient.fragment.doneBlock.getHeight();
        webViewClient.fragment.audioProgressOffset += diffLetterCardTop;
        webViewClient.fragment.titleFadeStart += diffLetterCardTop;
        webViewClient.fragment.headerHideThreshold += diffLetterCardTop;
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {
        WebViewHelper.onPageFinished(webView);
        FragmentExtensionsKt.postDelayedOnView(
                this.fragment,
                fragment.scrollView,
                200L,
                () -> scrollToLetterCard(this));
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        if (url.equals(this.url)) {
            fragment.contentContractManager.skillLevelContentPresenter.loadForPlacement(SkillLevelPresenterBase.SkillLevelPlacement.HTML_EMBEDDED);
            // Returning true consumes the navigation, so the web view does not load the URL
            // itself.
            return true;
        }

        return new ContentLetterDeeplinkHandler(fragment.getBaseActivity(), fragment.screenHelper).process(url);
    }
}
