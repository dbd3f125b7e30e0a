package co.sylavik.app.deeplink.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import callbacks.Consumer2;

import text.StringUtils;

import co.sylavik.app.deeplink.AppDeepLinkModuleRegistry;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.webview.PayWebActivity;
import co.sylavik.shared.Ln;

import com.google.common.collect.ImmutableMap;

import java.net.URISyntaxException;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import navigation.ResultsKt;

import validation.DeepLinkValidator;

import uri.UriBuilder;
import uri.UriBuilderFactory;

/**
 * Handler for deep links that has a second layer of processing and/or validation.
 */
public abstract class InterceptingDeeplinkHandler {
    private static final String TAG = "InterceptingDeeplinkHandler";
    protected static final String PAY_WEB_DEEPLINK_REGEX = "^(example.app:\\/\\/payWeb|deeplink:\\/\\/payWeb).*$";

    public static final int REQUEST_PAYWEB = 4982734;

    BaseActivity sourceActivity;
    private final ImmutableMap<String, Consumer2<String>> handler;
    /**
     * Legacy, deep links should only start with deeplink://
     */
    @Deprecated
    private final ImmutableMap<String, Consumer2<String>> handlerLegacy;
    private final ImmutableMap<String, DeepLinkValidator<String>> validator;

    public InterceptingDeeplinkHandler(BaseActivity sourceActivity) {
        this.sourceActivity = sourceActivity;
        handler = initHandlerMap();
        handlerLegacy = initHandlerLegacyMap();
        validator = initValidatorMap();
    }

    public static void formatAndProcessActivityDeepLink(Activity sourceActivity, String deepLink, String prefix) {
        final Intent deepLinkIntent = getIntent(sourceActivity, deepLink, prefix);
        sourceActivity.startActivity(deepLinkIntent);
    }

    private String getHttpAndHttpsDeepLinkReplacement(String deepLink) {
        if (deepLink.contains("https://app.example")) {
            return deepLink.replaceFirst("https://app.example/", "example.app://");
        } else {
            return deepLink.replaceFirst("http://app.example/", "example.app://");
        }
    }

    /**
     * @param sourceActivity the source activity
     * @param deepLink       the deep link content
     * @param prefix         deep link prefix
     */
    public static Intent getIntent(Activity sourceActivity, String deepLink, String prefix) {
        int index = deepLink.indexOf(prefix);
        final String uriWithoutScheme = deepLink.substring(index + prefix.length());
        final String processedDeepLink = sourceActivity.getPackageName() + "://" + uriWithoutScheme;
        final Uri deepLinkUri = Uri.parse(processedDeepLink);
        return new Intent(Intent.ACTION_VIEW).setData(deepLinkUri);
    }

    private boolean getPayWebHideCloseParameter(final UriBuilder uriBuilder) {
        boolean hideClose = false;
        boolean hasCloseParam = uriBuilder.getQueryParam("hideClose") != null;

        if (hasCloseParam) {
            String hideCloseString = uriBuilder.getQueryParam("hideClose");
            hideClose = Boolean.parseBoolean(hideCloseString);
        }
        return hideClose;
    }

    private boolean getPayWebHideHideToolbarParameter(final UriBuilder uriBuilder) {
        boolean hideToolbar = false;
        boolean hasToolbarParam = uriBuilder.getQueryParam("hideToolbar") != null;

        if (hasToolbarParam) {
            String hideCloseString = uriBuilder.getQueryParam("hideToolbar");
            hideToolbar = Boolean.parseBoolean(hideCloseString);
        }
        return hideToolbar;
    }

    private Intent getPayWebIntent(final UriBuilder uriBuilder, final String defaultModule) {
        String url = uriBuilder.getQueryParam("url");
        String plan = uriBuilder.getQueryParam("plan");
        String moduleTemp = uriBuilder.getQueryParam("module");
        final String module = !StringUtils.isEmpty(moduleTemp) ? moduleTemp : defaultModule;

        boolean hideClose = getPayWebHideCloseParameter(uriBuilder);
        boolean hideToolbar = getPayWebHideHideToolbarParameter(uriBuilder);
        return new Intent(sourceActivity, PayWebActivity.class)
                .putExtra("hideToolbar", String.valueOf(hideToolbar))
                .putExtra("hideClose", String.valueOf(hideClose))
                .putExtra("url", url)
                .putExtra("plan", plan)
                .putExtra("module", module);
    }

    /**
     * Abstract method that should be implemented to provide a map that will map the string deep link to the Consumer2 method
     */
    public abstract ImmutableMap<String, Consumer2<String>> initHandlerMap();

    /**
     * Abstract method that should be implemented to provide a Legacy map that will map the string deep link to the Consumer2 method
     */
    public abstract ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap();

    /**
     * Initialize the Deep Link Validator map
     */
    public ImmutableMap<String, DeepLinkValidator<String>> initValidatorMap() {
        return new ImmutableMap.Builder<String, DeepLinkValidator<String>>().build();
    }

    /**
     * @return true if the deep link matches the regex key of the handler entry.
     */
    private static boolean matchesHandlerPattern(String deepLink,
                                                 Map.Entry<String, ?> handlerEntry) {
        String regex = handlerEntry.getKey();
        return Pattern.matches(regex, deepLink);
    }

    /**
     * @return true if the deep link matches the regex key of the legacy handler entry.
     */
    private static boolean matchesLegacyHandlerPattern(String deepLink,
                                                       Map.Entry<String, ?> handlerEntry) {
        String regex = handlerEntry.getKey();
        return Pattern.matches(regex, deepLink);
    }

    /**
     * @return true if the deep link matches the regex key of the validator entry.
     */
    private static boolean matchesValidatorPattern(String deepLink,
                                                   Map.Entry<String, ?> validatorEntry) {
        String regex = validatorEntry.getKey();
        return Pattern.matches(regex, deepLink);
    }

    /**
     * @return Return true if the deep link is matched by the given deep link module registry.
     */
    public boolean canDeepLinkBeHandled(String activityDeepLink,
                                        AppDeepLinkModuleRegistry moduleRegistry) {
        return moduleRegistry.idxMatch(com.airbnb.deeplinkdispatch.DeepLinkUri.parse(activityDeepLink)) != null;
    }

    /**
     * Return true if the deep link can be handled by this instance.
     */
    public boolean canHandleDeepLink(String deepLink) {
        Optional<DeepLinkValidator<String>> deepLinkHandler = getDeepLinkMethodValidator(deepLink);
        if (deepLinkHandler.isPresent()) {
            return deepLinkHandler.get().apply(deepLink);
        }
        return true;
    }

    /**
     * Return true if the http or https deep link is matched by the app's deep link registry.
     */
    public Boolean canProcessHttpsOrHttpDeepLink(String deepLink) {
        return canDeepLinkBeHandled(getHttpAndHttpsDeepLinkReplacement(deepLink),
                new AppDeepLinkModuleRegistry());
    }

    /**
     * To be called after processing the deep link
     */
    public void finishActivityAfterHandlingIfNeeded() {
        // do nothing by default
    }

    /**
     * Retrieve the Consumer2 method that will be used to launch the deep link
     *
     * @param deepLink the raw link
     */
    public Optional<Consumer2<String>> getDeepLinkMethodHandler(ImmutableMap<String, Consumer2<String>> internalHandler,
                                                                ImmutableMap<String, Consumer2<String>> legacyHandler,
                                                                String deepLink) {
        Optional<Consumer2<String>> deepLinkHandler = internalHandler.entrySet()
                .stream()
                .filter(entry -> matchesHandlerPattern(deepLink, entry))
                .findFirst()
                .map(Map.Entry::getValue);
        if (deepLinkHandler.isPresent()) {
            return deepLinkHandler;
        } else {
            return legacyHandler
                    .entrySet()
                    .stream()
                    .filter(entry -> matchesLegacyHandlerPattern(deepLink, entry))
                    .findFirst()
                    .map(Map.Entry::getValue);
        }
    }

    /**
     * Retrieve the DeepLinkValidator method that will be used to launch the deep link
     */
    public Optional<DeepLinkValidator<String>> getDeepLinkMethodValidator(String deepLink) {
        return validator
                .entrySet()
                .stream()
                .filter(entry -> matchesValidatorPattern(deepLink, entry))
                .findFirst()
                .map(Map.Entry::getValue);
    }

    public ImmutableMap<String, DeepLinkValidator<String>> getHttpAndHttpsValidator() {
        ImmutableMap.Builder<String, DeepLinkValidator<String>> builder = new ImmutableMap.Builder<>();
        builder.put("^(http://app.example\\/).*$", this::canProcessHttpsOrHttpDeepLink);
        builder.put("^(https://app.example\\/).*$", this::canProcessHttpsOrHttpDeepLink);
        return builder.build();
    }

    /**
     * Validate the deep link, if it passes then process the specific deep link actions
     *
     * @param deepLink the raw link
     */
    public boolean process(String deepLink) {
        Optional<Consumer2<String>> deepLinkHandler = getDeepLinkMethodHandler(handler, handlerLegacy, deepLink);
        if (deepLinkHandler.isPresent() && canHandleDeepLink(deepLink)) {
            deepLinkHandler.get().accept(deepLink);
            return true;
        }
        return false;
    }

    /**
     * @param deepLink the raw link starts with "http" or "https"
     */
    public void processHttpOrHttps(String deepLink) {
        final String activityDeepLink = getHttpAndHttpsDeepLinkReplacement(deepLink); //turns http and https links into app scheme links
        formatAndProcessActivityDeepLink(sourceActivity, activityDeepLink, "example.app://"); //start same deeplink to validate it
        finishActivityAfterHandlingIfNeeded();
    }

    /**
     * @param deepLink      the pay web deep link containing the url and plan parameters
     * @param defaultModule String default module if module param is not provided
     */
    public void processPayWebDeepLink(String deepLink, Fragment fragment, String defaultModule) {

        try {
            UriBuilder parsed = UriBuilderFactory.parseUri(deepLink);
            // Set payWebActivity Intent based on parameters value
            Intent payWebActivityIntent = getPayWebIntent(parsed, defaultModule);

            // Start PayWebActivity
            sourceActivity.startActivityForResult(payWebActivityIntent, REQUEST_PAYWEB);

        } catch (URISyntaxException e) {
            Ln.wtf(TAG, e, "Error handling onboarding pay web deeplink %s", deepLink);
            if (fragment != null) {
                ResultsKt.handleDeepLinkFailure(sourceActivity, fragment);
            }
        }
    }

    // Entry matchers for the predicates that filter the route maps.
    static boolean matchesHandlerEntry(String deepLink, Map.Entry<String, ?> handlerEntry) {
        return matchesHandlerPattern(deepLink, handlerEntry);
    }

    static boolean matchesLegacyHandlerEntry(String deepLink, Map.Entry<String, ?> handlerEntry) {
        return matchesLegacyHandlerPattern(deepLink, handlerEntry);
    }

    static boolean matchesValidatorEntry(String deepLink, Map.Entry<String, ?> validatorEntry) {
        return matchesValidatorPattern(deepLink, validatorEntry);
    }
}
