/*
 * Abstract image and color pair that asset data types provide.
 */
package app.habit;

public abstract class AssetData {

    public abstract String getImage();

    public abstract String getColor();
}
