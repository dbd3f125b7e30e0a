/*
 * Builds an immutable view model for a category tile from either a training category or a GarviDex
 * category config. Both constructors fill the same public final fields: name, image paths, color,
 * crop type, a content reference and the expanded flag.
 */
package app.content.model;

import app.scene.AssetRegistry;

import co.sylavik.shared.data.ContentRef;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.enums.ImageCropType;
import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexCategoryConfigJson;

public final class CategoryItem {

    public final String name;
    public final String image;
    public final String bigImage;
    public final String color;
    public final ImageCropType imageCropType;
    public final ContentRef ref;
    public final boolean expanded;

    public CategoryItem(TrainingCategory trainingCategory, boolean expanded) {
        // The reference uses the category's own uid with the TRAINING type.
        ref = new ContentRef(trainingCategory.getUid(), ContentRef.Type.TRAINING);
        name = trainingCategory.get(TrainingCategory.name);
        // Image names are resolved through AssetRegistry against TrainingCategory, while the JSON
        // constructor copies its image strings unchanged.
        image = AssetRegistry.resolve(TrainingCategory.class, trainingCategory.get(TrainingCategory.image));
        bigImage = AssetRegistry.resolve(TrainingCategory.class, trainingCategory.get(TrainingCategory.bigImage));
        color = trainingCategory.get(TrainingCategory.color);
        String imageCropTypeString = trainingCategory.get(TrainingCategory.imageCropType);
        // A null crop-type string stays null; any other value must exactly match an ImageCropType
        // constant name, or valueOf throws IllegalArgumentException.
        imageCropType = imageCropTypeString == null ? null : ImageCropType.valueOf(imageCropTypeString);
        this.expanded = expanded;
    }

    public CategoryItem(GarviDexCategoryConfigJson json, boolean expanded) {
        // Every item built from JSON carries the same fixed uid with the COACHING_SERIES type.
        ref = new ContentRef("garviDexUid", ContentRef.Type.COACHING_SERIES);
        name = json.name;
        image = json.image;
        bigImage = json.bigImage;
        color = json.color;
        imageCropType = json.imageCropType;
        this.expanded = expanded;
    }
}
