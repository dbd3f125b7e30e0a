/*
 * Onboarding step that shows a URL in a WebView. newInstance stores the step's url and
 * hideCloseButton flag as arguments. onCreate injects its dependencies, reads those arguments and
 * asserts that the url is not empty. onCreateView sets up the close button and WebView, fills user
 * placeholders in the url, installs OnboardingRegularWebViewClient and loads the page. As a
 * StepListener, it reports closing as enabled only when the close button is shown.
 */
package onboarding2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import text.StringUtils;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.StepListener;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import app.storage2.UserStorage;

import app.ui.dialogs.ViewClickHandler;

import camera.MultiTypeHandler;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.util.PlaceholderReplacer;
import co.sylavik.shared.util.RuntimeAssert;

import filestore.FileStore;

import analytics.AnalyticsTracker;

import app.webview.WebViewHelper;

import navigation.ResultsKt;

import databinding.FragmentRegularWebViewBinding;

public class OnboardingRegularWebViewFragment extends BaseFragment implements StepListener {
    public static final int DEFAULT_VALUE = 0;
    public FragmentRegularWebViewBinding binding;
    public FileStore deeplinkHelper;
    public boolean hideCloseButton;
    public AnalyticsTracker tracker;
    public String url;
    public UserStorage userRepository;
    public WebViewHelper webViewSetup;

    @Override
    public final String getLogTag() {
        return "OnboardingRegularWebViewFragment";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VideoPlayerComponent createVideoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = createVideoComponent.appComponent;
        this.userRepository = (UserStorage) appComponent.userStorageProvider.get();
        this.deeplinkHelper = appComponent.fileStorage;
        this.tracker = appComponent.analyticsTrackerProvider.get();
        this.webViewSetup = createVideoComponent.appComponentImpl.webViewHelper();
        Bundle arguments = getArguments();
        // Missing arguments give an empty url, which the assert below then flags; missing
        // hideCloseButton means the button is shown.
        this.url = arguments != null ? arguments.getString("url", "") : "";
        this.hideCloseButton = arguments != null && arguments.getBoolean("hideCloseButton", false);
        RuntimeAssert.assertFalse(StringUtils.isEmpty(this.url), "Url param is required");
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentRegularWebViewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_regular_web_view, viewGroup, false, null);
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.binding.closeButtonLayout.closeButtonContainer.setVisibility(this.hideCloseButton ? 8 : 0);
        this.binding.closeButtonLayout.closeButton.setOnClickListener(new ViewClickHandler(this, 26));
        this.webViewSetup.configure(this.deeplinkHelper.exists2(this.url), this.binding.webView, this.binding.loadingView, null);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        // Placeholders are filled after configure received the raw url. The filled url replaces
        // the field and is what the client and the load get. A second view creation runs the
        // replacement again on the already filled url.
        this.url = PlaceholderReplacer.applyUserAttributes(this.userRepository, this.url);
        // The client is set before loadUrl so that the first navigation and its errors already go
        // through it.
        this.binding.webView.setWebViewClient(new OnboardingRegularWebViewClient(this, this.url));
        this.webViewSetup.loadUrl(this.binding.webView, this.url);
        return this.binding.getRoot();
    }

    public static OnboardingRegularWebViewFragment newInstance(OnboardingStepWebView onboardingStepWebView) {
        OnboardingRegularWebViewFragment onboardingRegularWebViewFragment = new OnboardingRegularWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", onboardingStepWebView.getUrl());
        bundle.putBoolean("hideCloseButton", onboardingStepWebView.shouldHideCloseButton());
        onboardingRegularWebViewFragment.setArguments(bundle);
        return onboardingRegularWebViewFragment;
    }

    @Override
    public final boolean isEnabled() {
        // Closing the step is reported as allowed exactly when the close button is shown.
        return !this.hideCloseButton;
    }

    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
        // Dismisses the step when the close button is allowed; with a hidden close button nothing
        // happens.
        if (!this.hideCloseButton) {
            ResultsKt.dismissStep(getActivity(), this);
        }
    }
}
