/*
 * Shows a web page inside a GarvoLixFragment, with an optional call-to-action overlay, sharing and
 * dismissal tracking. Static factory and deep-link methods build intents whose string extras
 * onCreate reads, but only on first creation. onCreate picks the page url either directly or by
 * resolving an id through urlResolver, checks the colour and number extras, and packs everything
 * into a GarvoLixFragmentParams for the fragment. The fragment reports back through onHtmlLoaded,
 * which stores the share url and title that the share menu item uses later. Back and Up both call
 * reportWebViewDismissed before the screen closes.
 */
package co.sylavik.app.ui.screen.garvolix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.util.RuntimeAssert;

import com.evernote.android.state.State;

import databinding.ActivitySphereLetterBinding;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import java.util.Optional;

import app.ui.util.ActivityUtils;

import share.ShareRequest;
import share.ShareUrlBuilder;

import app.garvolix.GarvoLixFragment;
import app.garvolix.GarvoLixFragmentParams;
import app.garvolix.GarvoLixHost;

import text.StringUtils;

import toolbar.ToolbarUtils;

public class GarvoLixActivity extends BaseActivity implements ComponentProvider, GarvoLixHost {
    public static final int NO_VALUE = 0;

    /**
     * Creates an intent that opens this activity for the given url id.
     *
     * @param context A Context of the application package implementing that class.
     * @param urlId The id of the url that will give the real url
     * @param module The analytic Module
     */
    public static Intent createIntent(Context context, String urlId, String module) {
        // Sets urlId rather than url, so onCreate resolves the address through urlResolver. The
        // module extra is what getModule later returns and what the dismissal event reports.
        Intent intent = new Intent(context, GarvoLixActivity.class);
        intent.putExtra("urlId", urlId);
        intent.putExtra("module", module);
        return intent;
    }

    /**
     * Prepends "#" to a non-empty raw value and keeps it only if the result is a 3, 6 or 8 digit
     * hex colour. For example, "FF8800" becomes "#FF8800", while "FF88" becomes "#FF88", fails the
     * pattern, goes to Ln.e and comes back as "". An empty input skips both branches and is
     * returned as given, and onCreate wraps every result in nullToEmpty.
     */
    public static String validateColor(String parameterName, String color) {
        if(StringUtils.isNotEmpty(color)) {
            color = "#" + color;
        }

        if(StringUtils.isNotEmpty(color)) {
            // only accept hex colors
            if(!color.matches("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")) {
                Ln.e("GarvoLixActivity", "`" + parameterName + "`=" + color + " does not match color pattern");
                color = "";
            }
        }

        return color;
    }

    @State
    boolean shouldShowShareButton;
    public GarvoLixFragment fragment;
    public ActivitySphereLetterBinding binding;
    public AnalyticsTracker analytics;
    public ScreenInjector activityComponent;

    /**
     * Set by onHtmlLoaded and read by the share action; both stay null until the fragment reports
     * a loaded page.
     */
    public String shareTitle;
    public String shareUrl;
    public AndroidPurchaseManager purchaseManager;
    /**
     * Used here only through its userSettings, which map a urlId extra to the page address.
     */
    public BillingClient urlResolver;

    @AppDeepLink("letterCeo")
    public static Intent getDeepLinkIntentLetterCeo(Context context) {
        return createIntent(context, "letter", "deeplink");
    }

    @AppDeepLink("webViewPremium")
    public static Intent getDeepLinkIntentPremiumWebView(Context context) {
        // Sets only the module, so onCreate needs a url or urlId extra from elsewhere on the
        // intent. With neither, onCreate calls RuntimeAssert.crashInDebug and passes an empty url
        // to the fragment.
        Intent intent = new Intent(context, GarvoLixActivity.class);
        intent.putExtra("module", "deeplink");
        return intent;
    }

    @AppDeepLink("goPremium")
    public static Intent getDeepLinkIntentGoPremium(Context context) {
        return createIntent(context, "premium", "deeplink");
    }

    @AppDeepLink("sphere/{urlId}")
    public static Intent getDeepLinkIntentSphere(Context context) {
        // Has the same shape as the webViewPremium link: the {urlId} path value is not copied
        // here. onCreate finds it only if it already arrives as a urlId extra.
        Intent intent = new Intent(context, GarvoLixActivity.class);
        intent.putExtra("module", "deeplink");
        return intent;
    }

    /**
     * Called once the page has loaded. It keeps the url and title for the share action, then shows
     * or hides the share item from the saved flag. findItem returns null when the menu has not
     * been inflated yet, and in that case only the two fields change.
     */
    @Override
    public void onHtmlLoaded(String titleSubtitle, String url) {
        this.shareUrl = url;
        this.shareTitle = titleSubtitle;

        boolean shouldShowShareButton = this.shouldShowShareButton;
        final MenuItem shareItem = binding.toolbar.getMenu().findItem(R.id.action_share);
        if (shareItem != null) {
            shareItem.setVisible(shouldShowShareButton);
        }
    }

    /**
     * Falls back to "deeplink" after RuntimeAssert.crashInDebug when the extra is missing. A
     * present extra is returned even if its value is null.
     */
    public String getModule() {
        String module = "deeplink";

        if(getIntent().hasExtra("module")) {
            module = getIntent().getStringExtra("module");
        } else {
            RuntimeAssert.crashInDebug("Module value should be defined for each GarvoLixActivity invocation");
        }

        return module;
    }

    /**
     * Sends "User Dismissed WebView" only for intents whose data uri host is "webViewPremium".
     * Intents built by createIntent carry no data, so they never report. With module "deeplink",
     * the event carries Id=deeplink.
     */
    public void reportWebViewDismissed() {
        Uri data = getIntent().getData();
        if(data != null && "webViewPremium".equals(data.getHost())) {
            final Analytics.EventProperties eventProps = new Analytics.EventProperties("Id", getModule());
            analytics.trackEventLogged("User Dismissed WebView", eventProps);
        }
    }

    @Override
    public String getScreenName() {
        return "GarvoLixActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 closes this screen whatever the result code. 4982734 closes it only when
        // the started activity returned RESULT_OK. Any other code only reaches super.
        switch (requestCode) {
            case 1:
                finish();
                break;
            case 4982734:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        reportWebViewDismissed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_fade_zoom_in, R.anim.activity_fade_out);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sphere_letter);
        binding.toolbar.setNavigationIcon(R.drawable.ic_up_shadow);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        purchaseManager.successDialogIndex = 1;
        // Runs on first creation only. After recreation the fragment manager restores the added
        // fragment with its arguments, and shouldShowShareButton comes back from saved state, so
        // nothing here is repeated.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("isShare")) {
                // Boolean.valueOf gives true only for "true", ignoring case, so "yes" or "1" leave
                // the share button hidden.
                shouldShowShareButton =
                        Boolean.valueOf(getIntent().getStringExtra("isShare"));
            }
            String module = getModule();
            String url = "";
            // A direct url extra wins over urlId. With neither, url stays "".
            if(getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
            else if(getIntent().hasExtra("urlId")) {
                final String urlId = getIntent().getStringExtra("urlId");
                url = urlResolver.userSettings.getValue(urlId);
            }
            else {
                RuntimeAssert.crashInDebug("WebView URL should be defined for each GarvoLixActivity invocation");
            }


            final String cta = getIntent().getStringExtra("cta");
            final String cta_deeplink = getIntent().getStringExtra("cta_deeplink");
            // Colour extras arrive as bare hex digits, and validateColor adds the "#"; a value
            // that fails the pattern becomes "".
            final String backgroundColor = validateColor("backgroundColor", getIntent().getStringExtra("backgroundColor"));
            final String buttonColor = validateColor("buttonColor", getIntent().getStringExtra("buttonColor"));
            final String ctaColor = validateColor("ctaColor", getIntent().getStringExtra("ctaColor"));

            final String topSubprintText = getIntent().getStringExtra("topSubprintText");
            final String topSubprintColor = validateColor("topSubprintColor", getIntent().getStringExtra("topSubprintColor"));
            final String topSubprintSizeStr = getIntent().getStringExtra("topSubprintSize");
            // Stays 0 when the extra is missing, empty or not a whole number. For example, "14"
            // gives 14, while "14sp" throws, is caught after Ln.e, and leaves 0.
            int topSubprintSize = 0;
            if(!StringUtils.isEmpty(topSubprintSizeStr)) {
                try {
                    topSubprintSize = Integer.parseInt(topSubprintSizeStr);
                } catch (NumberFormatException e) {
                    Ln.e("GarvoLixActivity", "`topSubprintSize`=" + topSubprintSizeStr + " is not a number");
                }
            }

            final String subprintText = getIntent().getStringExtra("subprintText");
            final String subprintColor = validateColor("subprintColor", getIntent().getStringExtra("subprintColor"));
            final String subprintSizeStr = getIntent().getStringExtra("subprintSize");
            int subprintSize = 0;
            if(!StringUtils.isEmpty(subprintSizeStr)) {
                try {
                    subprintSize = Integer.parseInt(subprintSizeStr);
                } catch (NumberFormatException e) {
                    Ln.e("GarvoLixActivity", "`subprintSize`=" + subprintSizeStr + " is not a number");
                }
            }

            final String webfloatingDelayStr = getIntent().getStringExtra("webfloatingDelay");
            // Parsed the same way as the sizes: "1500" gives 1500, while a missing or non-numeric
            // value leaves 0.
            int webfloatingDelay = 0;
            if(!StringUtils.isEmpty(webfloatingDelayStr)) {
                try {
                    webfloatingDelay = Integer.parseInt(webfloatingDelayStr);
                } catch (NumberFormatException e) {
                    Ln.e("GarvoLixActivity", "`webfloatingDelay`=" + webfloatingDelayStr + " is not a number");
                }
            }

            final String showTrialReminderDialogStr = getIntent().getStringExtra("showTrialReminderDialog");
            // Boolean.parseBoolean is true only for "true" in any case; a missing or empty extra
            // leaves false.
            boolean showTrialReminderDialog = false;
            if(StringUtils.isNotEmpty(showTrialReminderDialogStr)) {
                showTrialReminderDialog = Boolean.parseBoolean(showTrialReminderDialogStr);
            }

            // nullToEmpty turns absent string extras into "", so none of these fields is null in
            // the parcelable. The argument order must match the constructor: several neighbouring
            // parameters are Strings, so a swap would still compile.
            final GarvoLixFragmentParams fragmentParams = new GarvoLixFragmentParams(
                    url,
                    module,
                    StringUtils.nullToEmpty(cta),
                    StringUtils.nullToEmpty(buttonColor),
                    StringUtils.nullToEmpty(ctaColor),
                    StringUtils.nullToEmpty(cta_deeplink),
                    StringUtils.nullToEmpty(backgroundColor),
                    StringUtils.nullToEmpty(topSubprintText),
                    StringUtils.nullToEmpty(topSubprintColor),
                    topSubprintSize,
                    StringUtils.nullToEmpty(subprintText),
                    StringUtils.nullToEmpty(subprintColor),
                    subprintSize,
                    webfloatingDelay,
                    showTrialReminderDialog);
            GarvoLixFragment f = new GarvoLixFragment();
            Bundle args = new Bundle();
            args.putParcelable("GarvoLixFragmentParams", fragmentParams);
            args.putBoolean("isAnimate", true);
            f.setArguments(args);
            fragment = f;
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
        // Sits outside the first-creation branch, so the toolbar also gets its insets after
        // recreation.
        ToolbarUtils.applyWindowInsets(binding.toolbar, binding.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview, menu);
        // Inflates the webview menu that holds action_share, whose visibility onHtmlLoaded later
        // sets.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Reports the dismissal as onBackPressed does, but finishes directly instead of going
            // through back handling.
            case android.R.id.home:
                reportWebViewDismissed();
                finish();
                return true;
            case R.id.action_share: {
                // shareUrl and shareTitle are null if the item is tapped before onHtmlLoaded, and
                // the fallback title string goes to the builder with them. When build returns an
                // empty Optional, the tap does nothing but is still consumed.
                ShareRequest request = new ShareRequest(shareUrl, shareTitle, getString(R.string.share_webview_fallback_title), getScreenName());
                ShareUrlBuilder b = new ShareUrlBuilder(request);
                Optional<Uri> uri = b.build();
                if (uri.isPresent()) {
                    ActivityUtils.openDeeplink(this, uri.get());
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Object provideComponent() {
        setupActivityComponent();
        return activityComponent;
    }

    @Override
    public void setupActivityComponent() {
        // Whichever of provideComponent or a direct call reaches this first performs the
        // injection; later calls reuse the stored injector.
        if(activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectGarvoLixActivity(this);
        }
    }
}
