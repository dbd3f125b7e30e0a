/*
 * Describes one proposition entry by name and image, validates that both are non-empty, and
 * converts itself to a CircleItem through toModel.
 */
package co.sylavik.shared.feature.circles.mvp.createvalue.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import circle.model.CircleItem;
import circle.model.CirclePropositionModel;

public class CirclePropositionConfig implements Validatable {

    private String name;
    private String image;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public CircleItem toModel() {
        // The result is a CirclePropositionModel built from the two fields as they are, so call
        // validate first if empty values must not reach the model.
        return new CirclePropositionModel(name, image);
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("name == null", name);
        CommonUtils.checkNotEmptyMessage("image == null", image);
    }
}
