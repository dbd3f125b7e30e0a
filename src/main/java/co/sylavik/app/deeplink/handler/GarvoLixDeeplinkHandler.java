/*
 * Routes incoming link strings for an activity to one handler per kind of link: paid subscription,
 * backup setup, invites, support email, sharing, pay web pages and generic in-app screens.
 * initHandlerMap binds the private process methods into the regex-keyed map that buildHandlerMap
 * builds, and initHandlerLegacyMap adds the older patterns; these overrides supply the maps the
 * inherited handler works from. Every step reads from or launches through the shared
 * sourceActivity, and the two generic screen steps close it when they finish. The static dispatch
 * methods at the end run the same private steps from outside an instance.
 */
package co.sylavik.app.deeplink.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;

import app.purchase2.ModuleDeeplinkApplier;
import app.tasks2.SubscribeCallback;
import app.ui.util.ActivityUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.SnackbarUtils;
import callbacks.Consumer2;
import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import text.StringUtils;
import validation.DeepLinkValidator;
import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.deeplink.share.ShareDeepLinkUtils;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.ShareNavigator;
import co.sylavik.app.ui.screen.share.GenericShareActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.setting.SettingsActivity;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class GarvoLixDeeplinkHandler extends InterceptingDeeplinkHandler {

    /**
     * Passed to analytics as the source of purchase events.
     */
    private static final String TAG = "GarvoLixDeeplinkHandler";

    public static final String PAY_DEEPLINK_PREFIX = "pay/";
    /**
     * Matches any link that has pay/ anywhere, in any scheme, such as a web path ending in
     * /pay/monthly. Pattern.matches needs the whole string to match, and the leading and trailing
     * .* make that possible.
     */
    public static final String PAY_DEEPLINK_LEGACY_PATTERN = ".*(pay\\/).*$";
    public static final String PAY_DEEPLINK_DEFAULT_PATTERN = "^(deeplink:\\/\\/pay\\/).*$";

    private final AndroidPurchaseManager androidPurchaseManager;
    /**
     * htmlPath, showTrialReminderDialog and moduleSource go unchanged to every subscription that
     * processPay starts; moduleSource is also applied to generic links and pay web links.
     */
    private final String htmlPath;
    private final boolean showTrialReminderDialog;
    private final String moduleSource;
    private final AnalyticsTracker analytics;
    /**
     * Rewrites a link to carry the module before it is opened as a screen; both generic deeplink
     * processors use it.
     */
    private final ModuleDeeplinkApplier applyModuleToPayWebDeeplinkUseCase;
    /**
     * processInviteLegacy casts this to ShareNavigator, so at runtime it must be one or a
     * ClassCastException is thrown.
     */
    private final ShareManager shareManager;
    private final UserAuthManager userAuthManager;

    /**
     * sourceActivity goes to the base class, which provides the sourceActivity field that every
     * step here uses.
     */
    public GarvoLixDeeplinkHandler(BaseActivity sourceActivity,
                                       AndroidPurchaseManager androidPurchaseManager,
                                       ModuleDeeplinkApplier applyModuleToPayWebDeeplinkUseCase,
                                       ShareManager shareManager,
                                       UserAuthManager userAuthManager,
                                       boolean showTrialReminderDialog,
                                       String htmlPath,
                                       String moduleSource,
                                       AnalyticsTracker analytics) {
        super(sourceActivity);
        this.androidPurchaseManager = androidPurchaseManager;
        this.applyModuleToPayWebDeeplinkUseCase = applyModuleToPayWebDeeplinkUseCase;
        this.shareManager = shareManager;
        this.userAuthManager = userAuthManager;
        this.showTrialReminderDialog = showTrialReminderDialog;
        this.htmlPath = htmlPath;
        this.moduleSource = moduleSource;
        this.analytics = analytics;
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerMap() {
        return buildHandlerMap(
                this::processPay,
                this::processBackup,
                this::processAppInviteLegacy2,
                this::processMailTo,
                this::processShare,
                this::processPayWebDeepLink,
                this::processDeepLink,
                this::processDeepLinkLegacy);
    }

    @Override
    public ImmutableMap<String, DeepLinkValidator<String>> initValidatorMap() {
        // Reuses the inherited http/https validator set, the same one WebViewDeeplinkHandler
        // returns.
        return getHttpAndHttpsValidator();
    }

    @Override
    public void finishActivityAfterHandlingIfNeeded() {
        // Finishes without any condition, so every path that calls this closes the source screen.
        // WebViewDeeplinkHandler makes the same step depend on a flag.
        sourceActivity.finish();
    }

    @Override
    @Deprecated
    public ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap() {
        return new ImmutableMap.Builder<String, Consumer2<String>>()
                .put("^(deeplink:\\/).*$", this::processDeepLinkLegacy)
                .put("^(oldapp:\\/\\/).*$", this::processAppInviteLegacy)
                .put(PAY_DEEPLINK_LEGACY_PATTERN, this::processPay)
                .put(".*(setupbackup).*$", this::processBackup)
                .build();
    }

    public ImmutableMap<String, Consumer2<String>> buildHandlerMap(Consumer2<String> routePay,
                                                                  Consumer2<String> routeSetupBackup,
                                                                  Consumer2<String> routeAppInvite,
                                                                  Consumer2<String> routeMailTo,
                                                                  Consumer2<String> routeShare,
                                                                  Consumer2<String> routePayWeb,
                                                                  Consumer2<String> routeActivityDeeplink,
                                                                  Consumer2<String> routeOpenWebViewDeeplink) {
        // ImmutableMap.Builder keeps insertion order, and build() throws IllegalArgumentException
        // if a pattern is put twice, so every key here must be distinct.
        ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();
        builder.put(PAY_DEEPLINK_DEFAULT_PATTERN, routePay);
        builder.put("^(deeplink:\\/\\/setupbackup).*$", routeSetupBackup);
        builder.put("^(deeplink:\\/\\/appinvite).*$", routeAppInvite);
        builder.put("^(mailto:).*$", routeMailTo);
        builder.put("^(deeplink:\\/\\/share\\/).*$", routeShare);
        builder.put("^(com.example.app:\\/\\/payWeb|deeplink:\\/\\/payWeb).*$", routePayWeb);
        // BE-CAREFUL - this route catches all remaining deeplink:// links,
        // so other deeplink:// routes should be hosted above it
        builder.put("^(deeplink:\\/\\/).*$", routeActivityDeeplink);
        // Plain and TLS links to the app's web host. initHandlerMap sends them to
        // processDeepLinkLegacy.
        builder.put("^(http://web.app.example\\/|https://web.app.example\\/).*$", routeOpenWebViewDeeplink);
        return builder.build();
    }

    /**
     * Rebuilds a share link from the share option, config key and UTM values taken from the
     * incoming URI, then opens GenericShareActivity with it. The source activity stays open.
     */
    private void processShare(String deepLink) {
        Uri uri = Uri.parse(deepLink);
        String shareOption = ShareDeepLinkUtils.extractShareOptionFromDeepLinkUri(uri);
        String configKey = ShareDeepLinkUtils.extractConfigKeyFromDeepLinkUri(uri);
        HashMap<String, String> utmParams = ShareDeepLinkUtils.extractUtmParamsFromDeepLinkUri(uri);
        sourceActivity.startActivity(new Intent(sourceActivity, GenericShareActivity.class)
                .putExtra(GenericShareActivity.EXTRA_DEEP_LINK_URI, ShareNavigator.buildShareUri(shareOption, configKey, utmParams)));
    }

    /**
     * The link text is not read. Both branches flag the target with isSetupBackup: signed-in users
     * go straight to settings and others go to login. Each branch uses its own request code, so
     * the two results can be told apart.
     */
    private void processBackup(String deepLink) {
        if (userAuthManager.isAuthenticated()) {
            Intent intent = new Intent(sourceActivity, SettingsActivity.class);
            intent.putExtra("isSetupBackup", true);
            sourceActivity.startActivityForResult(intent, 3);
        } else {
            Intent loginIntent = new Intent(sourceActivity, LoginActivity.class);
            loginIntent.putExtra("isSetupBackup", true);
            sourceActivity.startActivityForResult(loginIntent, 1);
        }
    }

    private void processPay(String deepLink) {
        String payPart = deepLink.substring((deepLink.indexOf(PAY_DEEPLINK_PREFIX) + PAY_DEEPLINK_PREFIX.length()));
        // Logged before the subscription starts, so the event is recorded even if the purchase
        // later fails.
        analytics.trackPurchaseInitiated(TAG, "processPay", "subscribeWithDialog", payPart, deepLink);
        // Outcome hooks for the purchase dialog; only the continue button closes the screen.
        SubscribeCallback subscribeCallback = new SubscribeCallback() {
            @Override
            public void onDialogContinueClicked() {
                sourceActivity.finish();
            }

            @Override
            public void onUserAlreadySubscribed() {
                SnackbarUtils.showShortSnackbar(sourceActivity, sourceActivity.getString(R.string.already_subscribed));
            }

            @Override
            public void onError(boolean retry, boolean isGooglePlayUnavailable) {
                // Only the store-unavailable case shows a dialog; other errors produce no UI from
                // this callback.
                if (isGooglePlayUnavailable) {
                    Context context = sourceActivity;
                    MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(context);
                    // Locale.ROOT makes the upper-casing the same whatever the device locale,
                    // avoiding locale rules such as the Turkish dotted i.
                    String okText = context.getString(R.string.ok).toUpperCase(Locale.ROOT);
                    dialogBuilder.positiveText = okText;
                    dialogBuilder.setPositiveTextColor(R.color.dark_pink_five);
                    // ContentBuilder is an inner class, so the dialogBuilder.new form ties the new
                    // instance to this builder.
                    MessageDialogBuilder.ContentBuilder contentBuilder = dialogBuilder.new ContentBuilder(24, dialogBuilder);
                    contentBuilder.addSizedText(context.getString(R.string.dialog_google_play_unavailable), 0, 16);
                    contentBuilder.buildDialog().show();
                }
            }
        };
        // The purchase manager reports the outcome back through the callback above.
        androidPurchaseManager.subscribeWithDialog(payPart, moduleSource, htmlPath, showTrialReminderDialog, subscribeCallback);
    }

    private void processPayWebDeepLink(String deepLink) {
        // This handler has no fragment, so the inherited overload gets null in that slot, together
        // with the module source.
        processPayWebDeepLink(deepLink, null, moduleSource);
    }

    private void processDeepLink(String deepLink) {
        // The module is applied first so that the formatted screen link carries it. The schema
        // argument names the prefix the incoming link uses.
        String finalDeepLink = applyModuleToPayWebDeeplinkUseCase.applyModule(deepLink, moduleSource);
        formatAndProcessActivityDeepLink(sourceActivity, finalDeepLink, "deeplink://");
        // Always closes the source activity, because this class's finish override has no
        // condition.
        finishActivityAfterHandlingIfNeeded();
    }

    @Deprecated
    private void processDeepLinkLegacy(String deepLink) {
        String finalDeepLink = applyModuleToPayWebDeeplinkUseCase.applyModule(deepLink, moduleSource);
        // Same as processDeepLink, but for the older single-slash prefix deeplink:/.
        formatAndProcessActivityDeepLink(sourceActivity, finalDeepLink, "deeplink:/");
        finishActivityAfterHandlingIfNeeded();
    }

    @Deprecated
    private void processAppInviteLegacy(String deepLink) {
        deepLink = deepLink.replace("oldapp://", "com.example.app://");
        processInviteLegacy(deepLink);
    }

    @Deprecated
    private void processAppInviteLegacy2(String deepLink) {
        deepLink = deepLink.replace("deeplink://", "com.example.app://");
        processInviteLegacy(deepLink);
    }

    @Deprecated
    private void processInviteLegacy(String deepLink) {
        Uri uri = Uri.parse(deepLink);
        HashMap<String, String> utmParams = new HashMap<>();
        // Camel-case utmSource and utmMedium query values are copied under the keys utm_source and
        // utm_medium, and empty values are skipped. For ?utmSource=mail the map becomes
        // {utm_source=mail}.
        String utmSource = uri.getQueryParameter("utmSource");
        String utmMedium = uri.getQueryParameter("utmMedium");
        if (!StringUtils.isEmpty(utmSource)) {
            utmParams.put("utm_source", utmSource);
        }
        if (!StringUtils.isEmpty(utmMedium)) {
            utmParams.put("utm_medium", utmMedium);
        }
        if (utmParams.isEmpty()) {
            // The share utility's own UTM extraction is used only when neither camel-case value
            // was present.
            utmParams = ShareDeepLinkUtils.extractUtmParamsFromDeepLinkUri(uri);
        }

        ((ShareNavigator) shareManager).share(sourceActivity, "default", utmParams);
    }

    private void processMailTo(String deepLink) {
        // Only subject and body are registered, so only those two values are read back.
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.registerParameter("subject", UrlQuerySanitizer.getSpaceLegal());
        sanitizer.registerParameter("body", UrlQuerySanitizer.getUrlAndSpaceLegal());
        // With mailto: removed, the part after ? is parsed as the query. %20 is first turned into
        // +, which the sanitizer decodes back to a space. For example, mailto:?subject=Hi%20there
        // becomes ?subject=Hi+there, and the subject read back is Hi there.
        sanitizer.parseUrl(deepLink.replace("mailto:", "").replace("%20", "+"));

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, "support@app.example");
        intent.putExtra(Intent.EXTRA_SUBJECT, sanitizer.getValue("subject"));
        intent.putExtra(Intent.EXTRA_TEXT, sanitizer.getValue("body"));
        // resolveActivity returns null when no installed app handles the intent. startActivity is
        // then skipped, which avoids ActivityNotFoundException, and the link is dropped with no
        // message.
        if (intent.resolveActivity(sourceActivity.getPackageManager()) != null) {
            sourceActivity.startActivity(intent);
        }
    }

    public static boolean isPayDeepLink(String deepLink) {
        return Pattern.matches(PAY_DEEPLINK_LEGACY_PATTERN, deepLink) ||
                Pattern.matches(PAY_DEEPLINK_DEFAULT_PATTERN, deepLink);
    }

    // Route entry points for the route consumers, which hold the handler and the link.
    static void dispatchAppInviteLegacy(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processAppInviteLegacy(deepLink);
    }

    static void dispatchAppInviteLegacy2(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processAppInviteLegacy2(deepLink);
    }

    static void dispatchBackup(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processBackup(deepLink);
    }

    static void dispatchDeepLink(GarvoLixDeeplinkHandler handler, String deepLink) {
        // Like the mapped route, this closes the source activity after opening the screen.
        handler.processDeepLink(deepLink);
    }

    static void dispatchDeepLinkLegacy(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processDeepLinkLegacy(deepLink);
    }

    static void dispatchMailTo(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processMailTo(deepLink);
    }

    static void dispatchPay(GarvoLixDeeplinkHandler handler, String deepLink) {
        // Starts the dialog purchase flow, which uses the source activity for its snackbar and
        // error dialog.
        handler.processPay(deepLink);
    }

    static void dispatchPayWebDeepLink(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processPayWebDeepLink(deepLink);
    }

    static void dispatchShare(GarvoLixDeeplinkHandler handler, String deepLink) {
        handler.processShare(deepLink);
    }
}
