/*
 * Carries the settings for a create-value screen: image, title, description, call-to-action text,
 * a bottom call-to-action switch and a list of proposition entries, exposed through getters and
 * checked by validate.
 */
package co.sylavik.shared.feature.circles.mvp.createvalue.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class CircleCreateValueConfig implements Validatable {

    private String image;
    private String title;
    private String description;
    private String cta;
    private boolean isBottomCtaEnabled;
    private List<CirclePropositionConfig> circleProposition;

    public List<CirclePropositionConfig> getCircleProposition() {
        return circleProposition;
    }

    public String getCta() {
        return cta;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBottomCtaEnabled() {
        return isBottomCtaEnabled;
    }

    @Override
    public void validate() throws RuntimeException {
        // Image, title and description must be non-empty; cta and isBottomCtaEnabled are not
        // checked, so cta may be null.
        CommonUtils.checkNotEmptyMessage("image == null", image);
        CommonUtils.checkNotEmptyMessage("title == null", title);
        CommonUtils.checkNotEmptyMessage("description == null", description);
        // Only the presence of the list is checked: an empty list passes, and its entries are not
        // validated here.
        CommonUtils.checkNotNullMessage(circleProposition, "CircleProposition == null");
    }
}
