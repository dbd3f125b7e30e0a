package app.util.support;

import android.os.Build;
import android.util.Pair;

/**
 * Device makers whose power management stops the app's alarms unless the app is whitelisted. Each
 * entry has the brand as the platform reports it (lower case) and the anchor of its section on
 * the whitelisting instructions page.
 */
public final class BrandWhitelist {

    private BrandWhitelist() {
    }

    public enum BrandWhitelistEntry {
        ASUS("asus"),
        HUAWEI("huawei"),
        LENOVO("lenovo"),
        MEIZU("meizu"),
        NOKIA("nokia"),
        ONEPLUS("oneplus"),
        OPPO("oppo"),
        SAMSUNG("samsung"),
        SONY("sony"),
        VIVO("vivo"),
        WIKO("wiko"),
        XIAOMI("xiaomi");

        private final String brand;

        BrandWhitelistEntry(String brand) {
            this.brand = brand;
        }

        public String getBrand() {
            return brand;
        }

        public String getUrlAnchor() {
            return brand;
        }
    }

    /**
     * This device's entry, matched on its brand or maker ignoring case, with the device's model
     * name first; null when the device's maker is not listed.
     */
    public static Pair<String, BrandWhitelistEntry> findDeviceEntry() {
        for (BrandWhitelistEntry entry : BrandWhitelistEntry.values()) {
            if (entry.brand.equalsIgnoreCase(Build.BRAND) || entry.brand.equalsIgnoreCase(Build.MANUFACTURER)) {
                return Pair.create(Build.MODEL, entry);
            }
        }
        return null;
    }
}
