// Stand-in for the Amplitude Android SDK's DeviceInfo (not served): the device details, read
// ahead of the first event by prefetch.
package analytics;

import android.content.Context;
import android.os.Build;

public final class DeviceInfoCollector {
    public final Context context;
    public final Object options;
    private String osVersion;
    private String model;

    public DeviceInfoCollector(Context context, Object options) {
        this.context = context;
        this.options = options;
    }

    public void prefetch() {
        this.osVersion = Build.VERSION.RELEASE;
        this.model = Build.MODEL;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }
}
