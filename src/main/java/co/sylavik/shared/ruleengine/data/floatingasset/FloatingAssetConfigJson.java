/*
 * Holds one floating asset's settings: the asset id, resource path, deep link, navigation host,
 * flags for dismissing and animation looping, and an optional dismiss condition. validate requires
 * the id, path, link and host to be set, and the host to be in
 * FloatingAssetHandler.supportedTypes. equals and hashCode use the same nine fields, so equal
 * instances hash alike in sets and maps.
 */
package co.sylavik.shared.ruleengine.data.floatingasset;

import reflect.FeatureFlags;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;

import app.navigation.NavigationTarget;

import java.util.Objects;

/**
 * This class is the mapping of multiple floating assets JSON attributes.
 */
public class FloatingAssetConfigJson implements Validatable {

    private String floatingAssetId;
    private String resourcePath;
    private String deeplink;
    private NavigationTarget host;
    private boolean lottieLoop;
    private boolean isDismissible;//For dismiss button.
    private boolean dismissOnTap;
    private boolean isDismissButtonLeading;
    /**
     * This field is optional; validate does not check it and it may be null.
     */
    private String dismissCondition;


    /**
     * These defaults apply when the object is built without arguments: no looping, dismissible, no
     * dismiss on tap, and the dismiss button leading. All reference fields stay null.
     */
    @SuppressWarnings("unused")
    public FloatingAssetConfigJson() {
        lottieLoop = false;
        isDismissible = true;
        dismissOnTap = false;
        isDismissButtonLeading = true;
    }

    /**
     * Stores the arguments as given and does not run validate.
     */
    public FloatingAssetConfigJson(String floatingAssetId, String resourcePath, String deeplink, NavigationTarget host,
                            boolean lottieLoop, boolean isDismissible, boolean dismissOnTap, boolean isDismissButtonLeading, String dismissCondition) {
        this.floatingAssetId = floatingAssetId;
        this.resourcePath = resourcePath;
        this.deeplink = deeplink;
        this.isDismissible = isDismissible;
        this.lottieLoop = lottieLoop;
        this.dismissCondition = dismissCondition;
        this.dismissOnTap = dismissOnTap;
        this.isDismissButtonLeading = isDismissButtonLeading;
        this.host = host;
    }

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNull(floatingAssetId, "id==null");
        FeatureFlags.checkNotNull(resourcePath, "resourcePath==null");
        FeatureFlags.checkNotNull(deeplink, "deeplink==null");
        FeatureFlags.checkNotNull(host, "host==null");
        // Membership is tested with contains on supportedTypes, so the result follows that
        // collection's notion of equality.
        FeatureFlags.checkArgumentFormat(FloatingAssetHandler.supportedTypes.contains(this.host), "host %s is not supported", this.host);
    }

    public boolean isDismissible() {
        return isDismissible;
    }

    public boolean shouldDismissOnTap() {
        return dismissOnTap;
    }

    public boolean isDismissButtonLeading() {
        return isDismissButtonLeading;
    }

    public boolean isLottieLoop() {
        return lottieLoop;
    }

    public String getId() {
        return floatingAssetId;
    }

    public String getDismissCondition() {
        return dismissCondition;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public NavigationTarget getHost() {
        return host;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FloatingAssetConfigJson)) return false;
        FloatingAssetConfigJson other = (FloatingAssetConfigJson) o;
        // Expects floatingAssetId, resourcePath and deeplink to be non-null, as validate requires,
        // because equals is called on this object's values. host is compared by identity, and
        // dismissCondition, which may be null, goes through Objects.equals.
        return floatingAssetId.equals(other.floatingAssetId) &&
                lottieLoop == other.lottieLoop &&
                host == other.host&&
                isDismissible == other.isDismissible &&
                resourcePath.equals(other.resourcePath) &&
                deeplink.equals(other.deeplink) &&
                dismissOnTap==other.dismissOnTap &&
                isDismissButtonLeading==other.isDismissButtonLeading &&
                Objects.equals(dismissCondition, other.dismissCondition);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects always produce equal
        // hashes.
        return Objects.hash(floatingAssetId, host, isDismissible, resourcePath, deeplink, dismissCondition, lottieLoop, dismissOnTap, isDismissButtonLeading);
    }
}
