// Stand-in for facebook-core's InAppPurchaseActivityLifecycleTracker state under its R8 name (its
// fields and logPurchase are private): h the bound in-app billing service, a(...) logs purchases
// through the public event manager and logger. No billing service is ever bound here.
package n10;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseEventManager;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public static final c_2 a = new c_2();
    public static Object h;

    public static void a(c_2 tracker, Context context, ArrayList<String> purchases, boolean isSubscription) {
        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        HashMap<String, String> purchaseMap = new HashMap<>();
        ArrayList<String> skuList = new ArrayList<>();
        for (String purchase : purchases) {
            try {
                String sku = new JSONObject(purchase).getString("productId");
                purchaseMap.put(sku, purchase);
                skuList.add(sku);
            } catch (JSONException ignored) {
                // A purchase without a product id is not logged.
            }
        }
        Map<String, String> skuDetails = InAppPurchaseEventManager.getSkuDetails(context, skuList, h, isSubscription);
        for (Map.Entry<String, String> entry : skuDetails.entrySet()) {
            String purchase = purchaseMap.get(entry.getKey());
            if (purchase != null) {
                AutomaticAnalyticsLogger.logPurchase(purchase, entry.getValue(), isSubscription);
            }
        }
    }
}
