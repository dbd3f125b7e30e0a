package platform;

import appinfo.AppInfo;

/**
 * The app's own build on Android.
 */
public final class AndroidAppInfo implements AppInfo {
    @Override
    public int versionCode() {
        return 38102;
    }

    @Override
    public String platform() {
        return "android";
    }
}
