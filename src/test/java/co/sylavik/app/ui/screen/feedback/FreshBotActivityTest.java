/*
 * Robolectric tests that FreshBotActivity loads the chatbot script from remote config into its
 * WebView, with the script's placeholders filled from the user's subscription. Each test puts a
 * LocalConfig at the front of the composite remote config's sources, answering only the
 * reserved_script_chatbot key. It then starts the activity and polls the shadow WebView until
 * loadDataWithBaseURL has been called. For a free user the source placeholder becomes a dash;
 * after a restored monthly subscription the status and product placeholders carry the plan.
 */
package co.sylavik.app.ui.screen.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FreshBotActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void loadsTheChatbotScriptForAFreeUser() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // The fetched remote config holds the chatbot script.
        ((CompositeConfig) appComponent.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "reserved_script_chatbot".equals(key) ? "<p>source={{SUBSCRIPTION_SOURCE}}</p>" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));

        FreshBotActivity activity = Robolectric.buildActivity(FreshBotActivity.class,
                new Intent(context, FreshBotActivity.class)).setup().get();
        // The shadow records the last loadDataWithBaseURL call, and holds null until the activity
        // has made one.
        ShadowWebView webView = shadowOf(activity.binding.webView);
        // Up to 500 rounds of 20 ms, idling the main looper each time, since the load may come
        // after setup returns.
        for (int i = 0; i < 500 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // isFinishing false shows the activity stayed open rather than closing itself.
        assertFalse(activity.isFinishing());
        assertNotNull(webView.getLastLoadDataWithBaseURL());
        assertEquals("https://chatbot.example", webView.getLastLoadDataWithBaseURL().baseUrl);
        // With no purchase, {{SUBSCRIPTION_SOURCE}} is replaced by a dash.
        assertEquals("<p>source=-</p>", webView.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void answersAPremiumUserWithTheirPlan() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        ((CompositeConfig) appComponent.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "reserved_script_chatbot".equals(key) ? "<p>status={{SUBSCRIPTION_STATUS}} product={{LATEST_PURCHASED_PRODUCT_ID}}</p>" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // A premium user: the purchase the test hands to billing, restored.
        ((BillingClient.LocalBillingClient) appComponent.getAndroidBilling().getBillingClient()).addPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sylavik.premium.monthly\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"autoRenewing\":true}", "signature"));
        // restore is awaited, so the purchase handed to the local billing client has been taken in
        // before the activity fills the script.
        ServerRule.await(appComponent.purchaseRestoreManagerProvider.get().restore("SettingsSphereFragment", 1));

        FreshBotActivity activity = Robolectric.buildActivity(FreshBotActivity.class,
                new Intent(context, FreshBotActivity.class)).setup().get();
        ShadowWebView webView = shadowOf(activity.binding.webView);
        for (int i = 0; i < 500 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The bot's script tells the user's plan: the purchased product, owned past any trial.
        assertFalse(activity.isFinishing());
        // Both placeholders in the same script are filled: the status becomes premium and the
        // product becomes the purchased product id.
        assertEquals("<p>status=premium product=sylavik.premium.monthly</p>", webView.getLastLoadDataWithBaseURL().data);
    }
}
