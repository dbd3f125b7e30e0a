package ui;

import android.content.Context;
import android.os.Build;

/**
 * The device's name as people know it: manufacturer and model ("Google Pixel 7"), the model
 * alone when it already starts with the manufacturer.
 */
public final class DeviceDisplay {
    private DeviceDisplay() {
    }

    public static String getDisplayName(Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
