package co.sylavik.shared.feature.versioning.model;

/**
 * The server's mapping of one platform version to the matching Android version (versionMap/last);
 * parsed by Gson.
 */
public class VersionMap {
    private Long android;

    public Long getAndroid() {
        return android;
    }
}
