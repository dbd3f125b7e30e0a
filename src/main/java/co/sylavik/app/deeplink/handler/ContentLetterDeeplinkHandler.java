package co.sylavik.app.deeplink.handler;

import android.content.Intent;
import android.net.Uri;

import app.inappmessage.InAppMessageBuilder;
import app.ui.util.ActivityUtils;
import callbacks.Consumer2;

import co.sylavik.app.deeplink.share.ShareDeepLinkUtils;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.ShareNavigator;
import co.sylavik.app.ui.screen.training.TrainingActivity;

import text.StringUtils;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Set;

public class ContentLetterDeeplinkHandler extends InterceptingDeeplinkHandler {

  /**
   * This field is assigned after the super constructor has built the route maps. The method
   * references in those maps read it only when a link is dispatched, so it is set by then.
   */
  private ShareManager shareManager;
  private static final String DEEPLINK_PREFIX_LEGACY = "deeplink:/";

  public ContentLetterDeeplinkHandler(BaseActivity sourceActivity, ShareManager shareManager) {
    super(sourceActivity);
    this.shareManager = shareManager;
  }

  public ImmutableMap<String, Consumer2<String>> buildHandlerMap(
          Consumer2<String> processTrainingDeepLink,
          Consumer2<String> processDialogDeepLink,
          Consumer2<String> processAppInviteDeepLink,
          Consumer2<String> processShareDeepLink,
          Consumer2<String> processActivityDeepLink) {
    ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();
    builder.put(
        "^(deeplink:\\/\\/training\\/).*$", processTrainingDeepLink);
    builder.put("^(deeplink:\\/\\/dialog|deeplink:\\/\\/d\\?).*$", processDialogDeepLink);
    builder.put("^(deeplink:\\/\\/appinvite).*$",
            processAppInviteDeepLink
        );
    builder.put(
        "^(deeplink:\\/\\/share\\/).*$", processShareDeepLink);
    builder.put(
        "^(deeplink:\\/\\/).*$", processActivityDeepLink);
    return builder.build();
  }

  @Override
  public ImmutableMap<String, Consumer2<String>> initHandlerMap() {
    return buildHandlerMap(
        this::processTraining,
        this::processCustomDialog,
        this::processAppInviteLegacy,
        this::processShare,
        this::processDeepLink
    );
  }

  @Override
  @Deprecated
  public ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap() {
    ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();
    builder.put("^(deeplink:\\/).*$", this::processDeepLinkLegacy);
    return builder.build();
  }

  @Override
  public boolean process(String deepLink) {
    String url;
    if (deepLink.contains("deeplink://")) {
      int index = deepLink.indexOf("deeplink://");
      url = deepLink.substring(index);
    } else if (deepLink.contains(DEEPLINK_PREFIX_LEGACY)) {
      int index = deepLink.indexOf(DEEPLINK_PREFIX_LEGACY);
      url = deepLink.substring(index);
    } else {
      // Links with neither prefix pass through unchanged, and super.process returns false when no
      // route matches them.
      url = deepLink;
    }

    return super.process(url);
  }

  private void processTraining(String deepLink) {
    int prefixIndex = deepLink.indexOf("deeplink://training/");
    String id = deepLink.substring(prefixIndex
        + "deeplink://training/".length());

   final Intent intent = TrainingActivity.createIntent(sourceActivity, id);
   sourceActivity.startActivity(intent);
  }

  private void processCustomDialog(String deepLink) {
    final Uri uri = Uri.parse(deepLink);
    final Set<String> keys = uri.getQueryParameterNames();
    Intent intent = new Intent();
    for (String key : keys) {
      // Each query parameter becomes a string extra. For a repeated key only the first value is
      // copied, because getQueryParameter returns the first.
      intent.putExtra(key, uri.getQueryParameter(key));
    }
    handleCustomDialog(intent);
  }

  private void handleCustomDialog(Intent intent) {
    final InAppMessageBuilder messageDialogBuilder = new InAppMessageBuilder(sourceActivity);
    InAppMessageBuilder.Showable showable;
    final String message = ActivityUtils.getDecodedExtra(intent, "m");
    // A non-empty "m" extra is read as a JSON message; otherwise the dialog is built from the
    // intent extras themselves.
    if (StringUtils.isNotEmpty(message)) {
      InAppMessageBuilder.MessageDialog jsonMessageDialog = messageDialogBuilder.fromJson(message);
      showable = jsonMessageDialog;
      jsonMessageDialog.withMappings(ImmutableMap.of());
    } else {
      showable = messageDialogBuilder.new IntentMessageDialog(intent);
    }
    showable.show();
  }

  private void processShare(String deepLink) {
    Uri uri = Uri.parse(deepLink);

    String shareOption = ShareDeepLinkUtils.extractShareOptionFromDeepLinkUri(uri);
    String configKey = ShareDeepLinkUtils.extractConfigKeyFromDeepLinkUri(uri);
    HashMap<String, String> utmParams = ShareDeepLinkUtils.extractUtmParamsFromDeepLinkUri(uri);

    Uri shareDeeplink = ShareNavigator.buildShareUri(shareOption, configKey, utmParams);
    ActivityUtils.openDeeplink(sourceActivity, shareDeeplink);
  }

  @Deprecated
  private void processDeepLinkLegacy(String deepLink) {
    InterceptingDeeplinkHandler.formatAndProcessActivityDeepLink(sourceActivity, deepLink, DEEPLINK_PREFIX_LEGACY);
  }

  private void processDeepLink(String deepLink) {
    InterceptingDeeplinkHandler.formatAndProcessActivityDeepLink(sourceActivity, deepLink, "deeplink://");
  }

  @Deprecated
  private void processAppInviteLegacy(String deepLink) {
    Uri uri = Uri.parse(deepLink);
    HashMap<String, String> utmParams = new HashMap<>();
    String utmSource = uri.getQueryParameter("utmSource");
    String utmMedium = uri.getQueryParameter("utmMedium");

    // The camelCase query keys are renamed to "utm_source" and "utm_medium", and empty values are
    // dropped.
    if (!StringUtils.isEmpty(utmSource)) {
      utmParams.put("utm_source", utmSource);
    }
    if (!StringUtils.isEmpty(utmMedium)) {
      utmParams.put("utm_medium", utmMedium);
    }

    // The shared UTM extraction runs on the same URI only when neither key gave a value.
    if (utmParams.isEmpty()) {
      utmParams = ShareDeepLinkUtils.extractUtmParamsFromDeepLinkUri(uri);
    }
    ((ShareNavigator) shareManager).share(sourceActivity, "default", utmParams);
  }

  // Route entry points for the route consumers, which hold the handler and the link.
  static void forwardToAppInviteLegacy(ContentLetterDeeplinkHandler handler, String deepLink) {
    handler.processAppInviteLegacy(deepLink);
  }

  static void forwardToCustomDialog(ContentLetterDeeplinkHandler handler, String deepLink) {
    handler.processCustomDialog(deepLink);
  }

  static void forwardToDeepLink(ContentLetterDeeplinkHandler handler, String deepLink) {
    handler.processDeepLink(deepLink);
  }

  static void forwardToDeepLinkLegacy(ContentLetterDeeplinkHandler handler, String deepLink) {
    handler.processDeepLinkLegacy(deepLink);
  }

  static void forwardToShare(ContentLetterDeeplinkHandler handler, String deepLink) {
    handler.processShare(deepLink);
  }

  static void forwardToTraining(ContentLetterDeeplinkHandler handler, String deepLink) {
    handler.processTraining(deepLink);
  }
}
