package co.sylavik.app.deeplink.handler;

import app.purchase2.ModuleDeeplinkApplier;
import app.tasks2.TrialCallback;
import analytics.AnalyticsTracker;
import callbacks.Consumer2;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.BaseFragment;
import navigation.ResultsKt;

import com.google.common.collect.ImmutableMap;

public class OnboardingWebViewDeeplinkHandler extends InterceptingDeeplinkHandler {

    private static final String TAG = "OnboardingWebViewDeeplinkHandler";

    private final AndroidPurchaseManager androidPurchaseManager;
    private final ModuleDeeplinkApplier applyModuleToPayWebDeeplinkUseCase;
    /**
     * moduleName and url go to every subscription, and moduleName also to payWeb and generic
     * links. fragment is the onboarding page used by the skip and payWeb steps.
     */
    private final String moduleName;
    private final String url;
    private final AnalyticsTracker analytics;
    private final boolean showTrialReminderDialog;
    private final BaseFragment fragment;
    /**
     * Owned by the caller: purchase outcomes are reported to it and not handled here.
     */
    private final TrialCallback callback;

    public OnboardingWebViewDeeplinkHandler(BaseFragment fragment, BaseActivity sourceActivity,
                                            AndroidPurchaseManager androidPurchaseManager,
                                            ModuleDeeplinkApplier applyModuleToPayWebDeeplinkUseCase,
                                            String moduleName,
                                            String url,
                                            boolean showTrialReminderDialog,
                                            AnalyticsTracker analytics,
                                            TrialCallback callback) {
        super(sourceActivity);
        this.androidPurchaseManager = androidPurchaseManager;
        this.applyModuleToPayWebDeeplinkUseCase = applyModuleToPayWebDeeplinkUseCase;
        this.moduleName = moduleName;
        this.url = url;
        this.showTrialReminderDialog = showTrialReminderDialog;
        this.callback = callback;
        this.fragment = fragment;
        this.analytics = analytics;
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerMap() {
        return buildHandlerMap(this::processPay, this::skipStep, this::processPayWebDeepLink, this::processDeepLink);
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap() {
        // Empty, so only the current patterns apply.
        return new ImmutableMap.Builder<String, Consumer2<String>>()
                .build();
    }

    public ImmutableMap<String, Consumer2<String>> buildHandlerMap(Consumer2<String> routePay,
                                                                  Consumer2<String> routeSkip,
                                                                  Consumer2<String> routePayWeb,
                                                                  Consumer2<String> routeActivityDeeplink) {

        ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();

        builder.put(".*(pay\\/).*$", routePay);
        // Matches skip at any position in the link, including a path segment or a query value.
        builder.put(".*(skip).*$", routeSkip);
        // payWeb has no slash after pay, so these links never match the pay route above.
        builder.put("^(com.example.app:\\/\\/payWeb|deeplink:\\/\\/payWeb).*$", routePayWeb);

        // BE-CAREFUL - this route should be the last in the map
        // as it catches all deepLinks (We should host other routes above)
        builder.put("^(deeplink:\\/\\/).*$", routeActivityDeeplink);

        return builder.build();
    }

    private void processPay(String deepLink) {
        final String PAY_PART_IDENTIFIER = "pay/";

        String payPart = deepLink.substring((deepLink.indexOf(PAY_PART_IDENTIFIER) + PAY_PART_IDENTIFIER.length()));
        analytics.trackPurchaseInitiated(TAG, "processPay", "subscribe", payPart, deepLink);

        // Unlike the dialog flow in GarvoLixDeeplinkHandler, the outcome goes straight to the
        // injected callback.
        androidPurchaseManager.subscribeWithCallback(payPart, moduleName, url, showTrialReminderDialog, callback);
    }

    private void skipStep(String deepLink) {
        // The link text is ignored; any link that reaches this route skips the current step.
        ResultsKt.skipOnboardingStep(sourceActivity, fragment);
    }

    private void processPayWebDeepLink(String deepLink) {
        // Passes the onboarding fragment and the module name into the inherited pay web handler.
        processPayWebDeepLink(deepLink, fragment, moduleName);
    }

    private void processDeepLink(String deepLink) {
        // The module is applied before formatting, and the activity is left open afterwards.
        String finalDeepLink = applyModuleToPayWebDeeplinkUseCase.applyModule(deepLink, moduleName);
        formatAndProcessActivityDeepLink(sourceActivity, finalDeepLink, "deeplink://");
    }

    // Route entry points for the route consumers, which hold the handler and the link.
    static void dispatchDeepLink(OnboardingWebViewDeeplinkHandler handler, String deepLink) {
        // Same steps as the mapped route; there is one dispatcher for each of the four routes.
        handler.processDeepLink(deepLink);
    }

    static void dispatchPay(OnboardingWebViewDeeplinkHandler handler, String deepLink) {
        handler.processPay(deepLink);
    }

    static void dispatchPayWebDeepLink(OnboardingWebViewDeeplinkHandler handler, String deepLink) {
        handler.processPayWebDeepLink(deepLink);
    }

    static void dispatchSkipStep(OnboardingWebViewDeeplinkHandler handler, String deepLink) {
        handler.skipStep(deepLink);
    }
}
