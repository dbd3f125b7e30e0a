/*
 * Record of an active floating asset, identified by its config id.
 */
package floating.asset;

public final class FloatingAssetEntry {
    public final String assetId;

    public FloatingAssetEntry(String assetId) {
        this.assetId = assetId;
    }

}
