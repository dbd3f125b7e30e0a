/*
 * Takes the paywall-to-web-payment path. A stored paywall letter shows the monthly price in its
 * subprint. Its button opens the web payment screen on the pay page the config names, with the
 * plan and a purchase request the stub server has recorded. The page's success deeplink then keeps
 * that request for the login and sends the user to log in, with no premium granted on this device.
 */
package co.sylavik.app.ui.screen.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.garvolix.GarvoLixActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubserver.FunctionsRoutes;
import stubserver.ServerRule;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void thePaywallShowsTheWebPlanAndItsPaymentLeavesTheUserUnpaid() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The paywall letter, downloaded before, whose button pays on the web for the monthly plan.
        String letter = server.server.url().replace(StubServer.API, "/letters/sphere.html");
        File stored = new File(graph.fileStorage.resolveDir(letter));
        // Files.write does not create missing folders, so the parent folders are made first.
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), "<html><body>Join</body></html>".getBytes(StandardCharsets.UTF_8));
        Intent paywall = new Intent(context, GarvoLixActivity.class).putExtra("url", letter).putExtra("module", "deeplink")
                .putExtra("cta", "Join").putExtra("cta_deeplink", "deeplink://payWeb?plan=mind-subs-monthly")
                .putExtra("subprintText", "Only {{PRICE}} a month");

        GarvoLixActivity garvoLix = Robolectric.buildActivity(GarvoLixActivity.class, paywall).setup().get();
        // The subprint first holds the "{{PRICE}}" placeholder. Once the price comes in, "Only
        // {{PRICE}} a month" reads "Only 12.99 a month", which this waits for.
        waitFor(() -> garvoLix.fragment.binding.getViewModel().floatingSubprintText.contains("12.99"));
        assertEquals("Only 12.99 a month", garvoLix.fragment.binding.getViewModel().floatingSubprintText);

        // Its button opens the web payment for the plan, on the pay page the config names.
        String payPage = server.server.url().replace(StubServer.API, "/pay");
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "pay_web_url".equals(key) ? payPage : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        garvoLix.fragment.binding.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent payWeb = shadowOf(garvoLix).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), payWeb.getComponent().getClassName());
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, payWeb).setup().get();
        PayWebFragment fragment = (PayWebFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PAY_WEB");
        WebView webView = fragment.binding.webview;
        ShadowWebView shadow = shadowOf(webView);
        // The payment page is loaded only after the screen has done its own setup, so this waits
        // for the web view to record a URL.
        waitFor(() -> shadow.getLastLoadedUrl() != null);
        Uri loaded = Uri.parse(shadow.getLastLoadedUrl());
        // Removing the query leaves the bare pay page URL, and the plan and purchaseRequestId are
        // checked on their own.
        assertEquals(payPage, loaded.buildUpon().clearQuery().build().toString());
        assertEquals("mind-subs-monthly", loaded.getQueryParameter("plan"));
        String purchaseRequest = loaded.getQueryParameter("purchaseRequestId");
        // The stub server must have recorded a purchase request under the id the page was given.
        assertNotNull(server.server.routes(FunctionsRoutes.class).purchaseRequests.get(purchaseRequest));

        // The page ends its payment at the success deeplink: the purchase request is kept for the
        // account the login links it to, and nothing is paid on this device.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "deeplink://purchaseSuccess");
        ShadowLooper.idleMainLooper();

        assertEquals(purchaseRequest, graph.userStorage.preferences.getString("purchaseRequest", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(graph.userStorage.isPremium());
    }

    /**
     * Polls up to 500 times with a 25 ms sleep and a main-looper run each time. The final
     * assertTrue turns a timeout into a plain assertion failure instead of a later null or a wrong
     * value.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
