/*
 * Category settings for GarviDex: name, images, position, crop type and color; validate requires
 * every reference field and a color accepted by AssetRegistry.isValidColor.
 */
package co.sylavik.shared.feature.garvidex.config.data.model;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import co.sylavik.shared.data.enums.ImageCropType;
import co.sylavik.shared.data.Validatable;

public class GarviDexCategoryConfigJson implements Validatable {

    public String name;
    public String image;
    public int position;
    public ImageCropType imageCropType;
    public String bigImage;
    public String color;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(name, "name should not be null");
        CommonUtils.checkNotNullMessage(image, "image should not be null");
        CommonUtils.checkNotNullMessage(imageCropType, "imageCropType should not be null");
        CommonUtils.checkNotNullMessage(bigImage, "bigImage should not be null");
        CommonUtils.checkNotNullMessage(color, "color should not be null");
        // The null check on color runs first, so isValidColor never sees null; position is not
        // checked and may be any int.
        CommonUtils.checkArgument(AssetRegistry.isValidColor(color));
    }
}
