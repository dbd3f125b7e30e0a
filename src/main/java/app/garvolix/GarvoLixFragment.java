/*
 * Shows a letter screen: a WebView with the letter html, a main action button and a floating
 * button, and two subprint texts that may carry price placeholders. onCreate takes services from
 * the activity's component, reads GarvoLixFragmentParams from the arguments, substitutes keywords
 * into the texts in place, and starts two background chains: one for the product price, one for
 * the letter content. onCreateView binds a GarvoLixViewModel built from the params, blanks
 * placeholder texts until a price arrives, sets up the WebView and adds UI-thread steps to those
 * chains. Both chains and the view model read params, so onCreate must have found it before
 * onCreateView runs.
 */
package app.garvolix;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import databinding.FragmentSphereLetterBinding;

import co.thefab.mind.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.deeplink.handler.InterceptingDeeplinkHandler;
import co.sylavik.app.deeplink.handler.GarvoLixDeeplinkHandler;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.skilllevel.EnterAnimations;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.util.RuntimeAssert;
import co.sylavik.shared.util.MiscUtils;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import tasks.Task;

import app.purchase.PriceFormatter;
import app.purchase.ProductsFetchReporter;

import app.storage2.UserStorage;

import app.tasks2.InventoryManager;
import app.tasks2.DispatchCallback;

import app.keyword.KeywordResolver;

import app.config4.RemoteConfigStore;
import app.transport.TransportBackend;
import app.animation2.WebViewBridge;
import app.deeplink3.DeeplinkUrlResolver;
import app.ui.listeners.ActionClickHandler;
import app.ui.util.ActivityUtils;
import app.webview.WebViewHelper;
import filestore.FileStore;
import app.di3.AppComponent;
import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;
import app.pricing.PricePlaceholderFormatter;
import app.purchase2.ModuleDeeplinkApplier;
import app.purchase.DeepLinkProductLoader;
import app.purchase.NullableCallable;
import app.inappmessage.BackgroundTask;
import deeplink.PayDeepLink;
import deeplink.PayWebDeepLink;
import uri.UriBuilder;
import uri.UriBuilderFactory;
import auth.UserAuthManager;
import skilllevel.ActionClickListener;
import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import text.StringUtils;

/**
 * Implements MotivatorView so the scroll view can report motion to this fragment; of its callbacks
 * only onUpOrCancelMotionEvent acts.
 */
public class GarvoLixFragment extends BaseFragment implements MotivatorView {

    private static final String        TAG        = "GarvoLixFragment";

    public static final String[]       FONT_PATHS = new String[] { "sphere/sphere_letter/fonts", "fonts" };

    public GarvoLixHost            host;
    public GarvoLixFragmentParams params;
    public InterceptingDeeplinkHandler      deeplinkHandler;
    public AnalyticsTracker           analytics;
    public WebViewHelper              webViewSetup;
    /**
     * Read from the isAnimate argument, false when absent; when true, onCreateView plays the enter
     * animation on the WebView.
     */
    public boolean                    animate;

    public ModuleDeeplinkApplier paywallHelper;

    /**
     * Product for the deeplink's plan, or an empty Optional when the deeplink is neither a
     * PayDeepLink nor a PayWebDeepLink with a plan id. Set in onCreate; onCreateView uses it only
     * on the PayWeb branch.
     */
    public Task<Optional<Product>> priceSource;
    /**
     * Letter content chain from createSubprintObservable, started in onCreate and given its last
     * step on the UI thread in onCreateView.
     */
    public Task<String> subprintSource;

    //Injected
    public RemoteConfigStore            preferences;
    public TransportBackend contentManager;
    public ShareManager navigator;
    public FileStore        sphereManager;
    public UserAuthManager      userManager;
    public InventoryManager    settingsStore;
    public DeeplinkUrlResolver sphereViewHelper;
    public AndroidPurchaseManager     purchaseManager;
    public PricePlaceholderFormatter            dateFormatter;
    public KeywordResolver          textResolver;
    public BillingClient      billingManager;
    public WebPlanRepository subscriptionManager;
    public ProductsFetchReporter sphereTracker;
    public WebViewBridge              configManager;
    public String pendingPlanId;
    /**
     * Set in onCreateView; updateSubprints, onHtmlLoadFailed and markOpened all assume it is
     * already set.
     */
    public FragmentSphereLetterBinding binding;
    /**
     * The directory url of the loaded letter, ending in "/"; set by GarvoLixHtmlLoader before the
     * html is loaded, and used to turn relative links back into web urls.
     */
    public String baseUrl;


    /**
     * Rebuilds both subprints from params, not from the current view model, so texts that
     * onCreateView blanked can be filled. A true flag replaces the placeholders with the
     * formatter's price; a false flag keeps the params text, with null turned into an empty
     * string. Example: isFixedCopy true and isFloatingCopy false fill only
     * floatingTopSubprintText. A null formatter or a blank formatted price returns at once, so
     * blanked texts stay blank.
     */
    public final void updateSubprints(final boolean isFixedCopy, final boolean isFloatingCopy, PriceFormatter formatter) {
        if (formatter == null || StringUtils.isBlank(formatter.formattedPrice())) return;

        String subprintText = params.floatingTopSubprintText;
        subprintText = isFixedCopy ? dateFormatter.replacePlaceholders(subprintText, formatter) : StringUtils.nullToEmpty(subprintText);

        String subprintFloatingText = params.floatingSubprintText;
        subprintFloatingText = isFloatingCopy ? dateFormatter.replacePlaceholders(subprintFloatingText, formatter) : StringUtils.nullToEmpty(subprintFloatingText);
        // The binding gets a new view model copied field by field. Any field added to
        // GarvoLixViewModel must also be copied here, or it is lost on the price update.
        GarvoLixViewModel viewModel = binding.getViewModel();
        GarvoLixViewModel updatedViewModel = new GarvoLixViewModel(viewModel.buttonText, viewModel.buttonColor,
                viewModel.buttonTextColor, viewModel.deeplink, viewModel.floatingButtonText, subprintText,
                viewModel.floatingButtonColor, viewModel.floatingButtonTextColor, subprintFloatingText,
                viewModel.floatingButtonDeeplink, viewModel.backgroundColor, viewModel.statusBarColor);
        binding.setViewModel(updatedViewModel);
        // Applies the new view model now rather than at the next frame.
        binding.executePendingBindings();

    }

    @Override
    public final void onDownMotionEvent() {
    }

    /**
     * Called once in onCreate after params is read; the handler gets the floating-button flag,
     * letter url and module from params. It needs getBaseActivity, so the fragment must be
     * attached.
     */
    public InterceptingDeeplinkHandler createDeeplinkHandler() {
        return new GarvoLixDeeplinkHandler(getBaseActivity(), purchaseManager, paywallHelper, navigator, userManager, params.floatingButtonEnabled, params.url, params.module, analytics);
    }

    @Override
    public final String getLogTag() {
        return TAG;
    }

    @Override
    public final void onScrollChanged(int visibleSlot, boolean visible) {
        // Nothing
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // On UP, immersive mode is applied only when MiscUtils.isFlagSet is false for the decor
        // view's system UI flags; on DOWN, only when it is true. Any other scroll state leaves the
        // window as it is.
        if (scrollState == ScrollState.UP) {
            if (!MiscUtils.isFlagSet(getActivity().getWindow().getDecorView()
                                                          .getSystemUiVisibility())) {
                ActivityUtils.applyImmersiveMode((AppCompatActivity) getActivity());
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (MiscUtils.isFlagSet(getActivity().getWindow()
                                             .getDecorView()
                                             .getSystemUiVisibility())) {
                ActivityUtils.applyImmersiveMode((AppCompatActivity) getActivity());
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // host stays null when the context does not implement GarvoLixHost.
        if (context instanceof GarvoLixHost) {
            this.host = (GarvoLixHost) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity's component must be a ScreenInjector. The video component built here
        // supplies both the fragment-level graph and the app-level graph read below.
        VideoPlayerComponent videoComponent = ((ScreenInjector)ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));

        AppComponentImpl fragmentComponent = videoComponent.appComponentImpl;


        purchaseManager = fragmentComponent.androidPurchaseManagerProvider.get();

        AppComponent appComponent = videoComponent.appComponent;

        this.userManager = appComponent.userAuthManager.get();
        this.preferences = appComponent.remoteConfigStore;
        this.billingManager = appComponent.getBillingClient();
        // paywallHelper, configManager, dateFormatter and sphereTracker are made fresh for each
        // fragment instead of being taken from the graph.
        this.paywallHelper = new ModuleDeeplinkApplier();
        this.analytics = appComponent.analyticsTrackerProvider.get();
        this.contentManager = appComponent.transportBackendProvider.get();
        this.sphereManager = appComponent.fileStorage;
        this.navigator = AppComponent.provideShareManager(appComponent);
        this.settingsStore = appComponent.getInventoryManager();
        this.webViewSetup = fragmentComponent.webViewHelper();
        this.configManager = new WebViewBridge();
        UserStorage userStorage = (UserStorage) appComponent.userStorageProvider.get();
        this.sphereViewHelper = AppComponent.createDeeplinkUrlResolver(appComponent);
        this.dateFormatter = new PricePlaceholderFormatter(appComponent.keywordResolverProvider.get());
        this.textResolver = appComponent.keywordResolverProvider.get();
        this.subscriptionManager = appComponent.getWebPlanRepository();
        this.sphereTracker = new ProductsFetchReporter(appComponent.analyticsTrackerProvider.get());

        Bundle arguments = getArguments();
        // Without params this calls RuntimeAssert.crashInDebug and returns. priceSource,
        // deeplinkHandler and subprintSource then stay unset, and no events are tracked.
        if (arguments != null && arguments.containsKey("GarvoLixFragmentParams")) {
            params = getArguments().getParcelable("GarvoLixFragmentParams");
        } else {
            RuntimeAssert.crashInDebug("Expected valid params for GarvoLixFragment");
            return;
        }

        Task<Optional<Product>> priceSource;
        // The deeplink type picks the price source. A PayDeepLink loads the product through
        // billingManager on the background executor. A PayWebDeepLink with a plan id asks
        // subscriptionManager for that one plan. Anything else, including a PayWeb link without a
        // plan, gets an already finished empty Optional.
        if (PayDeepLink.parse(params.deeplink).isPresent()) {
            priceSource = Task.callInBackground(new NullableCallable(0))
                    .continueWithTask(new DeepLinkProductLoader(billingManager, params.deeplink, 0), Task.BACKGROUND_EXECUTOR)
                    .onSuccessTask(new GarvoLixDataTask(this, 0))
                    .onSuccess(new GarvoLixProductResolver(this, 0))
                    .continueWith(new ProductDetailFetcher(this, 1));
        } else if (PayWebDeepLink.parse(params.deeplink).isPresent()) {
            Optional<String> planId = PayWebDeepLink.parseOrEmpty(params.deeplink);

            if (planId.isPresent()) {
                priceSource = subscriptionManager.getProducts(Collections.singletonList(planId.get()))
                        .continueWith(new ProductDetailFetcher(this, 0));
            } else {
                priceSource = Task.forResult(Optional.empty());
            }
        } else {
            priceSource = Task.forResult(Optional.empty());
        }
        this.priceSource = priceSource;

        // Substitution writes back into params, so the view model and the hasPlaceholders checks
        // in onCreateView see the substituted texts. Only the two subprints and the floating
        // button text are substituted.
        GarvoLixFragmentParams fragmentParams = params;
        final String resolverTitle = textResolver.substituteKeywords(fragmentParams.floatingTopSubprintText);
        fragmentParams.floatingTopSubprintText = resolverTitle;
        final String resolverDescription = textResolver.substituteKeywords(fragmentParams.floatingSubprintText);
        fragmentParams.floatingSubprintText = resolverDescription;
        final String resolverButtonText = textResolver.substituteKeywords(fragmentParams.floatingButtonText);
        fragmentParams.floatingButtonText = resolverButtonText;

        animate = getArguments().getBoolean("isAnimate", false);

        // Created after params is read, since the handler takes its values from params.
        deeplinkHandler = createDeeplinkHandler();

        // Starts loading the letter content now; onCreateView adds only the UI-thread step.
        subprintSource = createSubprintObservable();

        // The tap event is sent only for the sphere_icon module; the viewed event below is sent
        // for every module.
        if ("sphere_icon".equals(params.module)) {
            analytics.trackEventLogged("Tap Sphere Icon",
                                              new Analytics.EventProperties("Type", "Normal", "Value", params.url));
        }

        analytics.trackEventLogged("Sphere Letter Viewed",
                                          new Analytics.EventProperties("Screen", TAG, "Name", params.module, "Value", params.url));

        Ln.i(TAG, "onCreate finished");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Ln.i(TAG, "onCreateView called");

        binding = (FragmentSphereLetterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_letter, container, false, null);
        

        // The argument order matches the copy in updateSubprints. The main and floating buttons
        // share the floating button text, color, text color (floatingCtaColor) and deeplink, and
        // both background and status bar use floatingBackgroundColor.
        binding.setViewModel(new GarvoLixViewModel(params.floatingButtonText, params.floatingButtonColor, params.floatingCtaColor,
                params.deeplink, params.floatingButtonText, params.floatingTopSubprintText, params.floatingButtonColor,
                params.floatingCtaColor, params.floatingSubprintText, params.deeplink,
                params.floatingBackgroundColor, params.floatingBackgroundColor));

        // floatingSubprint checks the top subprint and mainSubprint checks the lower one. If
        // either has a placeholder, both texts are blanked and a price chain is attached.
        final boolean floatingSubprint = dateFormatter.hasPlaceholders(params.floatingTopSubprintText);
        final boolean mainSubprint = dateFormatter.hasPlaceholders(params.floatingSubprintText);
        final boolean copyReplaceable = floatingSubprint || mainSubprint;

        // Texts with price placeholders stay empty until the product is loaded
        if (copyReplaceable) {
            binding.getViewModel().floatingTopSubprintText = "";
            binding.getViewModel().floatingSubprintText = "";
        }

        if (copyReplaceable) {
            // This branch builds its own product chain rather than reusing priceSource.
            // GarvoLixResultHandler gets both placeholder flags and runs on the UI thread.
            if (PayDeepLink.parse(params.deeplink)
                               .isPresent()) {
                Task.callInBackground(new NullableCallable(0))
                        .continueWithTask(new DeepLinkProductLoader(billingManager, params.deeplink, 0), Task.BACKGROUND_EXECUTOR)
                        .onSuccessTask(new GarvoLixDataTask(this, 2))
                        .onSuccessTask(new GarvoLixProductResolver(this, 1))
                        .onSuccess(new GarvoLixResultHandler(this, floatingSubprint, mainSubprint), Task.UI_THREAD_EXECUTOR, null);

            } else if (PayWebDeepLink.parse(params.deeplink).isPresent()) {
                Optional<String> planId = PayWebDeepLink.parseOrEmpty(params.deeplink);
                // A PayWeb link without a plan id only logs, so the blanked subprints stay empty.
                if (planId.isPresent()) {
                    (planId.isPresent()
                            ? priceSource.continueWith(new DispatchCallback(6, this, planId))
                            : Task.forResult(null))
                            .onSuccess(new GarvoLixResultHandler(this, floatingSubprint, mainSubprint), Task.UI_THREAD_EXECUTOR, null);
                } else {
                    Ln.wtf(TAG,
                            "Price placeholder is used while PayWeb deeplink is missing the plan: %s", params.deeplink
                                              );
                }

            }
        }

        // setupWebView reads binding, so it has to run after inflation; the enter animation then
        // plays on the configured WebView.
        setupWebView();

        if (animate) {
            EnterAnimations.animateIn(binding.webView);
        }

        // Scroll events arrive in onUpOrCancelMotionEvent.
        binding.scrollView.setScrollViewCallbacks(this);

        binding.actionButton.setOnClickListener(new ActionClickHandler(this, 1));

        binding.toolbarLayout.content.setOnClickListener(new ActionClickListener(this, 5));
        hideFloatingSubprint(binding);
        // The letter chain from onCreate gets its final GarvoLixHtmlLoader step on the UI thread,
        // where the views may be touched.
        subprintSource
                .continueWith(new GarvoLixHtmlLoader(this, 1), Task.UI_THREAD_EXECUTOR);

        return binding.getRoot();
    }

    /**
     * Letter content is read in the background when sphereManager already holds the url; otherwise
     * it is fetched through contentManager. Both paths then pass through GarvoLixHtmlLoader on
     * the background executor.
     */
    public final Task<String> createSubprintObservable() {
        return (sphereManager.exists2(params.url)
                ? Task.callInBackground(new BackgroundTask(this, 3))
                : contentManager.fetchText(params.url)
                         .onSuccessTask(new ProductDetailFetcher(this, 2)))
                .continueWith(new GarvoLixHtmlLoader(this, 0), Task.BACKGROUND_EXECUTOR)
                .onSuccessTask(new GarvoLixDataTask(this, 1));
    }


    public void hideFloatingSubprint(FragmentSphereLetterBinding binding) {
        // GONE also takes away the layout's space, not just its drawing.
        binding.floatingSubprintLayout.content.setVisibility(View.GONE);
    }

    /**
     * The letter html could not be loaded: the page stops showing as loading, so no spinner is left
     * over a page that will not come.
     */
    public void onHtmlLoadFailed() {
        binding.setLoading(false);
        binding.executePendingBindings();
    }

    /**
     * Sets the opened flag on the binding and applies it at once.
     */
    public void markOpened() {
        binding.setOpened(Boolean.TRUE);
        binding.executePendingBindings();
    }

    private void setupWebView() {
        Ln.i(TAG, "initWebView called");
        // When exists2 or contentManager.isValid is true for the url, the WebView may load nothing
        // from the network. The same flag goes to webViewSetup.configure.
        final boolean imagesBlocked = sphereManager.exists2(params.url) || contentManager.isValid(params.url);
        final WebSettings settings = binding.webView.getSettings();
        settings.setBlockNetworkLoads(imagesBlocked);
        settings.setDefaultTextEncodingName("utf-8");
        // Together with clearCache(true) below, each load bypasses the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);

        final String url = params.url;

        Ln.i(TAG, "Webview loads %s in sphere letter screen", StringUtils.nullToEmpty(url));

        GarvoLixWebViewClient garvoLixWebViewClient = new GarvoLixWebViewClient(this, url);
        binding.webView.clearCache(true);

        binding.webView.setWebViewClient(garvoLixWebViewClient);
        binding.webView.setOnLongClickListener(new ConsumingLongClickListener());

        webViewSetup.configure(imagesBlocked, binding.webView, binding.progressView, null);
    }

    /**
     * The event name is the deeplink with fragment, query and user info cleared and the app scheme
     * prefix removed. Example: a deeplink with query ?src=x and fragment #top yields a name that
     * contains neither. A blank name logs an error and sends no event.
     */
    public final void trackFloatingButtonClick(String deeplinkUrl) throws URISyntaxException {
        UriBuilder uriBuilder = UriBuilderFactory.parseUri(deeplinkUrl);
        uriBuilder.fragment = uriBuilder.rawFragment = null;
        uriBuilder.rawQuery = null; uriBuilder.queryParams = null;
        uriBuilder.userInfo = uriBuilder.rawUserInfo = null;
        String name = uriBuilder
                .build()
                .replace("co.thefab.mind://", "");

        if (StringUtils.isNotBlank(name)) {
            billingManager.analytics.trackEventLogged("Web Floating Button Clicked", new Analytics.EventProperties("Name", name));
        } else {
            Ln.e(TAG, Intrinsics.stringPlus("Error while tracking floating button click - Cannot get name: ", deeplinkUrl));
        }
    }

    /**
     * The product id is the last path segment. Example: the path /pay/premium_yearly gives the
     * segments pay and premium_yearly, so premium_yearly is tracked along with the module and url
     * from params. A deeplink with no path segments only logs an error.
     */
    public final void trackPurchaseClick(String deeplink) throws URISyntaxException {
        final String productId;

        List<String> segments = UriBuilderFactory
                .parseUri(deeplink)
                .getPathSegments();
        if (!segments.isEmpty()) {
            // get last segment
            productId = segments.get(segments.size() - 1);
            billingManager.trackPayClicked("pay", productId, params.module, params.url);
        } else {
            Ln.e(TAG, Intrinsics.stringPlus("Error while tracking floating button click - Cannot get productId: ", deeplink));
        }
    }
}
