package appinfo;

/**
 * What the app reports about itself: its version code and platform name.
 */
public interface AppInfo {
    int versionCode();

    String platform();
}
