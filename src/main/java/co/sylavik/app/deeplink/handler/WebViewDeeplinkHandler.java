package co.sylavik.app.deeplink.handler;

import android.content.Intent;
import android.provider.Settings;

import app.dailycheck.ReminderManager;
import app.ui.util.SnackbarUtils;
import callbacks.Consumer2;
import validation.DeepLinkValidator;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;

import com.google.common.collect.ImmutableMap;

public class WebViewDeeplinkHandler extends InterceptingDeeplinkHandler {

    /**
     * Used only by the reschedule route.
     */
    private ReminderManager reminderManager;
    /**
     * Set at construction; decides whether the screen-opening routes close the source activity.
     */
    private final boolean finishSourceActivityWhenHandling;

    public WebViewDeeplinkHandler(BaseActivity sourceActivity, ReminderManager reminderManager, boolean finishSourceActivityWhenHandling) {
        super(sourceActivity);
        this.reminderManager = reminderManager;
        this.finishSourceActivityWhenHandling = finishSourceActivityWhenHandling;
    }

    @Override
    public ImmutableMap<String, DeepLinkValidator<String>> initValidatorMap() {
        // Same inherited http/https validator set as GarvoLixDeeplinkHandler.
        return getHttpAndHttpsValidator();
    }

    @Override
    public void finishActivityAfterHandlingIfNeeded() {
        if (finishSourceActivityWhenHandling) {
            sourceActivity.finish();
        }
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerMap() {
        return buildHandlerMap(
                this::rescheduleReminders,
                this::openPhoneSettings,
                this::openDravoVio,
                this::processLetterDeepLink,
                this::processDeepLink,
                this::processLetterDeepLink);
    }

    @Override
    @Deprecated
    public ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap() {
        return new ImmutableMap.Builder<String, Consumer2<String>>()
                .put("^(deeplink:/).*$", this::processLetterDeepLinkLegacy)
                .build();
    }

    public ImmutableMap<String, Consumer2<String>> buildHandlerMap(Consumer2<String> routeRescheduleReminders,
                                                                  Consumer2<String> routePhoneSettings,
                                                                  Consumer2<String> routeOpenDravoVioDeeplink,
                                                                  Consumer2<String> routeOpenDeeplink,
                                                                  Consumer2<String> routeDeeplinkAnyOther,
                                                                  Consumer2<String> routeOpenWebViewDeeplink) {

        ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();

        builder.put("^(deeplink:\\/\\/reschedulereminders).*$", routeRescheduleReminders);
        builder.put("^(deeplink:\\/\\/phoneSettings).*$", routePhoneSettings);
        builder.put("^(deeplink:\\/\\/trackStart\\/).*$", routeOpenDravoVioDeeplink);
        builder.put("^(deeplink:\\/\\/).*$", routeOpenDeeplink);
        builder.put("^(com.example.app:\\/\\/).*$", routeDeeplinkAnyOther);
        builder.put("^(http://web.app.example\\/|https://web.app.example\\/).*$", routeOpenWebViewDeeplink);

        return builder.build();
    }

    private void openPhoneSettings(String deepLink) {
        // The link text is ignored, and the source activity stays open.
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        sourceActivity.startActivity(i);
    }

    private void openDravoVio(String deepLink) {
        final Intent intent = getIntent(sourceActivity, deepLink, "deeplink://");
        sourceActivity.startActivity(intent);
        finishActivityAfterHandlingIfNeeded();
    }

    private void rescheduleReminders(String deepLink) {
        // Reschedules every reminder first, then confirms with a short snackbar; no screen is
        // opened or closed.
        reminderManager.rescheduleAll();
        final String snackbarMessage = sourceActivity.getString(R.string.saving_mode_settings_reschedule_snackbar);
        SnackbarUtils.showShortSnackbar(sourceActivity, snackbarMessage);
    }

    private void processActivityDeeplink(String deepLink, final String incomingDeepLinkSchema) {
        // The schema names the prefix the incoming link was matched on. The finish check runs
        // after the screen has been started.
        formatAndProcessActivityDeepLink(sourceActivity, deepLink, incomingDeepLinkSchema);
        finishActivityAfterHandlingIfNeeded();
    }

    private void processDeepLink(String deepLink) {
        processActivityDeeplink(deepLink, "com.example.app://");
    }

    private void processLetterDeepLink(String deepLink) {
        processActivityDeeplink(deepLink, "deeplink://");
    }

    @Deprecated
    private void processLetterDeepLinkLegacy(String deepLink) {
        // Legacy form with a single slash.
        processActivityDeeplink(deepLink, "deeplink:/");
    }

    // Route entry points for the route consumers, which hold the handler and the link.
    static void dispatchDeepLink(WebViewDeeplinkHandler handler, String deepLink) {
        // Each dispatcher runs the same private step as its route, including the finish that
        // depends on the flag.
        handler.processDeepLink(deepLink);
    }

    static void dispatchLetterDeepLink(WebViewDeeplinkHandler handler, String deepLink) {
        handler.processLetterDeepLink(deepLink);
    }

    static void dispatchLetterDeepLinkLegacy(WebViewDeeplinkHandler handler, String deepLink) {
        handler.processLetterDeepLinkLegacy(deepLink);
    }

    static void dispatchOpenDravoVio(WebViewDeeplinkHandler handler, String deepLink) {
        handler.openDravoVio(deepLink);
    }

    static void dispatchOpenPhoneSettings(WebViewDeeplinkHandler handler, String deepLink) {
        handler.openPhoneSettings(deepLink);
    }

    static void dispatchRescheduleReminders(WebViewDeeplinkHandler handler, String deepLink) {
        handler.rescheduleReminders(deepLink);
    }
}
