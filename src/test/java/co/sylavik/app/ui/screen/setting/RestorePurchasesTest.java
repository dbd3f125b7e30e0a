/*
 * Robolectric test of the restore-purchase row on the settings screen's sphere tab. It waits for
 * the sphere fragment's sections to load and finds the row. It clicks the row while the local
 * billing client holds no purchase and expects the nothing-restored snackbar and no premium. It
 * then adds a subscription purchase to that client and clicks again, expecting user storage to
 * record the product and report premium. Two private helpers do the waiting with 50 ms sleeps and
 * main-looper idles.
 */
package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.settings.items.RestorePurchase;
import app.settings.items.SettingsItem;
import app.settings2.SettingsSphereFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RestorePurchasesTest {

    @Test
    public void restoresNothingThenThePurchaseTheStoreOwns() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class)).setup().get();
        // The sphere tab's fragment comes from the activity's pager adapter, not from a
        // fragment-manager lookup.
        SettingsSphereFragment sphere = activity.pagerAdapter.getSphereFragment();
        RestorePurchase restore = null;
        // Sections load asynchronously, so every section is rescanned each round until a
        // RestorePurchase row turns up; after 500 rounds restore is still null.
        for (int i = 0; i < 500 && restore == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (List<SettingsItem> section : sphere.getSectionsState().getValue().getSections()) {
                for (SettingsItem item : section) {
                    if (item instanceof RestorePurchase) {
                        restore = (RestorePurchase) item;
                    }
                }
            }
        }

        // The first click runs with no purchase in the local billing client.
        sphere.getItemClickListener().invoke(restore);
        assertEquals(activity.getString(R.string.pref_sphere_restore_purchase_completed_nothing), shownMessage(sphere));
        // Restoring nothing leaves the user non-premium.
        assertFalse(graph.userStorage.isPremium());

        ((BillingClient.LocalBillingClient) graph.getAndroidBilling().getBillingClient()).addPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sylavik.premium.monthly\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"autoRenewing\":true}", "signature"));
        // The second click runs after the SUBS purchase was added, so this restore has something
        // to find.
        sphere.getItemClickListener().invoke(restore);
        // Waits until user storage holds the productId of the purchase added above.
        waitFor(() -> "sylavik.premium.monthly".equals(graph.userStorage.getLatestPurchasedProduct()));

        assertTrue(graph.userStorage.isPremium());
    }

    /** The text of the snackbar the fragment shows, once it shows one. */
    private static String shownMessage(SettingsSphereFragment sphere) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, returning the first snackbar text found, or null,
        // which then fails the caller's assertEquals.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            TextView text = sphere.requireActivity().getWindow().getDecorView().findViewById(R.id.snackbar_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    /**
     * Polls up to 500 rounds of 50 ms, then asserts the condition once more, so a timeout fails
     * the test instead of returning quietly.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
