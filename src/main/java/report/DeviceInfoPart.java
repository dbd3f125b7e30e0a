package report;

import android.content.Context;

/**
 * The device details of the given context, attached to a feedback report.
 */
public final class DeviceInfoPart implements ReportPart {
    public final Context context;

    public DeviceInfoPart(Context context) {
        this.context = context;
    }
}
